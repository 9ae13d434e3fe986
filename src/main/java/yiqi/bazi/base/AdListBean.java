/*
 * Holds one ad entry, either filled from data through string fields for image URLs, sizes, link,
 * type and display window, or built locally with an int image value and type codes. It can carry
 * lists of ListBean for big, small and general images, and a list of further AdListBean entries,
 * so one entry can contain others. The int fields imageType, imagelocal and dumpType are separate
 * from the string fields and are set only by the local constructor or the setters.
 */
package yiqi.bazi.base;

import java.util.List;

import yiqi.bazi.ben.ad.ListBean;

public class AdListBean {
    /**
     * Widths and heights are kept as strings, so a caller must parse them before using them as
     * numbers.
     */
    private String ImageWidth;
    private String ImageHeight;

    private String ImageUrl2;
    private String Image2Width;
    private String Image2Height;

    private String Descn;
    private String Title;
    private String AlertImageUrl;
    /**
     * Flag values such as IsGif, AlertIsGif and IsForce are strings too; the class does not check
     * or convert them.
     */
    private String AlertIsGif;
    private String ImageUrl;
    private String IsGif;

    private String Type;
    private String LinkUrl;
    private String IsForce;
    private String StartTime;
    private String EndTime;
    private List<ListBean> BigImageList;
    private List<ListBean> SmallImageList;
    /**
     * A field named List is allowed here: in type position List still means java.util.List, while
     * a bare List in an expression, as in setList, names this field.
     */
    private List<ListBean> List;
    private List<AdListBean> ImageList;


    /**
     * Stays 0 for the no-arg and URL constructors.
     */
    private int imageType=0;
    private int imagelocal;

    public AdListBean() {
    }

    /**
     * Builds an entry for a local image from the int passed as imagelocal, with imageType and
     * dumpType set to the codes passed in; ImageUrl stays null.
     */
    public AdListBean(int imagelocal,String descn,int imageType,int dumpType) {
        Descn = descn;
        this.imageType = imageType;
        this.imagelocal = imagelocal;
        this.dumpType = dumpType;
    }

    /**
     * Declared after the constructor that assigns it, which Java allows; it stays 0 when the URL
     * or no-arg constructor is used.
     */
    private int dumpType;
    /**
     * Builds a remote-image entry; imageType, imagelocal and dumpType all stay 0.
     */
    public AdListBean(String ImageUrl, String descn) {
        this.ImageUrl = ImageUrl;
        Descn = descn;
    }

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> list) {
        List = list;
    }

    public List<ListBean> getBigImageList() {
        return BigImageList;
    }

    public void setBigImageList(List<ListBean> bigImageList) {
        BigImageList = bigImageList;
    }

    public List<ListBean> getSmallImageList() {
        return SmallImageList;
    }

    public void setSmallImageList(List<ListBean> smallImageList) {
        SmallImageList = smallImageList;
    }

    public int getDumpType() {
        return dumpType;
    }

    public void setDumpType(int dumpType) {
        this.dumpType = dumpType;
    }

    public int getImagelocal() {
        return imagelocal;
    }

    public void setImagelocal(int imagelocal) {
        this.imagelocal = imagelocal;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public List<AdListBean> getImageList() {
        return ImageList;
    }

    public void setImageList(List<AdListBean> imageList) {
        ImageList = imageList;
    }

    public String getDescn() {
        return Descn;
    }

    public void setDescn(String Descn) {
        this.Descn = Descn;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getAlertImageUrl() {
        return AlertImageUrl;
    }

    public void setAlertImageUrl(String AlertImageUrl) {
        this.AlertImageUrl = AlertImageUrl;
    }

    public String getAlertIsGif() {
        return AlertIsGif;
    }

    public void setAlertIsGif(String AlertIsGif) {
        this.AlertIsGif = AlertIsGif;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getIsGif() {
        return IsGif;
    }

    public void setIsGif(String IsGif) {
        this.IsGif = IsGif;
    }

    public String getImageWidth() {
        return ImageWidth;
    }

    public void setImageWidth(String ImageWidth) {
        this.ImageWidth = ImageWidth;
    }

    public String getImageHeight() {
        return ImageHeight;
    }

    public void setImageHeight(String ImageHeight) {
        this.ImageHeight = ImageHeight;
    }

    public String getImageUrl2() {
        return ImageUrl2;
    }

    public void setImageUrl2(String ImageUrl2) {
        this.ImageUrl2 = ImageUrl2;
    }

    public String getImage2Width() {
        return Image2Width;
    }

    public void setImage2Width(String Image2Width) {
        this.Image2Width = Image2Width;
    }

    public String getImage2Height() {
        return Image2Height;
    }

    public void setImage2Height(String Image2Height) {
        this.Image2Height = Image2Height;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

    public String getIsForce() {
        return IsForce;
    }

    public void setIsForce(String IsForce) {
        this.IsForce = IsForce;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

}
