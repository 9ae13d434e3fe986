/*
 * Plain Serializable bean for one personality planet: name, property, descriptive content and an
 * int image value, each with a getter and setter and no logic.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

/**
 * A personality planet of the character page: name, property, text and image.
 */
public class Planet implements Serializable {

    private String content;
    /**
     * Stored as an int rather than a path or URL; the bean attaches no meaning to the number.
     */
    private int image;
    private String name;
    private String property;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }
}
