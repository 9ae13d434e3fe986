/*
 * Decodes URL-encoded text as UTF-8, even though the method is named HTMLDecode.
 */
package selnovio.com.mylibrary.ben;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class StringEscapeUtils {
	/**
	 * URL解码(utf-8)
	 * 
	 * @param escapeStr 待解码字符串
	 * @return 解码结果，为null或空时返回空字符串
	 */
	public static String HTMLDecode(String escapeStr) {
		String str = "";
		
		// Null or empty input, and input with a bad escape such as a lone %, yields ""; otherwise
		// "a%20b+c" becomes "a b c".
		if(escapeStr != null && !"".equals(escapeStr)){
		    try {
		    	str = URLDecoder.decode(escapeStr, "utf-8"); 
		    	
		    } catch (UnsupportedEncodingException e) {
		    	e.printStackTrace();
		    } catch (IllegalArgumentException e) {
		    	e.printStackTrace();
		    }
		}
		
		return str;
	}
}
