// Stand-in for RongCloud IMKit/IMLib, old API (not served by any registry): the push channel of a notification.
package io.rong.push;

public enum PushType {
    RONG, HUAWEI, XIAOMI, MEIZU, VIVO, OPPO, GOOGLE_FCM
}
