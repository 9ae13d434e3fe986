/*
 * Describes one collected post: the collection record's id, the post's id, the expert's avatar and
 * name, creation date, post text, a deleted flag and image URLs, all stored as set with no checks.
 */
package yiqi.bazi.ben;

import java.util.ArrayList;

public class DongtaiCollectBean {

    /**
     * Two separate integer ids, each 0 when unset; they are not derived from each other.
     */
    private int CollectId;
    private int PostId;
    private String ExpertAvatar;
    private String ExpertName;
    private String CreateDate;
    private String PostContent;
    /**
     * Primitive flag that is false when unset; the text and image fields may still hold values
     * when it is true, since nothing here clears them.
     */
    private boolean IsPostDelete;
    /**
     * Declared as the concrete ArrayList type, so the setter accepts no other List implementation;
     * it stores the caller's own instance, not a copy, and stays null when unset.
     */
    private ArrayList<String> ImgUrlList;

    public int getCollectId() {
        return CollectId;
    }

    public void setCollectId(int CollectId) {
        this.CollectId = CollectId;
    }

    public int getPostId() {
        return PostId;
    }

    public void setPostId(int PostId) {
        this.PostId = PostId;
    }

    public String getExpertAvatar() {
        return ExpertAvatar;
    }

    public void setExpertAvatar(String ExpertAvatar) {
        this.ExpertAvatar = ExpertAvatar;
    }

    public String getExpertName() {
        return ExpertName;
    }

    public void setExpertName(String ExpertName) {
        this.ExpertName = ExpertName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getPostContent() {
        return PostContent;
    }

    public void setPostContent(String PostContent) {
        this.PostContent = PostContent;
    }

    public boolean isIsPostDelete() {
        return IsPostDelete;
    }

    public void setIsPostDelete(boolean IsPostDelete) {
        this.IsPostDelete = IsPostDelete;
    }

    public ArrayList<String> getImgUrlList() {
        return ImgUrlList;
    }

    public void setImgUrlList(ArrayList<String> ImgUrlList) {
        this.ImgUrlList = ImgUrlList;
    }


}
