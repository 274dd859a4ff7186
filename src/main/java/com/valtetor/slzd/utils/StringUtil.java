/*
 * Static text helpers: one cleans a phone-number input by stripping spaces, and two turn a count
 * of seconds into display text. No state is kept between calls.
 */
package com.valtetor.slzd.utils;

import android.text.TextUtils;

public class StringUtil {
    /**
     * 去除传入的字符串里面的空格，然后再传出
     * @param charSequence 输入的手机号码
     * @return
     */
    public static String phoneDeleteSpace(CharSequence charSequence){
        // Inputs shorter than 11 characters return "" at once, so any non-empty result comes from
        // an input of at least 11 characters.
        if(charSequence.length() < 11){
            return "";
        }

        String result = "";

        // This check uses the untrimmed text, so the result is non-empty only when the input holds
        // a space somewhere. For example, "138 1234 5678" gives "13812345678", while an input with
        // no space gives "".
        boolean  spaceIsEnd = charSequence.toString().contains(" ");
        String temp = charSequence.toString().trim();
        if (temp.contains(" ")){
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < temp.length(); i++) {
                if (temp.charAt(i) != ' ') {
                    stringBuffer.append(temp.charAt(i));
                }
            }
            result = stringBuffer.toString();
        }else {
            if (spaceIsEnd){
                result = temp;
            }else {
                result = "";
            }
        }


        return result;
    }

    /**
     * 把秒数转换成时分秒格式
     *
     * @param time 秒数
     */
    public static String timeFormatString(int time) {
        // Example 3725: hour is 1, minute is (3725-3600)/60 = 2 and second is 5, giving "1时2分5秒".
        // Zero parts are left out, so 3600 gives "1时" and 0 gives "0".
        int hour = time / 3600;
        int minute = (time - hour * 60 * 60) / 60;
        int second = time % 60;
        StringBuilder stringBuilder = new StringBuilder();
        if (hour > 0) {
            stringBuilder.append(hour);
            stringBuilder.append("时");
        }
        if (minute > 0) {
            stringBuilder.append(minute);
            stringBuilder.append("分");
        }
        if (second > 0) {
            stringBuilder.append(second);
            stringBuilder.append("秒");
        }

        return TextUtils.isEmpty(stringBuilder)?"0":stringBuilder.toString();
    }

    /**
     * 把秒数转换成分秒(00:00) 格式
     *
     * @param mTime 秒数
     */
    public static String timeFormatMMSS(int mTime) {
        StringBuffer result = new StringBuffer();
        // Minutes are neither capped nor padded, and seconds are padded to two digits: 125 gives
        // "2:05" and 3700 gives "61:40".
        result.append((mTime / 60) + "");
        result.append(":");
        int sTime = mTime % 60;
        String mimuts = sTime < 10 ? "0" + (sTime) : "" + sTime;
        result.append(mimuts);
        return result.toString();
    }
}
