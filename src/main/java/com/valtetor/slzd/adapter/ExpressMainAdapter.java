/*
 * Shows order beans as item_main_order_express rows with a per-row countdown. The constructor
 * keeps the caller's list and passes a one-second timer to startCountDown. Each tick lowers the
 * positive diffTime values and calls notifyDataSetChanged. getView reuses recycled rows through
 * the ViewHolder tag and fills the express name, addresses, price, note, remaining time and
 * distance.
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

public class ExpressMainAdapter extends CountDownAdapter {
    private List<HomeOrderCargoList.DataBean> mData;

    public ExpressMainAdapter(List<HomeOrderCargoList.DataBean> data) {
        this.mData = data;
        // Runs on the same schedule as the cargo adapter: about one tick per second for up to 24
        // hours. Each tick lowers every positive diffTime in the shared list by one and redraws
        // the list.
        startCountDown(new CountDownTimer(24 * 60 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                for (HomeOrderCargoList.DataBean datum : mData) {
                    int diffTime = datum.getDiffTime();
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
            view = LinearLayout.inflate(UiUtil.getContext(), R.layout.item_main_order_express, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        HomeOrderCargoList.DataBean item = getItem(position);

        holder.mExpressName.setText(item.getExpressName());
        holder.mIEndAddress.setText(item.getEnd());
        // The price here comes from getShowPrice rather than getBase_price, which the cargo rows
        // use. It is passed through UiUtil.setPicIntToDouble and prefixed with ¥.
        holder.mPrice.setText("¥" + UiUtil.setPicIntToDouble(item.getShowPrice()));
        holder.mStartAddress.setText(item.getBegin());
        String beize = "";

        // A null or empty note shows 暂无 instead of a blank remark.
        if (TextUtils.isEmpty(item.getNote())) {
            beize = "暂无";
        } else {
            beize = item.getNote();
        }
        holder.mRemark.setText(beize);

        holder.mTime.setText("到达时间剩余" + StringUtil.timeFormatString(item.getDiffTime()));
        // The distance text from getShow_start_kilometers is shown as given, with no unit appended
        // here, unlike the cargo row's 公里 suffix.
        holder.mMeDis.setText("距离我：" + item.getShow_start_kilometers());

        holder.mReachTime.setText(item.getShowTime());

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.item_main_express_tv_price)
        TextView mPrice;
        @Bind(R.id.item_main_express_tv_time)
        TextView mTime;
        @Bind(R.id.item_main_express_tv_remark)
        TextView mRemark;
        @Bind(R.id.item_main_express_tv_start_address)
        TextView mStartAddress;
        @Bind(R.id.item_main_express_tv_me_dis)
        TextView mMeDis;
        @Bind(R.id.item_main_express_tv_end_address)
        TextView mIEndAddress;
        @Bind(R.id.item_main_express_tv_express_name)
        TextView mExpressName;
        @Bind(R.id.item_main_express_tv_reach_time)
        TextView mReachTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
