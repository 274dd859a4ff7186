/*
 * Holds the fixed list of eight preset phrases shown as tags on the leave-message screen. The list
 * is filled once in the constructor, and getData returns that same list object.
 */
package com.valtetor.slzd.mvp.home;

import java.util.ArrayList;
import java.util.List;

public class LeaveMessageModel {
    private final List<String> mData = new ArrayList<>();
    LeaveMessageModel(){
        setData();
    }
    private void setData(){
        mData.add("车内有家属");
        mData.add("可直接电话联系我");
        mData.add("不介意接中途单");
        mData.add("只限同性乘客");
        mData.add("车内不抽烟、不进食");
        mData.add("全程高速");
        mData.add("爱聊天，路上无聊");
        mData.add("车内有宠物");
    }
    public List<String> getData(){
        return mData;
    }
}
