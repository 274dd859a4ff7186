/*
 * Shows tips through one shared Toast whose text is replaced on each call, and cancels it one
 * second after the latest call through a delayed Runnable.
 */
package com.valtetor.slzd.utils;

import android.os.Handler;
import android.widget.Toast;

/**
 * 自定义Toast的工具类
 */
public class ToastUtil {

    private  static Toast toast = null;

    private static Handler handler = new Handler();


    private static Runnable runnable = new Runnable() {
        public void run() {
            toast.cancel();
        }
    };

    public static void showShort(String tip){
        // Removing the pending cancel first means an older timer cannot cut a new tip short.
        handler.removeCallbacks(runnable);
        if (toast == null) {
            toast = Toast.makeText(UiUtil.getContext(), tip, Toast.LENGTH_LONG);
        }else {
            toast.setText(tip);
        }
        handler.postDelayed(runnable,1000);
        toast.show();
    }
}
