/*
 * Bundles two names, two birth values, a creation date and a result payload in public fields that
 * callers read and write directly.
 */
package yiqi.bazi.ben;

public class HeHun {
	public int id;
	public String man_name;
	public String female_name;
	public String man_birth;
	public String female_birth;
	public String create_date;
	public String hehun_data;
	public HeHun(){}
	/**
	 * id stays at its default 0 here; the six strings are assigned exactly as passed, null
	 * included.
	 */
	public HeHun(String man_name, String female_name, String man_birth, String female_birth, String create_date,
			String hehun_data) {
		super();

		this.man_name = man_name;
		this.female_name = female_name;
		this.man_birth = man_birth;
		this.female_birth = female_birth;
		this.create_date = create_date;
		this.hehun_data = hehun_data;
	}
	
}
