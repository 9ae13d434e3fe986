/*
 * Plain serializable record of a partner entry; each field has a getter and setter, nothing is
 * checked or derived, and any field stays null until set.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

/**
 * A partner entry of the business page: title, introduction, image and link.
 */
public class Business implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes the default one from the class shape, and
     * adding or removing a field changes it.
     */
    private String imageUrl;
    private String introduction;
    private String title;
    private String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
