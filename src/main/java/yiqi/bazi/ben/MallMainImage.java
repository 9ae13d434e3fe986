/*
 * Holds one image entry: Name, Image, Url, an int TypeId and a String ImageId, with plain
 * accessors.
 */
package yiqi.bazi.ben;

public class MallMainImage {
    /**
     * TypeId is an int while ImageId is a String, so the two ids compare differently: TypeId with
     * ==, ImageId with equals.
     */
    private int TypeId;
    private String ImageId;
    private String Name;
    private String Image;
    private String Url;

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public String getImageId() {
        return ImageId;
    }

    public void setImageId(String ImageId) {
        this.ImageId = ImageId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
