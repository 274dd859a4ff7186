/*
 * Reads single fields from a server response given as a JSON string. Each getter parses the text
 * afresh and returns a fallback when parsing or the lookup fails: false for status, an empty
 * string for msg and data, and -1 for code and order id. Failures log the raw text through Log_e,
 * which prints only while isLog is on.
 */
package com.valtetor.slzd.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusAndMsgUitl {
    public static boolean getStatus(String result) {
        boolean status = false;
        try {
            status = new JSONObject(result).getBoolean("status");
        } catch (JSONException e) {
            LogUtil.Log_e("json",result);
            e.printStackTrace();
        }

        return status;
    }

    public static String getMsg(String result) {
        String msg = "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            // msg wins when it is present and non-null; otherwise message is read, and if that is
            // absent too, the exception leaves msg as "".
            if(!jsonObject.isNull("msg")){
                msg = jsonObject.getString("msg");
            }else {
                msg = jsonObject.getString("message");
            }

        } catch (JSONException e) {
            LogUtil.Log_e("json",result);
            e.printStackTrace();
        }
        return msg;
    }

    public static int getCode(String result)  {
        int code = -1;
        try {
            code = new JSONObject(result).getInt("code");
        } catch (JSONException e) {
            LogUtil.Log_e("json",result);
            e.printStackTrace();
        }
        return code;
    }

    public static String getData(String result) {
        String data = "";
        try {
            // When data is an object or array, getString returns its JSON text.
            data = new JSONObject(result).getString("data");
        } catch (JSONException e) {
            LogUtil.Log_e("json",result);
            e.printStackTrace();
        }
        return data;
    }

    /**
     *  获取订单id
     */
    public static int getOrderId(String result) {
        int data = -1;
        try {
            // Reads the id nested inside the data object, so {"data":{"id":7}} gives 7.
            data = new JSONObject(result).getJSONObject("data").getInt("id");
        } catch (JSONException e) {
            LogUtil.Log_e("json",result);
            e.printStackTrace();
        }
        return data;
    }
}
