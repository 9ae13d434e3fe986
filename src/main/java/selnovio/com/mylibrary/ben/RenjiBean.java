/*
 * Serializable public-field holder for one star entry; unLock starts false, and position orders
 * the entry among eight.
 */
package selnovio.com.mylibrary.ben;

import java.io.Serializable;

public class RenjiBean implements Serializable{
	public String addTime;
	public String bazi;
	public String headUrl;
	public String type;//提升等级
	public int id;//星

	public boolean unLock = false;//是否已解锁

	public int position; // 该星在八星中的排序-
}
