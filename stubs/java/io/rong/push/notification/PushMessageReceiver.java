// Stand-in for the RongCloud push SDK (not served by any registry): the receiver the app extends. The SDK's arrived and
// clicked broadcasts (io.rong.push.intent.MESSAGE_ARRIVED / MESSAGE_CLICKED, the message's title and content as extras)
// go to onNotificationMessageArrived / onNotificationMessageClicked; an arrived message the app does not consume
// (false) is posted as a notification, as the SDK does.
package io.rong.push.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = new PushNotificationMessage(intent.getStringExtra("pushTitle"),
                intent.getStringExtra("pushContent"));
        if (ACTION_ARRIVED.equals(intent.getAction())) {
            if (!onNotificationMessageArrived(context, PushType.RONG, message)) {
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1,
                        new NotificationCompat.Builder(context, "rong").setSmallIcon(android.R.drawable.stat_notify_chat)
                                .setContentTitle(message.getPushTitle()).setContentText(message.getPushContent()).build());
            }
        } else if (ACTION_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, PushType.RONG, message);
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType type, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType type, PushNotificationMessage message);
}
