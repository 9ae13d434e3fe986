/*
 * Serializable record of one person's int id and eight String fields, all public and unchecked.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

//个人资料
public class YiwenGerenZiliaoBean implements Serializable{
	public int id;
	public String name;
	public String phone;
	public String sex;
	public String marryStatus;
	public String birth;
	public String time;
	public String place;
	public String userInfo;
}
