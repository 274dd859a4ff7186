/*
 * Receives JPush broadcasts and branches on the intent action. A registration id is only logged. A
 * custom message with a non-empty body goes to ReceiveHandle, which parses and dispatches it.
 * Opening a notification clears every shown notification and brings MainActivity forward unless it
 * is already on top. printBundle builds the log text from all extras and expands the JSON extra
 * field into one line per inner key. Any exception in onReceive is caught and printed, so one bad
 * broadcast cannot crash the receiver.
 */
package com.valtetor.slzd.push;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.valtetor.slzd.application.ActivityManage;
import com.valtetor.slzd.mvp.MainActivity;
import com.valtetor.slzd.utils.LogUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A broadcast without extras leaves bundle null, and the resulting exception ends up
            // in the outer catch.
            Bundle bundle = intent.getExtras();
            // Read for every action, but it is only used in the received-message branch.
            String pushData = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            LogUtil.Log_d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                LogUtil.Log_d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                if (!TextUtils.isEmpty(pushData)) {
                    // The constructor parses the message code, and start() dispatches in the
                    // calling thread, so the handling finishes inside onReceive.
                    new ReceiveHandle(pushData).start();
                }
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                // Clears both the JPush local notifications and, through NotificationManager,
                // every notification this app has shown.
                JPushInterface.clearLocalNotifications(context);//清除本地通知
                NotificationManager notificationManager = (NotificationManager)
                        context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
                //唤醒app到首页
                if (!(ActivityManage.getTopActivity() instanceof MainActivity)) {
                    // A null top activity also passes the instanceof check, so the main screen is
                    // started when no activity is tracked.
                    Intent i = new Intent(context, MainActivity.class);
                    // An activity started from a context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                LogUtil.Log_d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id and connection state are stored as int and boolean, so they are
            // read with typed getters; every other key uses the generic get.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {

                    // A missing or empty extra JSON adds no line for that key.
                    continue;
                }

                // An extra that is not valid JSON adds nothing, and the loop moves on to the
                // remaining keys.
                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));

                    Iterator<String> it = json.keys();


                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each line keeps the outer key and adds the inner key and value, so an
                        // extra of {"a":1} adds one line ending in [a - 1].
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {

                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }
}
