/*
 * Describes one expert offering: an id, a name, star text, specialty text, a price, a showcase
 * image and a description. Each is stored and returned unchanged by its accessor pair.
 */
package yiqi.bazi.ben;

public class WorkExpertBean {

    private int ExpertId;
    private String ExpertName;
    /**
     * ExpertStar is a String, so callers that need a number must parse the rating first.
     */
    private String ExpertStar;
    private String ExpertIn;
    /**
     * Price is a double, so decimal amounts are held as binary approximations.
     */
    private double Price;
    private String ExpertShowImg;
    private String ExpertDesc;

    public int getExpertId() {
        return ExpertId;
    }

    public void setExpertId(int ExpertId) {
        this.ExpertId = ExpertId;
    }

    public String getExpertName() {
        return ExpertName;
    }

    public void setExpertName(String ExpertName) {
        this.ExpertName = ExpertName;
    }

    public String getExpertStar() {
        return ExpertStar;
    }

    public void setExpertStar(String ExpertStar) {
        this.ExpertStar = ExpertStar;
    }

    public String getExpertIn() {
        return ExpertIn;
    }

    public void setExpertIn(String ExpertIn) {
        this.ExpertIn = ExpertIn;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public String getExpertShowImg() {
        return ExpertShowImg;
    }

    public void setExpertShowImg(String ExpertShowImg) {
        this.ExpertShowImg = ExpertShowImg;
    }

    public String getExpertDesc() {
        return ExpertDesc;
    }

    public void setExpertDesc(String ExpertDesc) {
        this.ExpertDesc = ExpertDesc;
    }
}
