/*
 * Pairs two int ids with an add time in public fields that callers read and write directly.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

public class RelationFriendBean implements Serializable{

	public int id1;
	public int id2;
	public String addTime;
}
