/*
 * Shows a list of orders as rows and counts down a per-row remaining-time value while the adapter
 * is live. A timer ticking every 1,000 ms lowers each positive diffTime by one and then calls
 * notifyDataSetChanged, so the list calls getView again and redraws the time from the updated
 * bean. getView recycles row views through a ViewHolder kept in the view's tag. It rewrites every
 * field it shows, so text left over from another row does not remain.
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
import com.valtetor.slzd.bean.RrbHomeList;
import com.valtetor.slzd.utils.StringUtil;
import com.valtetor.slzd.utils.UiUtil;

import java.util.List;

public class RrbHomeAdapter extends CountDownAdapter {
    /**
     * Held by reference, not copied. Items the caller adds or removes show up after the next
     * refresh, and the timer's diffTime changes are visible to anyone else holding these beans.
     */
    List<RrbHomeList.DataBean.RowBean> mDate;


    public RrbHomeAdapter(List<RrbHomeList.DataBean.RowBean> rowBean) {
        mDate = rowBean;
        // Runs for 24 h (24*60*60*1000 = 86,400,000 ms), ticking every 1,000 ms. It is cancelled
        // when no list observes this adapter any more and started again when one attaches.
        startCountDown(new CountDownTimer(24 * 60 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                for (RrbHomeList.DataBean.RowBean rowBean : mDate) {
                    // Values at zero or below are left unchanged, so a countdown stops at 0. For
                    // example, 2 becomes 1 on one tick, 0 on the next, and then stays 0.
                    if(rowBean.getDiffTime()>0){
                        int diffTime = rowBean.getDiffTime()-1;
                        rowBean.setDiffTime(diffTime);
                    }
                }
                // One full list refresh per tick, whether or not any value changed.
                notifyDataSetChanged();
            }

            @Override
            public void onFinish() {

            }
        });

    }


    @Override
    public int getCount() {
        return mDate.size();
    }

    @Override
    public RrbHomeList.DataBean.RowBean getItem(int position) {
        return mDate.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row layout is inflated and bound only when there is no view to reuse; a reused view
        // already carries its holder in its tag.
        if (convertView == null) {
            convertView = LinearLayout.inflate(UiUtil.getContext(), R.layout.item_main_order_rrb, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RrbHomeList.DataBean.RowBean rowBean = getItem(position);

        holder.mPrice.setText("￥" + UiUtil.setPicIntToDouble(rowBean.getAll_price()));
        // A null or empty remark is replaced by a fixed placeholder text.
        String remark = TextUtils.isEmpty(rowBean.getRemark())?"暂无":rowBean.getRemark();
        holder.mRemark.setText(remark);
        if(TextUtils.isEmpty(rowBean.getStart_address())){
            // INVISIBLE keeps the group's space, so the row height does not change. The VISIBLE
            // branch is needed because a recycled row may have been hidden for an earlier item.
            holder.mStartAddressAll.setVisibility(View.INVISIBLE);
        }else{
            holder.mStartAddressAll.setVisibility(View.VISIBLE);
            holder.mStartAddress.setText(rowBean.getStart_address());
        }

        holder.mEndAddress.setText(rowBean.getEnd_address());
        holder.mRrbName.setText(rowBean.getBname());
        StringBuffer buffer = new StringBuffer();
        // Only types 1 and 2 get a prefix; any other type shows the category name alone. For
        // example, type 2 yields the prefix ending in a colon, followed by the category.
        switch (rowBean.getType()) {
            case 1:
                buffer.append("代购物品");
                break;

            case 2:
                buffer.append("帮送物品:");
                break;
        }
        holder.mType.setText(buffer.append(rowBean.getCategory_name()).toString());
        holder.mMeDis.setText("距离我:" + rowBean.getShow_start_kilometers());
        holder.mOrderDis.setText("订单里程:" + rowBean.getShow_mileage());

        // The suffix is appended to the name set just above, so it cannot pile up on recycled
        // views. Source type 2 gets its suffix only when origin_id is non-empty.
        if(rowBean.getSource_type()==3){
            //如果是饿了么的单，活动名
            holder.mRrbName.setText(holder.mRrbName.getText()+"-饿了么");
        }else if(rowBean.getSource_type() == 2&&!TextUtils.isEmpty(rowBean.getOrigin_id())){
            //如果是今抖云的单，活动名
            holder.mRrbName.setText(holder.mRrbName.getText()+"-今抖云");
        }

        //到达时间剩余
        holder.mTime.setText("到达时间剩余"+StringUtil.timeFormatString(rowBean.getDiffTime()));
        //预计到达时间
        holder.mReachTime.setText(rowBean.getShowtime());
        return convertView;
    }


    /**
     * One instance per inflated row, stored as the row's tag. Its fields are filled by
     * RrbHomeAdapter$ViewHolder$$ViewBinder when the constructor calls ButterKnife.bind.
     */
    static class ViewHolder {
        @Bind(R.id.item_main_rrb_tv_price)
        TextView mPrice;
        @Bind(R.id.item_main_rrb_tv_time)
        TextView mTime;
        @Bind(R.id.item_main_rrb_tv_remark)
        TextView mRemark;
        @Bind(R.id.item_main_rrb_tv_start_address)
        TextView mStartAddress;
        @Bind(R.id.item_main_rrb_tv_me_dis)
        TextView mMeDis;
        @Bind(R.id.item_main_rrb_tv_type)
        TextView mType;
        @Bind(R.id.item_main_rrb_tv_rrb_name)
        TextView mRrbName;
        @Bind(R.id.item_main_rrb_tv_end_address)
        TextView mEndAddress;
        @Bind(R.id.item_main_rrb_tv_order_dis)
        TextView mOrderDis;
        @Bind(R.id.item_main_rrb_ll_start_address_all)
        LinearLayout mStartAddressAll;
        @Bind(R.id.item_main_rrb_tv_reach_time)
        TextView mReachTime;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
