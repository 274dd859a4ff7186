/*
 * Turns one JPush custom message into the app's reaction. The constructor keeps the raw JSON and
 * its numeric code. start() drops a message whose code and order id both match the pair last
 * stored in SlzdApplication, stores the new pair, and then disposeCode maps the code to a handler.
 * Each handler checks ActivityManage's top activity: with one, it calls a BaseActivity method or
 * starts a dialog activity; without one, it speaks a prompt through VoiceUtil, starts a dialog
 * activity, or does nothing. setAudio and the play-done callbacks share the saved music volume so
 * it can be restored.
 */
package com.valtetor.slzd.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;

import com.valtetor.slzd.R;
import com.valtetor.slzd.application.ActivityManage;
import com.valtetor.slzd.application.SlzdApplication;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.JpshOrderPayExpress;
import com.valtetor.slzd.bean.PushAuth;
import com.valtetor.slzd.mvp.MainActivity;
import com.valtetor.slzd.mvp.SendOrderActivity;
import com.valtetor.slzd.mvp.SplashActivity;
import com.valtetor.slzd.mvp.home.RouteMessageActivity;
import com.valtetor.slzd.mvp.home.express.ExpressOrderInfoActivity;
import com.valtetor.slzd.mvp.home.rrb.HelpGiveActivity;
import com.valtetor.slzd.mvp.home.rrb.HelpManageActivity;
import com.valtetor.slzd.mvp.home.rrb.RrbDialogActivity;
import com.valtetor.slzd.mvp.login.Login;
import com.valtetor.slzd.mvp.me.approve.ApproveActivity;
import com.valtetor.slzd.mvp.order.TurnOrderDialog;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.LoginVerifyUtil;
import com.valtetor.slzd.utils.MediaPlayerUtils;
import com.valtetor.slzd.utils.StatusAndMsgUitl;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.utils.VoiceUtil;
import com.valtetor.slzd.view.OrderAlertDialog;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveHandle {

    /**
     * Stays 0 when the JSON cannot be parsed or has no integer code; start() still handles it, and
     * disposeCode has no case for 0.
     */
    private int mCode;
    private String mOrderInfo;
    /**
     * Set by setAudio. mStreamVolume holds the music volume from before it was raised to the
     * maximum, and each play-done callback writes it back.
     */
    private AudioManager mAudioManager;
    private int mStreamVolume;

    public ReceiveHandle(String orderInfo) {
        try {
            JSONObject json = new JSONObject(orderInfo);
            int code = json.getInt("code");
            mCode = code;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The raw string is stored even when parsing failed, and every handler receives it
        // unchanged.
        mOrderInfo = orderInfo;
    }

    public void start() {
        // The order id and the code together form the key used to suppress repeats.
        int orderId = StatusAndMsgUitl.getOrderId(mOrderInfo);
        // A message is skipped only when both values match the last dispatched pair. For example,
        // code 2111 for order 5 right after 2111/5 is dropped, but 2113/5 is handled. The pair is
        // stored before dispatch, so an identical repeat is blocked even if the handler fails.
        if (mCode != SlzdApplication.getPushCode() || orderId != SlzdApplication.getOrderId()) {
            SlzdApplication.setOrderId(orderId);
            SlzdApplication.setPushCode(mCode);
            disposeCode(mOrderInfo);
        }
    }

    private void disposeCode(String pushData) {
        // A code with no case, including 0 from a parse failure, does nothing.
        switch (mCode) {
            case 66812:   //人人帮新订单
                // Five codes share rrbOrderNew. Its int argument picks the path: 2 and 4 go
                // through the main screen first, and 1 also plays a sound.
                rrbOrderNew(pushData,1);
                break;
            case 66814:   //人人帮订单支付
                rrbOrderNew(pushData, 2);
                break;
            case 66816: //人人帮订单取消
                rrbOrderNew(pushData, 3);
                break;
            case 66817:
                rrbOrderNew(pushData, 4);
                break;
            case 50008:
                rrbOrderNew(pushData, 5);
                break;

            case 2111:   //货急送新订单
                // newOrder, payOrder and OrderCancel use the same string type for each order
                // family, so "2" here and "1" and "3" below must stay matched across all three
                // methods.
                newOrder("2", pushData);
                break;
            case 2113:   //货急送支付
                payOrder("2", pushData);
                break;
            case 2110://货急送取消
                OrderCancel("2", pushData);
                break;

            case 2131:    //顺风车新订单
                newOrder("1", pushData);
                break;
            case 2133:    //顺风车支付
                payOrder("1", pushData);
                break;
            case 2130: //顺风车取消
                OrderCancel("1", pushData);
                break;
            case 2121:    //快递新订单
                newOrder("3", pushData);
                break;
            case 2123:    //快递支付
                payOrder("3", pushData);
                break;
            case 2120: //快递取消
                OrderCancel("3", pushData);
                break;
            case 70001:
            case 70002:
            case 70003:
                // These three codes share one handler, which opens the turn-order dialog with the
                // raw data.
                toTurnDialog(pushData);
                break;
            case 2161:  //闪送新订单提醒
                // The int given here is passed on as the type extra to SendOrderActivity.
                sendOrderDialog(pushData, 1);
                break;
            case 2171: //闪送预留订单到时提醒
                sendOrderDialog(pushData, 2);
                break;
            case 2181: //闪送预约订单通知下单
                sendOrderDialog(pushData, 3);
                break;
            case 66830: //闪送预留订单取消
                sendOrderDialog(pushData, 4);
                break;
            case 2231: //客户预约
                // Two codes reach clientMe with different type strings, which are passed on to
                // clientAboutMe.
                clientMe("4", pushData);
                break;
            case 2211: //客户预约
                clientMe("5", pushData);
                break;

            case 2888:  //订单超时
                orderOutTime(pushData, 1);
                break;
            case 2889:  //预约订单超时
                orderOutTime(pushData, 2);
                break;
            case 2417:      //认证审核结果
                toApproveOK(pushData, 1);
                break;
            case 2418:   //认证审核结果
                toApproveOK(pushData, 2);
                break;
            case 2419: //认证审核结果
                toApproveOK(pushData, 3);
                break;
            case 79999:
                toRemarkDialog();
                break;

            case 2500: //别名不一致时重新登录
                // The cached alias is read with a null default. If nothing is cached or the pushed
                // alias matches, the method returns without logging in. If the JSON has no alias
                // field, the exception is printed and the user is still sent to login.
                try {
                    JSONObject json = new JSONObject(pushData);
                    String alias = json.getString("alias");
                    String aliasDb = CacheSPUtil.getString("alias", null);
                    if (TextUtils.isEmpty(aliasDb) || alias.equals(aliasDb)) {
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LoginVerifyUtil.toLogin();
                break;
        }
    }

    /**
     * 同城配送的提示声音
     */
    private void newOrder(String type, final String pushData) {
        setAudio();
        int sound = -1;
        switch (type) {
            case "1":
                sound = R.raw.shunfengche;
                break;
            case "2":
                sound = R.raw.wuliu;
                break;
            case "3":
                sound = R.raw.kuaidi;
                break;
        }
        // Only types "1" to "3" get a sound and a popup; any other type ends here.
        if (sound == -1)
            return;
        // The callback restores the volume that setAudio saved once playback ends. The popup below
        // is shown without waiting for the sound.
        MediaPlayerUtils.mediaPlay(UiUtil.getContext(), sound, new MediaPlayerUtils.OnPlayDoneListener() {
            @Override
            public void onPlayDone() {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mStreamVolume, 0);
            }
        });
        //弹窗
        Activity currentActivity = ActivityManage.getTopActivity();
        // A BaseActivity on top shows the order itself. Otherwise a separate OrderAlertDialog
        // activity is started with the raw data.
        if (currentActivity != null && currentActivity instanceof BaseActivity) {
            ((BaseActivity) currentActivity).newOrder(pushData);
        } else {
            Intent dialog = new Intent(UiUtil.getContext(), OrderAlertDialog.class);
            dialog.putExtra("pushData", pushData);
            dialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UiUtil.getContext().startActivity(dialog);
        }
    }

    /**
     * 人人帮的提示声音
     */
    private void rrbOrderNew(final String order, final int type) {
        // Each cast below assumes the tracked top activity extends BaseActivity.
        Activity currentActivity = ActivityManage.getTopActivity();
        if (currentActivity != null) {     //有界面
            // Types 2 and 4 are shown from the main screen. From any other screen, toMainPush runs
            // first and the dialog appears 700 ms later.
            if (type == 2 || type == 4) {
                //不在首页时先回到首页再弹窗
                if (!(currentActivity instanceof MainActivity)) {
                    ((BaseActivity) currentActivity).toMainPush();
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The task cancels its own timer on its single run. It reads the top
                            // activity again because toMainPush may have changed it during the
                            // wait.
                            timer.cancel();
                            Activity currentActivity = ActivityManage.getTopActivity();
                            if (currentActivity != null) {
                                ((BaseActivity) currentActivity).rrbDialogPayAndCancel(order, type);
                            }
                        }
                    }, 700);
                } else {
                    ((BaseActivity) currentActivity).rrbDialogPayAndCancel(order, type);
                }
            } else {
                if (type == 1) {
                    setAudio();
                    MediaPlayerUtils.mediaPlay(UiUtil.getContext(), R.raw.renrenb, new MediaPlayerUtils.OnPlayDoneListener() {
                        @Override
                        public void onPlayDone() {
                            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mStreamVolume, 0);
                        }
                    });
                }
                ((BaseActivity) currentActivity).rrbDialogPayAndCancel(order, type);
            }
        } else {  ///弹窗
            // With no activity on top, type 1 plays the sound while types 2 and 3 speak their
            // matching text. RrbDialogActivity is then started with the raw order and the type.
            String soundMsg = "";
            switch (type) {
                case 1:
                    soundMsg = "你有一个新的同城配送订单";
                    break;
                case 2:
                    soundMsg = "你有一个同城配送订单已支付";
                    break;
                case 3:
                    soundMsg = "您有一个同城配送订单已取消";
                    break;
            }
            if (type == 1) {
                setAudio();
                MediaPlayerUtils.mediaPlay(UiUtil.getContext(), R.raw.renrenb, new MediaPlayerUtils.OnPlayDoneListener() {
                    @Override
                    public void onPlayDone() {
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mStreamVolume, 0);
                    }
                });
            } else {
                VoiceUtil.getVoice().setText(soundMsg);
            }
            Intent intent = new Intent(UiUtil.getContext(), RrbDialogActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("orderInfo", order);
            intent.putExtra("type", type);
            UiUtil.getContext().startActivity(intent);
        }

    }

    /**
     * 转单
     */
    private void toTurnDialog(String pushData) {
        Activity currentActivity = ActivityManage.getTopActivity();
        // From these four screens MainActivity is started first. TurnOrderDialog is started with
        // the raw data in every case.
        if (currentActivity instanceof ExpressOrderInfoActivity || currentActivity instanceof HelpManageActivity ||
                currentActivity instanceof HelpGiveActivity || currentActivity instanceof RouteMessageActivity) {
            Intent intent = new Intent(UiUtil.getContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UiUtil.getContext().startActivity(intent);
        }
        Intent intent = new Intent(UiUtil.getContext(), TurnOrderDialog.class);
        intent.putExtra("turnInfo", pushData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UiUtil.getContext().startActivity(intent);
    }

    //设置音量
    private void setAudio() {
        // Saves the current music volume and then sets the stream to its maximum. For example, a
        // level of 5 out of 15 is saved as 5 and raised to 15 until the play-done callback sets 5
        // again.
        mAudioManager = (AudioManager) UiUtil.getContext().getSystemService(Context.AUDIO_SERVICE);
        mStreamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
    }

    /**
     * 支付
     */
    private void payOrder(String type, String pushData) {
        // The cast comes before the null check, so the top activity must be either a BaseActivity
        // or null.
        BaseActivity currentActivity = (BaseActivity) ActivityManage.getTopActivity();
        if (currentActivity == null) {//没有界面于前台
            // With no activity on top, the only output is a spoken prompt naming the order family.
            String sound = "";
            switch (type) {
                case "1":
                    sound = "顺风车";
                    break;
                case "2":
                    sound = "货急送";
                    break;
                case "3":
                    sound = "快递";
                    break;
            }
            VoiceUtil.getVoice().setText("你有" + sound + "订单被支付请前去查看");
            return;
        }
        if (type.equals("3")) {     //快递
            // For an express order open on its detail screen, that screen is started again when
            // the ids match, and the pushed sound text is spoken either way. Any other screen
            // passes the data to newOrderPay.
            if (currentActivity != null && currentActivity instanceof ExpressOrderInfoActivity) {
                int currentOrderID = ((ExpressOrderInfoActivity) currentActivity).getOrderID();
                JpshOrderPayExpress expressPay = GsonUtil.Json2bean(pushData, JpshOrderPayExpress.class);
                String orderId = expressPay.getData().getOrderInfo().getId();
                // The pushed id is a string parsed with Integer.valueOf, so a non-numeric id
                // throws NumberFormatException.
                if (currentOrderID == Integer.valueOf(orderId)) {  //当前页面的id
                    Intent expressIntent = new Intent(UiUtil.getContext(), ExpressOrderInfoActivity.class);
                    expressIntent.putExtra("orderID", Integer.valueOf(orderId));
                    currentActivity.startActivity(expressIntent);
                }
                VoiceUtil.getVoice().setText(expressPay.getSound());
            } else {
                currentActivity.newOrderPay(pushData, type);
            }
        } else {
            // For types "1" and "2", MainActivity is started first, and then newOrderPay is called
            // on the top activity if it is a BaseActivity.
            currentActivity.startActivity(UiUtil.creationIntent(MainActivity.class));
            Activity topActivity = ActivityManage.getTopActivity();
            if (topActivity instanceof BaseActivity) {
                ((BaseActivity) topActivity).newOrderPay(pushData, type);
            }
        }

    }

    /**
     * 订单取消
     */
    private void OrderCancel(String type, final String orderInfo) {
        // With no activity, only a voice prompt is given. On MainActivity the cancel is passed
        // straight in. On any other screen, toMainPush runs first and the cancel reaches the new
        // top activity 700 ms later.
        final BaseActivity currentActivity = (BaseActivity) ActivityManage.getTopActivity();
        if (currentActivity == null) {
            VoiceUtil.getVoice().setText("您有个订单被取消");
            return;
        }
        if (currentActivity instanceof MainActivity) {
            currentActivity.OrderCancel(orderInfo);
        } else {
            currentActivity.toMainPush();
            // The Handler binds to the calling thread's Looper, so the delayed run happens on the
            // thread that received the push.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseActivity currentActivity = (BaseActivity) ActivityManage.getTopActivity();
                    currentActivity.OrderCancel(orderInfo);
                }
            }, 700);
        }
    }

    /**
     * 客户预约提醒
     */
    private void clientMe(String type, String pushData) {
        BaseActivity currentActivity = (BaseActivity) ActivityManage.getTopActivity();
        // Any top activity receives the data and the type string through clientAboutMe; with no
        // activity a fixed voice prompt is spoken.
        if (currentActivity != null) {
            currentActivity.clientAboutMe(pushData, type);
        } else {
            VoiceUtil.getVoice().setText("有客户预约您的行程");
        }
    }

    /**
     * 用户认证审核结果
     */
    private void toApproveOK(String pushData, int type) {
        PushAuth pushAuth = GsonUtil.Json2bean(pushData, PushAuth.class);
        //记录认证状态
        CacheSPUtil.putInt("expressState", pushAuth.getData().getExpressAuthStatus());
        CacheSPUtil.putInt("auth_status", pushAuth.getData().getAuthStatus());
        CacheSPUtil.putInt("rrbauth",pushAuth.getData().getRrbAuth());
        CacheSPUtil.putInt("expressAuthType",pushAuth.getData().getExpressAuthType());
        Activity currentActivity = ActivityManage.getTopActivity();
        // MainActivity gets the raw data and the type, and ApproveActivity reloads its info. Any
        // other case, including no activity, speaks a prompt.
        if (currentActivity != null && currentActivity instanceof MainActivity) {
            ((MainActivity) currentActivity).UpdateAppraise(pushData, type);
        } else if (currentActivity != null && currentActivity instanceof ApproveActivity) {
            ((ApproveActivity) currentActivity).setAuthInfo();
        } else {
            VoiceUtil.getVoice().setText("您有新的认证提示");
        }
    }

    /**
     * 启动页和登录页之外弹出remark弹窗
     */
    private void toRemarkDialog() {
        Activity currentActivity = ActivityManage.getTopActivity();
        // Nothing happens on the splash or login screen or with no activity. Any other top
        // activity is cast to BaseActivity for remarkDialog.
        if (currentActivity instanceof SplashActivity || currentActivity instanceof Login) {
            //不做操作
        } else if (currentActivity != null) {
            ((BaseActivity) currentActivity).remarkDialog();
        }
    }

    /**
     * @param type     1.新订单 2.预留订单到时提醒
     *                 3.预约订单通知下单 4.预留订单取消
     */
    private void sendOrderDialog(final String pushData, final int type) {
        Activity currentActivity = ActivityManage.getTopActivity();
        // With no activity, the message's sound field is spoken. A message without that field only
        // prints the exception.
        if (currentActivity == null) {
            try {
                JSONObject jsonObject = new JSONObject(pushData);
                String sound = jsonObject.getString("sound");
                VoiceUtil.getVoice().setText(sound);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // Whatever screen is on top, SendOrderActivity is started in a new task with the raw
            // data and the type.
            Intent intent = new Intent(UiUtil.getContext(), SendOrderActivity.class);
            intent.putExtra("orderInfo", pushData);
            intent.putExtra("type", type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UiUtil.getContext().startActivity(intent);
        }
    }

    /**
     * @param outTimeType 1.订单  2.预约订单
     */
    private void orderOutTime(String pushData, int outTimeType) {
        Activity currentActivity = ActivityManage.getTopActivity();
        if (currentActivity != null && currentActivity instanceof BaseActivity) {
            try {
                // title, content and sound must all be present; if any is missing, the exception
                // is printed and nothing is shown.
                JSONObject jsonObject = new JSONObject(pushData);
                String title = jsonObject.getString("title");
                String content = jsonObject.getString("content");
                String sound = jsonObject.getString("sound");
                ((BaseActivity) currentActivity).setCancelOutTime(title, content, outTimeType,sound);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // When the top activity is missing or is not a BaseActivity, a fixed voice prompt is
            // spoken instead.
            VoiceUtil.getVoice().setText("订单超时取消");
        }

    }

}
