/*
 * Feeds a list of order rows to a list view. For states "6" and "2" it also runs a one-second
 * timer that counts each row's remaining time down. The timer and getView share the row beans:
 * onTick decrements diffTime in place and notifyDataSetChanged asks the list to redraw. getView
 * then picks the countdown text, its colour and any spoken alert from the new value. Rows are
 * drawn through a ViewHolder kept in each view's tag so that recycled views skip the id lookups.
 */
package com.valtetor.slzd.adapter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.order.OrderListBean;
import com.valtetor.slzd.utils.StringUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.utils.VoiceUtil;

import java.util.List;

public class NewOderListAdapter extends CountDownAdapter {
    /**
     * The caller's list is stored, not copied, so the timer changes the caller's beans directly.
     */
    List<OrderListBean.DataBean.RowBean> mDate;
    private String mState;

    /**
     * state must be non-null, because stateIsCountDown calls equals on it.
     */
    public NewOderListAdapter(List<OrderListBean.DataBean.RowBean> date, String state) {
        mDate = date;
        mState = state;
        if (stateIsCountDown()) {
            // Runs for 24 hours at one tick per 1000 ms, so diffTime counts seconds. onFinish does
            // nothing, so values stay where they stopped.
            startCountDown(new CountDownTimer(1000 * 60 * 60 * 24, 1000) {
                @Override
                public void onTick(long l) {
                    //遍历调整数据
                    for (OrderListBean.DataBean.RowBean bean : mDate) {
                        int diffTime = bean.getDiffTime();
                        // Counts stop at zero, which getView shows as timed out.
                        if (diffTime > 0) {
                            diffTime--;
                            bean.setDiffTime(diffTime);
                        }
                    }
                    // Makes the list call getView again so the new counts are drawn.
                    notifyDataSetChanged();
                }

                @Override
                public void onFinish() {

                }
            });

        }
    }

    private boolean stateIsCountDown() {
        return mState.equals("6") || mState.equals("2");
    }

    @Override
    public int getCount() {
        return mDate.size();
    }

    @Override
    public OrderListBean.DataBean.RowBean getItem(int i) {
        return mDate.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is nothing to recycle. The row is inflated and its holder is
        // stored in the tag for reuse.
        if (view == null) {
            view = LinearLayout.inflate(UiUtil.getContext(), R.layout.item_order, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        OrderListBean.DataBean.RowBean bean = mDate.get(i);
        // INVISIBLE rather than GONE keeps the space of the start-address block reserved in the
        // row.
        if (TextUtils.isEmpty(bean.getBegin())) {
            viewHolder.mStartAddressAll.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mStartAddressAll.setVisibility(View.VISIBLE);
            viewHolder.mStartAddress.setText(bean.getBegin());
        }
        viewHolder.mEndAddress.setText(bean.getEnd());
        viewHolder.mHint.setText(bean.getStatus_name());
        // Type 1 hides the order mileage, and types 2 and 3 show it.
        switch (bean.getType()) {
            case 1:
                viewHolder.mOrderDis.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.mOrderDis.setVisibility(View.VISIBLE);
                break;
            case 3:
                viewHolder.mOrderDis.setVisibility(View.VISIBLE);
                break;
        }
        // Missing distances, like a missing note below, fall back to a placeholder text instead of
        // an empty label.
        String startKil = TextUtils.isEmpty(bean.getShow_start_kilometers()) ? "暂无" : bean.getShow_start_kilometers();
        viewHolder.mMeDis.setText("距离我:" + startKil );
        String mileage = TextUtils.isEmpty(bean.getShowMileage()) ? "暂无" : bean.getShowMileage();
        viewHolder.mOrderDis.setText("订单里程:" + mileage);
        viewHolder.mPrice.setText("¥" + UiUtil.setPicIntToDouble(bean.getShowPrice()));
        String note = !TextUtils.isEmpty(bean.getNote()) ? bean.getNote() : "暂无";
        viewHolder.mRemark.setText(note);
        viewHolder.mTypeName.setText(bean.getName());
        int status = bean.getStatus();
        int type = bean.getType();
        // The countdown label is hidden for status 0 or 5. For types 2 and 3 it is also hidden for
        // status 4. Its text is still set below in every case.
        switch (type) {
            case 1:
                if (status == 0 || status == 5) {
                    viewHolder.mTime.setVisibility(View.GONE);
                } else {

                    viewHolder.mTime.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
            case 3:

                if (status == 0 || status == 5 || status == 4) {
                    viewHolder.mTime.setVisibility(View.GONE);
                } else {

                    viewHolder.mTime.setVisibility(View.VISIBLE);
                }
                break;
        }

        // The colour and alerts depend on the seconds left. At 1200 or more the text is green.
        // From 1 to 1199 it is red, with a spoken warning at exactly 300 and another at exactly 1.
        // At zero or less it shows the timed-out text in black. For example, 1201 renders green,
        // and 300 renders red and speaks the warning.
        int diffTime = bean.getDiffTime();
        if(diffTime > 0){
            int color;
            if(diffTime >= 20*60){
                color = UiUtil.getColors(R.color.font_color_green);
            }else{
                color = UiUtil.getColors(R.color.font_color_red);
                // Because these checks use exact equality, an alert only fires when a redraw
                // happens while the count is on that exact second.
                if(diffTime == 5*60){
                    VoiceUtil.getVoice().setText("你有一个订单即将超时");
                }
                if(diffTime == 1){
                    VoiceUtil.getVoice().setText("你有一个订单已超时");
                }

            }
            viewHolder.mTime.setTextColor(color);
            viewHolder.mTime.setText("剩余时间:" + StringUtil.timeFormatString(diffTime));
        }else{
            int color = UiUtil.getColors(R.color.font_text_color_black_33);
            viewHolder.mTime.setTextColor(color);
            viewHolder.mTime.setText("已超时");
        }
        viewHolder.mReachTime.setText(bean.getShowTime());
        return view;
    }

    /**
     * ButterKnife.bind fills these fields from the ids in the annotations, which must all exist in
     * the item_order layout.
     */
    class ViewHolder {
        @Bind(R.id.item_order_tv_price)
        TextView mPrice;
        @Bind(R.id.item_order_tv_time)
        TextView mTime;
        @Bind(R.id.item_order_tv_remark)
        TextView mRemark;
        @Bind(R.id.item_order_tv_start_address)
        TextView mStartAddress;
        @Bind(R.id.item_order_tv_me_dis)
        TextView mMeDis;
        @Bind(R.id.item_order_tv_end_address)
        TextView mEndAddress;
        @Bind(R.id.item_order_tv_hint)
        TextView mHint;
        @Bind(R.id.item_order_tv_order_dis)
        TextView mOrderDis;
        @Bind(R.id.item_order_tv_type_name)
        TextView mTypeName;
        @Bind(R.id.item_order_tv_start_address_all)
        LinearLayout mStartAddressAll;
        @Bind(R.id.item_order_tv_reach_time)
        TextView mReachTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
