// Stand-in for the RongCloud push SDK (not served by any registry): one push notification (title and content).
package io.rong.push.notification;

public class PushNotificationMessage {
    private final String pushTitle;
    private final String pushContent;

    public PushNotificationMessage() {
        this(null, null);
    }

    public PushNotificationMessage(String pushTitle, String pushContent) {
        this.pushTitle = pushTitle;
        this.pushContent = pushContent;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }
}
