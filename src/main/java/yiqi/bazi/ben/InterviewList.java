/*
 * Holds one interview entry: its id and title, the expert's id, name and image string, a creation
 * date kept as a String and an int count. Each setter takes a lower-case parameter and assigns the
 * capitalized field without this, which works because the names differ in case.
 */
package yiqi.bazi.ben;

public class InterviewList {
    private int InteId;
    private String InteTitle;
    private String ExpertShowImg;
    private int ExpertId;
    private String ExpertName;
    /**
     * Stored unparsed; any date handling happens in the caller.
     */
    private String CreateDate;
    private int Num;

    public int getInteId() {
        return InteId;
    }

    public void setInteId(int inteId) {
        InteId = inteId;
    }

    public String getInteTitle() {
        return InteTitle;
    }

    public void setInteTitle(String inteTitle) {
        InteTitle = inteTitle;
    }

    public String getExpertShowImg() {
        return ExpertShowImg;
    }

    public void setExpertShowImg(String expertShowImg) {
        ExpertShowImg = expertShowImg;
    }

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

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }
}
