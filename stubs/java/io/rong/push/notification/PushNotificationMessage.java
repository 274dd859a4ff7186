// Stand-in for the RongCloud push SDK (not served by any registry): one push notification.
package io.rong.push.notification;

public class PushNotificationMessage {
}
