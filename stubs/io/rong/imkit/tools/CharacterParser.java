// Stand-in for RongCloud IMKit/IMLib, old API (not served by any registry): spells Chinese characters in pinyin,
// through ICU's Han-Latin transliteration.
package io.rong.imkit.tools;

import android.icu.text.Transliterator;

public class CharacterParser {

    private static CharacterParser instance;

    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) instance = new CharacterParser();
        return instance;
    }

    /** The pinyin of text without tones or spaces, for example "张三" gives "zhangsan"; null stays null. */
    public synchronized String getSelling(String text) {
        if (text == null) return null;
        return transliterator.transliterate(text).replaceAll("\\s+", "");
    }
}
