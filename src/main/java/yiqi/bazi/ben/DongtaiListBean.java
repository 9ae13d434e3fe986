/*
 * Holds one summary record with the same field names as DongtaiDetail, but fewer of them and no
 * nested content list, again as plain fields with a getter and setter each. Several fields are
 * typed Object, so whatever value the deserializer builds for them is stored as is, and callers
 * must check its runtime type before use. The class implements Serializable, but serialization
 * only succeeds at run time if those Object values are themselves Serializable. Setters keep the
 * references they receive, and getters return them uncopied.
 */
package yiqi.bazi.ben;

import java.io.Serializable;
import java.util.ArrayList;

public class DongtaiListBean implements Serializable {

    private int PostId;
    private int ExpertId;
    private String ExpertAvatar;
    private String ExpertName;
    private String CreateDate;
    private String PostContent;
    private int ReadCount;
    private int GiveCount;
    private int CommentCount;
    private boolean IsGive;
    private boolean IsCollection;
    /**
     * Typed Object, unlike the List<String> of the same name in DongtaiDetail. If Gson fills it, a
     * JSON array arrives as an ArrayList and a number as a Double, so any cast to a specific type
     * is unchecked.
     */
    private Object MemberAvatarList;
    private String ServiceName;
    private String PostTitle;
    private boolean IsFollow;
    private int CollectCount;
    private boolean IsShowExpertCard;
    /**
     * Also Object here, while DongtaiDetail holds a String under this name. Code that wants text
     * must test instanceof String first, or a cast on a non-string value throws
     * ClassCastException.
     */
    private Object Detail;
    private Object GoodPecent;
    private int OrderCount;
    /**
     * Object as well, so a numeric value and a text value can both be stored here; callers decide
     * how to read it.
     */
    private Object ExpertStar;
    /**
     * Declared as ArrayList so the record keeps a serializable concrete list, and so callers can
     * pass it straight to code that takes an ArrayList.
     */
    private ArrayList<String> ImgUrlList;

    public int getPostId() {
        return PostId;
    }

    public void setPostId(int PostId) {
        this.PostId = PostId;
    }

    public int getExpertId() {
        return ExpertId;
    }

    public void setExpertId(int ExpertId) {
        this.ExpertId = ExpertId;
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
     * Returns the raw Object; no conversion is done here.
     */
    public Object getMemberAvatarList() {
        return MemberAvatarList;
    }

    public void setMemberAvatarList(Object MemberAvatarList) {
        this.MemberAvatarList = MemberAvatarList;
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

    public ArrayList<String> getImgUrlList() {
        return ImgUrlList;
    }

    public void setImgUrlList(ArrayList<String> ImgUrlList) {
        this.ImgUrlList = ImgUrlList;
    }

    public boolean isIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(boolean IsFollow) {
        this.IsFollow = IsFollow;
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

    public Object getDetail() {
        return Detail;
    }

    /**
     * Accepts any object, null included, and stores it without checks.
     */
    public void setDetail(Object Detail) {
        this.Detail = Detail;
    }

    public Object getGoodPecent() {
        return GoodPecent;
    }

    public void setGoodPecent(Object GoodPecent) {
        this.GoodPecent = GoodPecent;
    }

    public int getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(int OrderCount) {
        this.OrderCount = OrderCount;
    }

    public Object getExpertStar() {
        return ExpertStar;
    }

    public void setExpertStar(Object ExpertStar) {
        this.ExpertStar = ExpertStar;
    }
}
