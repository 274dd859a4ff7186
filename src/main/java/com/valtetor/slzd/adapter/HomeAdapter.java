/*
 * Feeds a ListView with shared-order rows. Each row shows the poster's avatar, the nickname with a
 * gender icon, the start and end points, the time, the price, the passenger count, an optional
 * thanks fee and how long ago the order was created. getView reuses a recycled row by taking its
 * ViewHolder from the view tag, or inflates item_home and binds a new holder through ButterKnife.
 * The constructor keeps the caller's list itself, so changes to that list show only after
 * notifyDataSetChanged.
 */
package com.valtetor.slzd.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.order.HomeOrderSharingList;
import com.valtetor.slzd.utils.UiUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeAdapter extends BaseAdapter {

    private final List<HomeOrderSharingList.DataBean> mData;

    public HomeAdapter(List<HomeOrderSharingList.DataBean> data) {
        mData = data;
    }

    public int size;

    {
        size = 7;
    }

    /**
     * Two row kinds are declared; getItemViewType decides which kind each position uses.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public HomeOrderSharingList.DataBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place in the list and not the
        // order itself.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            ViewHolder holder;
            // A null convertView means no row is free for reuse. The new holder is stored in the
            // tag, so the view lookups run once per inflated row rather than on every bind.
            if (convertView == null) {
                convertView = LinearLayout.inflate(UiUtil.getContext(), R.layout.item_home, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //数据填充至listview
            HomeOrderSharingList.DataBean data = getItem(position);
            holder.mTime.setText(data.getTime());
            holder.mEndPoint.setText(data.getEnd());
            holder.mNickname.setText(data.getNickname());
            // Gender 1 selects the male icon. Any other value, including 0 or an unexpected code,
            // gets the female icon.
            if (data.getGender() == 1) {
                Drawable drawable = UiUtil.getDrawable(R.drawable.sex_man);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are first set to its minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.mNickname.setCompoundDrawables(null, null, drawable, null);
            } else {
                Drawable drawable = UiUtil.getDrawable(R.drawable.sex_woman);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.mNickname.setCompoundDrawables(null, null, drawable, null);
            }
            holder.mStartPoint.setText(data.getBegin());
            // The division is done in double, so a base price of 2550 becomes 25.5 before UiUtil
            // formats it into mTvPri.
            UiUtil.setPicIntToDoubleSting((double) data.getBase_price()/100, holder.mTvPri);
            holder.mHeadPortrait.setImageURI(data.getHeadimg_path());
            // The thanks label appears only for a positive fee. Otherwise it is set to GONE, which
            // also clears the label from a recycled row that showed one.
            if (data.getThanks_fee()>0){
                holder.mThank.setVisibility(View.VISIBLE);
                holder.mThank.setText("感谢"+ UiUtil.setPicIntToDouble(data.getThanks_fee()/100)+"元");
            }else holder.mThank.setVisibility(View.GONE);
            //时间转换
            String created_at = data.getCreated_at();
            // created_at must match this pattern. On a ParseException the trace is only printed,
            // and mCreatedTime keeps whatever text the recycled row had.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sd;
            try {
                Date time = sdf.parse(created_at);
                long timee = time.getTime();
                // now is the order's age in milliseconds. For example, an order 90 minutes old
                // gives 5,400,000, which falls in the hour band and is shown as 1 followed by the
                // hours-ago text.
                long  now = System.currentTimeMillis()-timee;
                // Under one minute shows the just-now text. This includes a negative age, when
                // created_at is later than the device clock.
                if (now<1000*60){
                    holder.mCreatedTime.setText("刚刚");
                }else if (now>=1000*60&&now<1000*60*60){
                    holder.mCreatedTime.setText(now/(60*1000)+"分钟前");
                }else if (now>=1000*60*60&&now<1000*60*60*24){
                    holder.mCreatedTime.setText(now/(60*60*1000)+"小时前");
                }else if (now>=1000*60*60*24){
                    sd = new SimpleDateFormat("MM月 dd日");
                    holder.mCreatedTime.setText(sd.format(time));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The mLuggage view shows getNumber followed by the per-person unit.
            holder.mLuggage.setText(data.getNumber() +"人");
        } else if (getItemViewType(position) == 1) {
            convertView = LinearLayout.inflate(UiUtil.getContext(), R.layout.itme_more, null);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_home_head_portrait)
        SimpleDraweeView mHeadPortrait;
        @Bind(R.id.item_home_tv_nickname)
        TextView mNickname;
        @Bind(R.id.item_home_created_time)
        TextView mCreatedTime;
        @Bind(R.id.item_home_tv_time)
        TextView mTime;
        @Bind(R.id.item_home_tv_start_point)
        TextView mStartPoint;
        @Bind(R.id.item_home_tv_end_point)
        TextView mEndPoint;
        @Bind(R.id.item_home_tv_pri)
        TextView mTvPri;
        @Bind(R.id.item_home_tv_luggage)
        TextView mLuggage;
        @Bind(R.id.order_info_thank)
        TextView mThank;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
