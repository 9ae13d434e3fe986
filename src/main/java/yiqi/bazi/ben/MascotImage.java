/*
 * Holds an image id and a path; reading the path turns a relative path into a full address.
 */
package yiqi.bazi.ben;

public class MascotImage {

	private String ImageId;
	private String Path;

	public String getImageId() {
		return ImageId;
	}

	public void setImageId(String ImageId) {
		this.ImageId = ImageId;
	}

	// Relative paths are resolved against the image server
	public String  getPath() {

		// Path must be set before this is called; "/a.png" gets the fixed prefix, while anything
		// starting with "http", including https, comes back unchanged.
		return Path.startsWith("http")?Path:"http://admin.example/Content/Images" + Path;
	}

	public void setPath(String Path) {
		this.Path = Path;
	}
}
