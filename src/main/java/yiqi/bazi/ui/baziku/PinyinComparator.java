/*
 * Sorts SortModel items by their sort-letter string, with "@" entries first, "#" entries last, and
 * all other strings in plain string order between them.
 */
package yiqi.bazi.ui.baziku;

import java.util.Comparator;

import yiqi.bazi.ben.SortModel;

/**
 * 排序比较器
 * 
 */
public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		if (("@".equals(o1.getSortLetters()) && "@".equals(o2.getSortLetters()))
				|| ("#".equals(o1.getSortLetters()) && "#".equals(o2.getSortLetters()))) {
			return 0;
		} else if ("@".equals(o1.getSortLetters())
				|| "#".equals(o2.getSortLetters())) {
			// Reached only when the two letters are not both "@" or both "#", so "@" against "#"
			// gives -1.
			return -1;
		} else if ("#".equals(o1.getSortLetters())
				|| "@".equals(o2.getSortLetters())) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

	@Override
	public Comparator<SortModel> reversed() {
		return null;
	}
}
