package yiqi.bazi.utils;

import java.util.Comparator;

import yiqi.bazi.ben.PhoneSortModel;

/**
 * Orders contacts by their index letter, with "#" (no letter) last.
 */
public class PinyinComparator implements Comparator<PhoneSortModel> {

    @Override
    public int compare(PhoneSortModel a, PhoneSortModel b) {
        String l = a.getSortLetters() == null ? "#" : a.getSortLetters();
        String r = b.getSortLetters() == null ? "#" : b.getSortLetters();
        if ("#".equals(l) && !"#".equals(r)) {
            return 1;
        }
        if (!"#".equals(l) && "#".equals(r)) {
            return -1;
        }
        return l.compareTo(r);
    }
}
