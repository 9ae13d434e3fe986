/*
 * String helpers: a check for ASCII letters and digits, and an HTML unescape of the angle-bracket
 * entities built on a plain substring replace.
 */
package yiqi.bazi.utils;

import java.util.regex.Pattern;

public class RegularUtil {
	/**
	 * 字母与数字
	 * @param etStr
	 * @return
	 */
	public static boolean stringFilter(String etStr) {
		// Empty input fails the + quantifier; null makes the matcher throw, which is caught and
		// returns false.
		try {
			String  regex="^[A-Za-z0-9]+$";
			return Pattern.compile(regex).matcher( etStr).matches();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Html显示处理
	 */
	public static String htmlshow(String string) {
		if (string == null) {
			return null;
		}
		// Only &lt; and &gt; are decoded: "&lt;b&gt;" becomes "<b>".
		string = replace("&lt;", "<", string);
		string = replace("&gt;", ">", string);
		return string;
	}

	public static String replace(String from, String to, String source) {
		if (source == null || from == null || to == null)
			return null;
		StringBuffer bf = new StringBuffer("");
		int index = -1;
		// Scans left to right for non-overlapping matches, so replace("aa", "b", "aaa") gives
		// "ba".
		while ((index = source.indexOf(from)) != -1) {
			bf.append(source.substring(0, index) + to);
			source = source.substring(index + from.length());
			index = -1;
		}
		bf.append(source);
		return bf.toString();
	}
}
