/*
 * Plain serializable record of one entry holding four strings; each field has a getter and setter,
 * and fields start null with nothing validated.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

/**
 * A major star of the year-luck result: name, title, text and link.
 */
public class DaXingShen implements Serializable {

    /**
     * With no serialVersionUID declared, the serialized form's default id follows the field set,
     * so changing the fields changes it.
     */
    private String content;
    private String name;
    private String title;
    private String url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
