/*
 * Holds one category's id, name and description as three strings, each read and written through a
 * plain getter and setter with no checks, and null until set.
 */
package yiqi.bazi.ben;

public class MascotCategory {

	private String TypeId;
	private String TypeName;
	private String Description;

	public String getTypeId() {
		return TypeId;
	}

	public void setTypeId(String TypeId) {
		this.TypeId = TypeId;
	}

	public String getTypeName() {
		return TypeName;
	}

	public void setTypeName(String TypeName) {
		this.TypeName = TypeName;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String Description) {
		this.Description = Description;
	}
}
