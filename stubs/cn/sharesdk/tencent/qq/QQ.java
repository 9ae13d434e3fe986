// Stand-in for ShareSDK (Mob, not served by any registry): the name of the QQ platform.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
