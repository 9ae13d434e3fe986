/*
 * Holds a block entry as an int id and a title, with plain accessors.
 */
package yiqi.bazi.ben;

public class BlockCard {

	private int Id;
	private String Title;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	
}
