/*
 * Shows or hides photo-area views, passed in a map keyed by the string constants below, according
 * to an integer order status. The constructor stores the map and applies the first status at once,
 * and setStatus can be called again later to re-apply. Status 2 shows the left and tip areas and
 * hides the right ones, 8 does the same and then sets the tip text, and 4 and 5 show every view in
 * the map. Other statuses change nothing. The map must hold each key the chosen branch reads, and
 * the PHOTO_LEFT_TIP view must be a TextView.
 */
package com.valtetor.slzd.mvp.home.rrb;

import android.view.View;
import android.widget.TextView;

import java.util.Map;

public class HelpGivePhotoUIHelper
{
    //上传订单货物图片总区域
    public static final String PHOTO_ALL = "PhotoAll";
    //上传订单货物图片右侧区域
    public static final String PHOTO_RIGHT = "photoRight";
    //提示上传的图片的是取货还是收货,需要修改的内容
    public static final String PHOTO_LEFT_TIP = "photoLeftTop";

    //提示上传的图片的是取货还是收货,默认提示题材
    public static final String PHOTO_RIGHT_TIP = "photoRightTip";
    //左侧图片相关区域
    public static final String PHOTO_LEFT = "photoLeft";

    /**
     * The constructor keeps the caller's map itself, so views the caller adds or removes later are
     * seen by the next setStatus call.
     */
    Map<String,View> mViews;

    private int mStatus;

    public HelpGivePhotoUIHelper(Map<String,View> views,int status)
    {
        mViews = views;
        setStatus(status);

    }

    /*
    根据订单状态页面的显示
     */
    private void statusChangeUI()
    {
        switch (mStatus){
            case 2:
                //已经拉取订单 显示货物清单相关信息
                joinOrderUi();
                break;
            case 8:
                //订单完成
                orderDoneUi();
                break;
            case 4:
            case 5:
                orderEnd();
                break;
        }
    }

    /**
     * 设置订单的状态
     * @param status
     */
    public void setStatus(int status)
    {
        mStatus = status;
        //由状态决定页面
        statusChangeUI();
    }
    /*
    拉取订单状态下的relativelayout显示和隐藏
     */
    private void joinOrderUi()
    {
        mViews.get(PHOTO_ALL).setVisibility(View.VISIBLE);
        mViews.get(PHOTO_LEFT).setVisibility(View.VISIBLE);
        mViews.get(PHOTO_LEFT_TIP).setVisibility(View.VISIBLE);
        // 隐藏拍照区，显示图列
        mViews.get(PHOTO_RIGHT).setVisibility(View.GONE);
        mViews.get(PHOTO_RIGHT_TIP).setVisibility(View.GONE);
    }
    /*
    当整个订单结束时候的显示方式
     */
    private void orderDoneUi()
    {
        // Reuses the status-2 layout, then replaces only the tip text.
        joinOrderUi();
        ((TextView)mViews.get(PHOTO_LEFT_TIP)).setText("送达图片");
    }

    /**
     * 当订单结束时候的显示方式
     */
    private void orderEnd(){
        // Walks every key rather than just the constants, so any extra view the caller put in the
        // map is made visible too.
        for (String key : mViews.keySet()) {
            if (key.equals(PHOTO_LEFT_TIP)){
                ((TextView)mViews.get(PHOTO_LEFT_TIP)).setText("取货图片");
            }
            mViews.get(key).setVisibility(View.VISIBLE);
        }
    }
}
