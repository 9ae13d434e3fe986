/*
 * Holds an expert's numeric id, name and avatar string. ExpertId defaults to 0 and the two strings
 * to null until their setters run.
 */
package yiqi.bazi.ben;

public class ChatOrderExpert {

    private int ExpertId;
    private String ExpertName;
    private String ExpertAvatar;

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

    public String getExpertAvatar() {
        return ExpertAvatar;
    }

    public void setExpertAvatar(String ExpertAvatar) {
        this.ExpertAvatar = ExpertAvatar;
    }
}
