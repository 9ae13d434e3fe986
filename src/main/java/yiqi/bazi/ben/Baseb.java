/*
 * Declares an empty class with no fields or methods of its own.
 */
package yiqi.bazi.ben;

public class Baseb {
}
