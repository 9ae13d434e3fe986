/*
 * Public-field Serializable record of an int id and five String values.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

public class YiwenBean implements Serializable{
	public int id;
	public String url;
	public String type;
	public String text;
	public String des;
	public String name;
}
