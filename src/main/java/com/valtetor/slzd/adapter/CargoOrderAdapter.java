/*
 * Shows cargo order beans as item_main_order_cargo rows and keeps each row's remaining time
 * counting down. The constructor keeps the caller's list and passes a one-second CountDownTimer to
 * startCountDown. Each tick lowers the positive diffTime values in that list and calls
 * notifyDataSetChanged, so getView redraws the rows from the changed beans.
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
import com.valtetor.slzd.bean.order.HomeOrderCargoList;
import com.valtetor.slzd.utils.StringUtil;
import com.valtetor.slzd.utils.UiUtil;

import java.util.List;

public class CargoOrderAdapter extends CountDownAdapter {
    /**
     * This is the caller's list itself, not a copy, so the timer changes diffTime on the same
     * beans that getCount and getItem read.
     */
    private List<HomeOrderCargoList.DataBean> mData;

    public CargoOrderAdapter(List<HomeOrderCargoList.DataBean> data) {
        this.mData = data;
        // Ticks about once a second for up to 24 hours (24*60*60*1000 = 86,400,000 ms). onFinish
        // is empty, so the countdown simply stops after that.
        startCountDown(new CountDownTimer(24 * 60 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                for (HomeOrderCargoList.DataBean datum : mData) {
                    int diffTime = datum.getDiffTime();
                    // Only positive values are lowered, so a counter stops at zero: 3 becomes 2,
                    // 1, 0 and then stays 0 on later ticks.
                    if (diffTime > 0) {
                        diffTime--;
                        datum.setDiffTime(diffTime);
                    }
                }
                //数据源变化
                notifyDataSetChanged();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public HomeOrderCargoList.DataBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // A row is inflated only when no recycled view is passed in. A recycled view carries
            // its ViewHolder in the tag, so the view lookups run once per row view.
            view = LinearLayout.inflate(UiUtil.getContext(), R.layout.item_main_order_cargo, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        HomeOrderCargoList.DataBean item = getItem(position);
        holder.mEndAddress.setText(item.getEnd());
        holder.mPrice.setText("¥" + UiUtil.setPicIntToDouble(item.getBase_price()));
        holder.mStartAddress.setText(item.getBegin());
        String beize = "";

        if (TextUtils.isEmpty(item.getNote())) {
            beize = "暂无";
        } else {
            beize = item.getNote();
        }
        holder.mRemark.setText(beize);
        //0.大货车,1.小面包车,2.中面包车,3.依维柯,4.中货车,5.小型平板
        int motorcycle_type = item.getMotorcycle_type();
        String server = item.getServer();
        String serve = "";
        holder.mUserName.setText(item.getNickname());
        // A type outside 0 to 5 matches no case and leaves the label empty, so any service suffix
        // added below then starts with a slash.
        switch (motorcycle_type) {
            case 1:
                serve = "小面包车";
                break;
            case 2:
                serve = "中面包车";
                break;
            case 3:
                serve = "依维柯";
                break;
            case 4:
                serve = "中货车";

                break;
            case 5:
                serve = "小型平板";

                break;
            case 0:
                serve = "大货车";
                break;
        }

        // With no server string the array stays empty and nothing is appended; otherwise the
        // string is split on commas into codes.
        String[] serves = new String[0];
        if (!TextUtils.isEmpty(server)) {
            serves = server.split(",");
        }

        // Codes 1, 2 and 3 map to indexes 0 to 2 and then to a suffix. Any other code, including
        // one with spaces around it, leaves i at -1 and adds nothing. Example: type 0 with server
        // "1,3" gives 大货车/搬运/返程.
        for (String s : serves) {
            int i = -1;
            switch (s) {
                case "1":
                    i = 0;
                    break;
                case "2":
                    i = 1;
                    break;
                case "3":
                    i = 2;
                    break;

            }
            switch (i) {
                case 0:
                    serve += "/搬运";
                    break;
                case 1:
                    serve += "/回单";
                    break;
                case 2:
                    serve += "/返程";
                    break;
            }
        }
        holder.mServe.setText(serve);

        // Reads diffTime as the timer last lowered it, so each refresh triggered from onTick
        // updates this text.
        holder.mTime.setText("到达时间剩余" + StringUtil.timeFormatString(item.getDiffTime()));
        holder.mMeDis.setText("距离我:" + item.getDriver_meter() + "公里");
        holder.mOrderDis.setText("订单里程:" + item.getShowMileage());
        holder.mReachTime.setText(item.getShowTime());

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.item_main_cargo_tv_price)
        TextView mPrice;
        @Bind(R.id.item_main_cargo_tv_time)
        TextView mTime;
        @Bind(R.id.item_main_cargo_tv_remark)
        TextView mRemark;
        @Bind(R.id.item_main_cargo_tv_start_address)
        TextView mStartAddress;
        @Bind(R.id.item_main_cargo_tv_me_dis)
        TextView mMeDis;
        @Bind(R.id.item_main_cargo_tv_end_address)
        TextView mEndAddress;
        @Bind(R.id.item_main_cargo_tv_order_dis)
        TextView mOrderDis;
        @Bind(R.id.item_home_cargo_tv_serve)
        TextView mServe;
        @Bind(R.id.item_main_cargo_tv_user_name)
        TextView mUserName;
        @Bind(R.id.item_main_cargo_tv_reach_time)
        TextView mReachTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
