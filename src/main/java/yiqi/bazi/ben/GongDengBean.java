/*
 * Declares an empty, deprecated class with no fields or methods.
 */
package yiqi.bazi.ben;

@Deprecated
public class GongDengBean {
}
