/*
 * A header view that counts down seconds. A Handler posts message 4 every second and each tick
 * rewrites the tip text; when the count runs out, the view hides itself and calls the zero
 * listener. startTime or setVisible begins a run, and countdownViewEnd stops it.
 */
package com.valtetor.slzd.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtetor.slzd.R;
import com.valtetor.slzd.utils.AnimationUtil;

/**
 * 倒计时的头部
 */

public class CountdownView extends RelativeLayout{

    /**
     * Seconds left; -1 marks a stopped countdown so that a late tick is ignored.
     */
    private int mTime;

    /**
     * A value of 0 selects the 则转单失败 suffix; any other value selects 自动拒绝.
     */
    private int mType;

    private TextView tip;

    private CountdownZeroListener mListener;

    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {

            if (mHandler == null || mTime == -1 || msg.what != 4){
                return;
            }

            // Trace startTime(10): 10 shows at once and mTime becomes 8. Ticks one to seven then
            // show 7 down to 1, and the eighth tick hides the view and calls the listener.
            if (--mTime > 0){
                setTimeFormat(mTime);
                mHandler.sendEmptyMessageDelayed(4, 1000);
            }else {
                setGone();
                if (mListener != null){
                    mListener.timeZeroListener();
                }
            }

        }
    };

    public CountdownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View inflate = RelativeLayout.inflate(context, R.layout.view_countdown, this);
        tip = (TextView)inflate.findViewById(R.id.view_tv_countdown_tip);
    }

    public void startTime(int time, int type){
         mType = type;
         mTime = time - 2;
         setTimeFormat(time);
         // Clearing pending ticks first keeps a restart from running two tick chains at once.
         mHandler.removeMessages(4);
         mHandler.sendEmptyMessageDelayed(4, 1000);
    }


    private void setTimeFormat(int time){

         // 125 gives "剩余2分5秒", 120 gives "剩余2分" and 45 gives "剩余45秒"; each is followed by a tab
         // and the timeout suffix.
         int mi = time / 60;
         int s = time % 60;

        String tupe = (mType != 0) ? "自动拒绝" :"则转单失败";

         StringBuilder sb = new StringBuilder();
         sb.append("剩余");

         if (mi > 0){
             if (s == 0){
                 sb.append(mi).append("分");
             }else {
                 sb.append(mi).append("分").append(s).append("秒");
             }
         }else {
             sb.append(s).append("秒");
         }
        sb.append("\t");
        sb.append("超时");
        sb.append(tupe);
        if (tip != null) {
            tip.setText(sb.toString());
        }
    }

    public void countdownViewEnd(boolean isSwitch){

        // Removes every pending message and sets mTime to -1. With isSwitch true, the handler and
        // tip are also released, after which startTime would throw on the null handler.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mTime = -1;
        }

        if (isSwitch){
            mHandler = null;
            tip = null;
        }
    }

    public interface CountdownZeroListener{
        void timeZeroListener();
    }

    public void setCountdownZeroListener(CountdownZeroListener listener){
        mListener  = listener;
    }

    /**
     * 设置可视
     */
    public void setVisible(int time,int type){
        // Starts the countdown before the view is made visible.
        startTime(time,type);
        setVisibility(View.VISIBLE);
    }

    /**
     * 设置不可视
     */
    public void setGone(){
        setVisibility(View.GONE);
        setAnimation(AnimationUtil.moveToViewBottom());
    }
}
