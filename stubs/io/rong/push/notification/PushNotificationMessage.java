// Stand-in for RongCloud IMKit/IMLib, old API (not served by any registry): a push notification.
package io.rong.push.notification;

public class PushNotificationMessage {
}
