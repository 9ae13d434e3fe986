/*
 * Groups five values for one grid item; the constructor sets them all, and they are then read or
 * changed directly as public fields.
 */
package yiqi.bazi.ben;

public class StraggeredGrid {
	public int bitmap;
	public int height;
	public int position;
	public int serviceId;
	public String name;
	public StraggeredGrid(int bitmap, int height, int position,
			int serviceId, String name) {
		this.bitmap = bitmap;
		this.height = height;
		this.position = position;
		this.serviceId = serviceId;
		this.name = name;
	}
}
