/*
 * Holds one expert's id, name, ExpertIn text and avatar as plain fields with matching getters and
 * setters; nothing is checked or derived. Unlike CourseDetail it does not implement Serializable,
 * so it cannot be written through Java serialization as it stands.
 */
package yiqi.bazi.ben;

public class CourseExpert {
    private int ExpertId;

    private String ExpertName;

    private String ExpertIn;

    private String ExpertAvatar;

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

    public String getExpertIn() {
        return ExpertIn;
    }

    public void setExpertIn(String expertIn) {
        ExpertIn = expertIn;
    }

    public String getExpertAvatar() {
        return ExpertAvatar;
    }

    public void setExpertAvatar(String expertAvatar) {
        ExpertAvatar = expertAvatar;
    }
}
