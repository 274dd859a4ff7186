/*
 * Static helpers that use the application Context to reach resources, screen metrics, intents and
 * raw files. They also toggle the status-bar icon mode through reflection on two vendor window
 * variants, write money amounts into TextViews with smaller decimals, and open an app-permission
 * screen. Every resource helper goes through getContext, so all of them share the one application
 * Context.
 */
package com.valtetor.slzd.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valtetor.slzd.application.SlzdApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;

/**
 * 获取ui信息的工具
 */

public class UiUtil {
    /**
     * 获取App的上下文
     *
     * @return
     */
    public static Context getContext() {
        return SlzdApplication.getContext();
    }

    /**
     * 获取抽里面的资源
     *
     * @return
     */
    public static Resources getResources() {
        return getContext().getResources();
    }

    /**
     * 获取屏幕的密度
     *
     * @return
     */
    public static float getScreenDensity() {
        return getResources().getDisplayMetrics().density;
    }

    /**
     * 把设备独立像素转换成设备像素
     *
     * @param dpiValue 设备独立像素的单位长度
     * @return
     */
    public static int dpi2px(int dpiValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: at density
        // 1.5, 5dp gives 7.5 + 0.5 = 8px.
        return (int) (getScreenDensity() * dpiValue + 0.5);
    }

    /**
     * 把设备像素转换成设备独立像素
     *
     * @param pixelValue 设备像素的单位
     * @return
     */
    public static int px2dpi(int pixelValue) {
        // Same rounding in the other direction: 100px at density 2.75 is 36.36, and adding 0.5
        // then truncates to 36dp.
        return (int) (pixelValue / getScreenDensity() + 0.5);
    }

    /**
     * 获取屏幕宽度的像素
     *
     * @return
     */
    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度的像素
     *
     * @return
     */
    public static int getHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取drawable资源
     *
     * @param id 资源文件的id
     * @return
     */
    public static Drawable getDrawable(int id) {
        return getResources().getDrawable(id);
    }

    /**
     * 创建一个指定跳转的intent
     *
     * @param clazz 指定的类
     * @return
     */
    public static Intent creationIntent(Class clazz) {
        return new Intent(getContext(), clazz);
    }

    /**
     * 设置Flyme手机的状态栏的字体颜色
     *
     * @param window  当前Activity的真实窗口
     * @param isFIcon 设置的色值
     * @return
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean isFIcon) {
        // Reads a flag bit from a static field and sets or clears it in the per-window flags field
        // of this window's LayoutParams. If either field is absent or inaccessible, the exception
        // is swallowed and false is returned with the window unchanged.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // getInt(null) works here because the bit field is static; the flags value is read
                // from this window's own params.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isFIcon) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // setAttributes hands the edited params back to the window so the changed flag
                // takes effect.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 设置MIUI手机的状态栏的字体颜色
     *
     * @param window  当前Activity的真实窗口
     * @param isFIcon 设置的色值
     * @return
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean isFIcon) {
        // Loads the flag constant by class name and calls the window's setExtraFlags(value, mask)
        // by reflection. Because the flag is passed as the mask, only that bit changes: it is set
        // when isFIcon is true and cleared by passing 0 otherwise. A missing class, field or
        // method lands in the catch and returns false.
        boolean result = false;
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (isFIcon) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 获取自定义颜色
     *
     * @param id
     * @return
     */
    public static int getColors(int id) {
        return getResources().getColor(id);
    }

    /**
     * 根据raw文件的id读取它的InputStream
     *
     * @param id raw中的文件id
     * @return
     */
    public static InputStream getRaw(int id) {
        return getResources().openRawResource(id);
    }


    /**
     * 读取json文件,并把它转换成String最终返回
     *
     * @param id       raw文件中的json
     * @param encoding 读取出来的String的包含的格式
     * @return
     */
    public static String getReadRawJson(int id, String encoding) throws IOException {
        // Lines are appended without separators, so line breaks in the raw file are dropped. The
        // encoding name must be one the platform supports, or the reader constructor throws
        // UnsupportedEncodingException.
        InputStream raw = getRaw(id);
        StringBuffer stringBuffer = null;
        String line;
        if (raw != null) {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(raw, encoding));
            stringBuffer = new StringBuffer();
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
            bufferedReader.close();
            return stringBuffer.toString();
        }

        return "";
    }

    /**
     * 把double格式化成带2位小数的字符串
     * @param str
     * @return
     */
    public static String setPicIntToDouble(double  str){
         // The pattern "#0.00" keeps at least one integer digit and exactly two decimals: 0.5
         // gives "0.50" and 12 gives "12.00". The decimal separator follows the default locale.
         return new DecimalFormat("#0.00").format(str);
    }

    /**
     * 把金额格式化成带￥前缀和2位小数的文本、小数部分用较小的字号显示
     * @param str 传入的金额
     * @param  textView 需要显示的textView控件
     */
    public static void setPicIntToDoubleSting(double  str, TextView textView){
        String mVa  = setPicIntToDouble(str);
        SpannableString temp = new SpannableString("￥" + mVa);
        // Offsets account for the "￥" prefix. For mVa "12.50", the text "￥12.50" has length 6 and
        // the span covers 3..6, which is ".50". It is drawn at 12dp converted to pixels, since
        // AbsoluteSizeSpan here takes pixels.
        temp.setSpan( new AbsoluteSizeSpan(UiUtil.dpi2px(12)),mVa.length() - 2,mVa.length() + 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(temp);
    }

    /**
     * 把传入的分转换成带2位小数、以元为单位并带￥前缀的文本、小数部分用较小的字号显示
     * @param str 传入的分的单位
     * @param  textView 需要显示的textView控件
     */
    public static void setPicIntToDoubleSting(String str, TextView textView){
        double va = Double.valueOf(str);
        // str holds hundredths of the unit and must parse as a number, or Double.valueOf throws.
        // For example, "1250" becomes 12.5 and is shown as "￥12.50" with the same small-decimal
        // span.
        String mVa  = setPicIntToDouble(va/100);
        SpannableString temp = new SpannableString("￥" + mVa);
        temp.setSpan( new AbsoluteSizeSpan(UiUtil.dpi2px(12)),mVa.length() - 2,mVa.length() + 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(temp);
    }

    /**
     * 把值格式化成带2位小数的文本、小数部分用较小的字号显示
     * @param str
     * @param  textView 需要显示的textview
     */
    public static void setPicIntToDoubleString2(double  str, TextView textView){
        String mVa  = setPicIntToDouble(str);
        SpannableString temp = new SpannableString(mVa);
        // There is no prefix here, so the span starts three characters from the end: in "12.50" it
        // shrinks ".50" at indices 2..5.
        temp.setSpan(new AbsoluteSizeSpan(UiUtil.dpi2px(12)),mVa.length() - 3,mVa.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(temp);
    }


    public static String getPackageName() {
        return getContext().getPackageName();
    }
    /**
     * Tries the vendor permission-editor action with this package name. If starting it throws, the
     * stack trace is printed and the standard app-details settings page for the package opens
     * instead. Both paths use request code 2, so onActivityResult sees the same code either way.
     */
    public static void gotoMiuiPermission(Activity activity) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", getPackageName());
        try {
            activity.startActivityForResult(intent, 2);
        } catch (Exception e) {
            e.printStackTrace();
            Intent fallback = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null));
            activity.startActivityForResult(fallback, 2);
        }
    }
}
