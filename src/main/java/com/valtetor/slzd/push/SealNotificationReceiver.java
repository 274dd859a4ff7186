/*
 * Handles Rong push notification callbacks. Arrival returns true and does nothing else, and a
 * click shows a short toast and returns false.
 */
package com.valtetor.slzd.push;

import android.content.Context;

import com.valtetor.slzd.utils.ToastUtil;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class SealNotificationReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType type, PushNotificationMessage message) {
        // The boolean results are returned to the Rong push library.
        return true;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType type, PushNotificationMessage pushNotificationMessage) {
        ToastUtil.showShort("222");
        return false;
    }
}
