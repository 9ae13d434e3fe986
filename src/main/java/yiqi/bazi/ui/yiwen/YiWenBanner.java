package yiqi.bazi.ui.yiwen;

/**
 * A banner of the consultation home: image and link.
 */
public class YiWenBanner {

    private String AdImg;
    private String AdLink;

    public String getAdImg() {
        return AdImg;
    }

    public String getAdLink() {
        return AdLink;
    }
}
