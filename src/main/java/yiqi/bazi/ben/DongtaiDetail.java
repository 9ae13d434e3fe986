/*
 * Holds one detailed record as plain mutable fields, with a getter and setter for each. Nested
 * ContentListBean items make up a list of typed parts, each with its own width and height. The
 * Gson annotation on the nested type shows this shape is read from or written to JSON; with Gson's
 * default naming, each key matches a field name exactly, including the capital first letter. The
 * class and its nested type are Serializable, so a whole record and its lists can go through Java
 * serialization as one object graph. No method checks or copies anything: the getter returns
 * exactly what the setter received.
 */
package yiqi.bazi.ben;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DongtaiDetail implements Serializable {

    /**
     * Like every int field here, this starts at 0 when the source never sets it, so 0 cannot be
     * told apart from an absent value.
     */
    private int PostId;
    private String ExpertAvatar;
    private String ExpertName;
    private String CreateDate;
    private String PostContent;
    private int ReadCount;
    private int GiveCount;
    private int CommentCount;
    /**
     * Boolean flags start at false. Their accessors are named isIsGive and so on because the field
     * name itself begins with Is.
     */
    private boolean IsGive;
    private boolean IsCollection;
    private int CollectCount;
    private int ExpertId;
    private String ServiceName;
    private String PostTitle;
    private boolean IsFollow;
    private boolean IsShowExpertCard;
    private String Detail;
    /**
     * Kept as a String rather than a number, so any formatting in the source value passes through
     * unchanged.
     */
    private String GoodPecent;
    private int OrderCount;
    private String ExpertStar;
    private int ServiceId;
    /**
     * Declared as ArrayList rather than List, so callers can rely on ArrayList methods and on its
     * serializability; passing any other List type to the setter does not compile.
     */
    private ArrayList<String> ImgUrlList;
    /**
     * Declared as List, so Java serialization of the record succeeds only if the list object
     * actually stored is itself Serializable.
     */
    private List<String> MemberAvatarList;
    private List<ContentListBean> ContentList;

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

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int ReadCount) {
        this.ReadCount = ReadCount;
    }

    public int getGiveCount() {
        return GiveCount;
    }

    public void setGiveCount(int GiveCount) {
        this.GiveCount = GiveCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }

    public boolean isIsGive() {
        return IsGive;
    }

    public void setIsGive(boolean IsGive) {
        this.IsGive = IsGive;
    }

    public boolean isIsCollection() {
        return IsCollection;
    }

    public void setIsCollection(boolean IsCollection) {
        this.IsCollection = IsCollection;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * record.
     */
    public ArrayList<String> getImgUrlList() {
        return ImgUrlList;
    }

    /**
     * Keeps the caller's reference, so later changes to that list change this record too. Null is
     * accepted and is what the getter then returns.
     */
    public void setImgUrlList(ArrayList<String> ImgUrlList) {
        this.ImgUrlList = ImgUrlList;
    }

    public int getExpertId() {
        return ExpertId;
    }

    public void setExpertId(int ExpertId) {
        this.ExpertId = ExpertId;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String ServiceName) {
        this.ServiceName = ServiceName;
    }

    public String getPostTitle() {
        return PostTitle;
    }

    public void setPostTitle(String PostTitle) {
        this.PostTitle = PostTitle;
    }

    public boolean isIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(boolean IsFollow) {
        this.IsFollow = IsFollow;
    }

    public List<String> getMemberAvatarList() {
        return MemberAvatarList;
    }

    public void setMemberAvatarList(List<String> MemberAvatarList) {
        this.MemberAvatarList = MemberAvatarList;
    }

    public int getCollectCount() {
        return CollectCount;
    }

    public void setCollectCount(int CollectCount) {
        this.CollectCount = CollectCount;
    }

    public boolean isIsShowExpertCard() {
        return IsShowExpertCard;
    }

    public void setIsShowExpertCard(boolean IsShowExpertCard) {
        this.IsShowExpertCard = IsShowExpertCard;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String Detail) {
        this.Detail = Detail;
    }

    public String getGoodPecent() {
        return GoodPecent;
    }

    public void setGoodPecent(String GoodPecent) {
        this.GoodPecent = GoodPecent;
    }

    public int getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(int OrderCount) {
        this.OrderCount = OrderCount;
    }

    public String getExpertStar() {
        return ExpertStar;
    }

    public void setExpertStar(String ExpertStar) {
        this.ExpertStar = ExpertStar;
    }

    public int getServiceId() {
        return ServiceId;
    }

    public void setServiceId(int ServiceId) {
        this.ServiceId = ServiceId;
    }

    public List<ContentListBean> getContentList() {
        return ContentList;
    }

    public void setContentList(List<ContentListBean> ContentList) {
        this.ContentList = ContentList;
    }

    /**
     * One entry of ContentList: a Type string, a text string, and a width and height that stay 0
     * when not supplied. It implements Serializable so that serializing the outer record does not
     * fail on the list elements.
     */
    public static class ContentListBean implements Serializable {

        private String Type;
        /**
         * Maps the JSON key Detail onto a field named DetailX, so Gson reads and writes that key
         * even though the Java name differs. Without the annotation, the key would be DetailX and
         * this field would stay null on input.
         */
        @SerializedName("Detail")
        private String DetailX;
        private int Width;
        private int Height;

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getDetailX() {
            return DetailX;
        }

        public void setDetailX(String DetailX) {
            this.DetailX = DetailX;
        }

        public int getWidth() {
            return Width;
        }

        public void setWidth(int Width) {
            this.Width = Width;
        }

        public int getHeight() {
            return Height;
        }

        public void setHeight(int Height) {
            this.Height = Height;
        }
    }
}
