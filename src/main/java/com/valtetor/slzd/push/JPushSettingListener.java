/*
 * Reacts to JPush alias operation results. Only a result with sequence 666 is checked, and a
 * returned alias that does not contain the cached alias sends the user to login.
 */
package com.valtetor.slzd.push;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.LoginVerifyUtil;

public class JPushSettingListener extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage message) {
        int sequence  = message.getSequence();
        if(sequence == 666){
            String alias = message.getAlias();
            if(alias!=null && !alias.contains(CacheSPUtil.getString("alias",""))){
                LoginVerifyUtil.toLogin();
            }
        }
    }
}
