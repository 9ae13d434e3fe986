/*
 * Holds a banner source as a url, a resourceId and a type int, with the constants 1 and 2 as type
 * values.
 */
package yiqi.bazi.ben;

import lombok.Data;

@Data
public class BannerBean {
    public static final int type_local=1;
    public static final int type_net=2;
    String url;
    int resourceId;
    int type;
    /**
     * Because this constructor is explicit, Lombok Data generates no no-argument constructor, so
     * every instance needs all three values.
     */
    public BannerBean(String url, int resourceId, int type) {
        this.url = url;
        this.resourceId = resourceId;
        this.type = type;
    }
}
