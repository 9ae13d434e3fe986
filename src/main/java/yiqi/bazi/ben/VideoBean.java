/*
 * Describes one video entry: ids, a type, a name, a cover image, a page URL, an MP4 address and a
 * sort value. Each is set and read field by field with no checks.
 */
package yiqi.bazi.ben;

public class VideoBean {

    /**
     * VideoId identifies the video itself, while TypeId, together with the Type string, places it
     * in a category.
     */
    private int VideoId;
    private String Type;
    private int TypeId;
    private String Name;
    private String Image;
    private String Url;
    private String Mp4;
    /**
     * Sort is stored as given; any ordering by it happens in the code that reads the list.
     */
    private int Sort;

    public int getVideoId() {
        return VideoId;
    }

    public void setVideoId(int VideoId) {
        this.VideoId = VideoId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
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

    public String getMp4() {
        return Mp4;
    }

    public void setMp4(String Mp4) {
        this.Mp4 = Mp4;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }
}
