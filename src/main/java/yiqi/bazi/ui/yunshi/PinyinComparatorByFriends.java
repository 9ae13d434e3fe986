package yiqi.bazi.ui.yunshi;

import java.util.Comparator;

import yiqi.bazi.ben.Friends;

/**
 * This class compares two Friends based on their sortLetters property. It will
 * return positive, negative, or zero results indicating which String comes
 * before the other in a sorted list.
 *
 */
public class PinyinComparatorByFriends implements Comparator<Friends> {

	/**
	 * "@" sorts before every other value and "#" after every other value. Anything else compares
	 * by natural String order.
	 */
	public int compare(Friends o1, Friends o2) {
		if(("@".equals(o1.getSortLetters())&&"@".equals(o2.getSortLetters()))
				||("#".equals(o1.getSortLetters())&&"#".equals(o2.getSortLetters()))){
			return 0;
		}else if("@".equals(o1.getSortLetters())||"#".equals(o2.getSortLetters())){
			return -1;
		}else if("#".equals(o1.getSortLetters())||"@".equals(o2.getSortLetters())){
			return 1;
		}
		else  {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

	@Override
	public Comparator<Friends> reversed() {
		return null;
	}
}
