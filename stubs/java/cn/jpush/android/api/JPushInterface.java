// Stand-in for the JPush SDK (not served by any registry): keeps the alias on the device and answers alias calls with the SDK's RECEIVE_MESSAGE broadcast.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    /**
     * The SDK registers the alias with the JPush server and reports the outcome later; here it is
     * only saved on the device and answered at once with code 0.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        answer(context, sequence, alias);
    }

    public static void getAlias(Context context, int sequence) {
        answer(context, sequence, context.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
    }

    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().remove("alias").apply();
        answer(context, sequence, null);
    }

    private static void answer(Context context, int sequence, String alias) {
        Intent intent = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE");
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra("sequence", sequence);
        intent.putExtra("alias", alias);
        intent.putExtra("code", 0);
        context.sendBroadcast(intent);
    }

    /**
     * Always true here; the SDK reports its real connection state.
     */
    public static boolean getConnectionState(Context context) {
        return true;
    }

    public static void resumePush(Context context) {
    }

    public static void clearLocalNotifications(Context context) {
    }
}
