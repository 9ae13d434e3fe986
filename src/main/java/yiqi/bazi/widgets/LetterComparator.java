/*
 * Orders EightWord items by the upper-cased first character of their sort letters, for
 * alphabetical lists.
 */
package yiqi.bazi.widgets;

import com.blankj.utilcode.util.StringUtils;

import java.util.Comparator;

import me.goldze.mvvmhabit.db.EightWord;

public class LetterComparator implements Comparator<EightWord> {


    @Override
    public int compare(EightWord o1, EightWord o2) {

        // A null item compares as equal to anything; empty sort letters order after lettered ones.
        if (o1 == null || o2 == null)
            return 0;
        boolean empty1 = StringUtils.isEmpty(o1.getSortLetters());
        boolean empty2 = StringUtils.isEmpty(o2.getSortLetters());
        if (empty1 || empty2)
            return empty1 == empty2 ? 0 : (empty1 ? 1 : -1);

        // Only the first character counts, so "ab" and "Ac" compare as equal.
        String name1 = o1.getSortLetters().substring(0, 1).toUpperCase();
        String name2 = o2.getSortLetters().substring(0, 1).toUpperCase();

        if (name1 == null || name2 == null)
            return 0;

        // Plain String comparison of the single letters, e.g. "B" against "D" gives a negative
        // result.
        return name1.compareTo(name2);
    }
}
