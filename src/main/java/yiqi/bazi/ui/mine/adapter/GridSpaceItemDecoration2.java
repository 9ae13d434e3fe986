/*
 * Declares an empty class with no fields or methods.
 */
package yiqi.bazi.ui.mine.adapter;

public class GridSpaceItemDecoration2 {

}
