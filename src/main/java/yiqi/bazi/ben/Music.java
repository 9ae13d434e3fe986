/*
 * Exposes catalog, timing, audio and cover fields as public members with no accessors, so callers
 * read and write them directly.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

public class Music implements Serializable {
	public int CataId;
	public String CataTitle;

	public boolean isChoose;

	public int MinuteNum;
	public int SecondNum;
	public String CataDesc;
	public boolean IsFree;
	public String AudioUrl;

	public String ItemName;
	public String UpdateFre;

	 public boolean isPlay;
	 public String CoverImgUrl;


}
