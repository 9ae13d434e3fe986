package yiqi.bazi.utils;

import android.icu.text.Transliterator;

/**
 * Pinyin of Chinese text, for sorting and indexing names by letter.
 */
public class CharacterParser {

    private static CharacterParser instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** The pinyin of the text without tones or spaces, e.g. "张三" gives "zhangsan". */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        return transliterator.transliterate(chs).replace(" ", "");
    }
}
