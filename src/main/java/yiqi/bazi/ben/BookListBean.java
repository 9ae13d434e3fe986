/*
 * Holds one book entry: an int id plus a name, a cover picture, an author, a description and a
 * URL, all as strings. The accessors copy values in and out with no checks.
 */
package yiqi.bazi.ben;

public class BookListBean {

	private int Id;
	private String BookName;
	private String BookPic;
	private String Author;
	private String Descn;
	private String Url;

	public int getId() {
		return Id;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	public String getBookName() {
		return BookName;
	}

	public void setBookName(String BookName) {
		this.BookName = BookName;
	}

	public String getBookPic() {
		return BookPic;
	}

	public void setBookPic(String BookPic) {
		this.BookPic = BookPic;
	}

	public String getAuthor() {
		return Author;
	}

	public void setAuthor(String Author) {
		this.Author = Author;
	}

	public String getDescn() {
		return Descn;
	}

	public void setDescn(String Descn) {
		this.Descn = Descn;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String Url) {
		this.Url = Url;
	}
}
