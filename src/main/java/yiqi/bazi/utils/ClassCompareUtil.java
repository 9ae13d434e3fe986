/*
 * Declares an empty public class with no fields or methods.
 */
package yiqi.bazi.utils;

public class ClassCompareUtil {

}
