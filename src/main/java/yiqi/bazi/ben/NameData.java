package yiqi.bazi.ben;

/**
 * Public fields, all null until assigned. Birth and sex are plain text, and no format is enforced.
 */
public class NameData {
	public String birth;
	public String sex;
	public String surname;
	public String name;
}
