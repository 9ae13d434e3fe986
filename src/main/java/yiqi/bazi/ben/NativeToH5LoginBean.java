package yiqi.bazi.ben;

/**
 * The signed-in user handed to H5 pages as JSON.
 */
public class NativeToH5LoginBean {

    private final String userName;
    private final String memberId;

    public NativeToH5LoginBean(String userName, String memberId) {
        this.userName = userName;
        this.memberId = memberId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMemberId() {
        return memberId;
    }
}
