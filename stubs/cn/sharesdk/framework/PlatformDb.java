// Stand-in for ShareSDK (Mob, not served by any registry): the stored account of a platform; nobody is ever signed in,
// so every value is null.
package cn.sharesdk.framework;

public class PlatformDb {

    public String get(String key) {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getToken() {
        return null;
    }
}
