/*
 * Serializable bean for one item of the audio queue, holding its school id, media path, school
 * name, expert name and avator field with plain getters and setters. Being Serializable lets it
 * pass through Java serialization, for example inside a stored list.
 */
package selnovio.com.mylibrary.common.music.model;

import java.io.Serializable;

/**
 * One course audio of the play queue: its URL and the school/expert it belongs to.
 */
public class Song implements Serializable {

    /**
     * Stays 0 until it is set; the string fields stay null until set.
     */
    private int schoolId;
    private String path;
    private String schoolName;
    private String expertName;
    private String avator;

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }
}
