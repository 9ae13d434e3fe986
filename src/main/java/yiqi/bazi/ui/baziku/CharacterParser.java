package yiqi.bazi.ui.baziku;

/**
 * The pinyin parser of utils under the name the friend lists use.
 */
public class CharacterParser extends yiqi.bazi.utils.CharacterParser {

    private static CharacterParser instance;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }
}
