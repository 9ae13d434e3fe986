// Stand-in for ShareSDK (Mob, not served by any registry): the name of the QZone platform.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
