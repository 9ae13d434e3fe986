/*
 * Holds a short expert summary: id, name, image URL string, MainTitle and ExpertStar. Each is
 * private with one getter/setter pair that stores the value unchanged.
 */
package yiqi.bazi.ben;

public class YunshiExpertBean {

    /**
     * Primitive int, so a bean that was never filled reports ExpertId 0 rather than null.
     */
    private int ExpertId;
    private String ExpertName;
    private String ExpertImgUrl;
    private String MainTitle;
    /**
     * A String here, as in YiwenExpertBean, so star values need parsing before any numeric use.
     */
    private String ExpertStar;

    public int getExpertId() {
        return ExpertId;
    }

    public void setExpertId(int expertId) {
        ExpertId = expertId;
    }

    public String getExpertName() {
        return ExpertName;
    }

    public void setExpertName(String expertName) {
        ExpertName = expertName;
    }

    public String getExpertImgUrl() {
        return ExpertImgUrl;
    }

    public void setExpertImgUrl(String expertImgUrl) {
        ExpertImgUrl = expertImgUrl;
    }

    public String getMainTitle() {
        return MainTitle;
    }

    public void setMainTitle(String mainTitle) {
        MainTitle = mainTitle;
    }

    public String getExpertStar() {
        return ExpertStar;
    }

    public void setExpertStar(String expertStar) {
        ExpertStar = expertStar;
    }
}
