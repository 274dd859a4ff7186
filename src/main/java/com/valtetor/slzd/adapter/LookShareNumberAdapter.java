/*
 * Fills a list with one row per invited account, writing each row bean's mobile and created_at
 * values into two TextViews. A row is inflated from item_look_share_number only when the list
 * offers none to reuse. The ViewHolder kept in the row's tag holds both TextViews, so rebinding
 * skips the id lookups. Because the adapter reads the caller's list directly, any change to that
 * list shows only after notifyDataSetChanged.
 */
package com.valtetor.slzd.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.ShareListBean;
import com.valtetor.slzd.utils.UiUtil;

import java.util.List;

/**
 * Invited accounts: mobile number and invitation time. The caller owns and refills the list.
 */
public class LookShareNumberAdapter extends BaseAdapter {
    /**
     * Same reference the constructor received; size and items are read live on each call.
     */
    private List<ShareListBean.DataBean.RowsBean> mData;

    public LookShareNumberAdapter(List<ShareListBean.DataBean.RowsBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ShareListBean.DataBean.RowsBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change when rows are inserted or removed above.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and tag only for a new row; a recycled row already carries its holder from an
        // earlier bind.
        if (convertView == null) {
            convertView = LinearLayout.inflate(UiUtil.getContext(), R.layout.item_look_share_number, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShareListBean.DataBean.RowsBean bean = getItem(position);
        holder.mMobile.setText(bean.getMobile());
        // created_at is shown exactly as the server string arrives, with no date parsing or
        // formatting here.
        holder.mTime.setText(bean.getCreated_at());
        return convertView;
    }

    static class ViewHolder {
        TextView mMobile;
        TextView mTime;

        ViewHolder(View view) {
            mMobile = (TextView) view.findViewById(R.id.item_look_share_number_tv_mobile);
            mTime = (TextView) view.findViewById(R.id.item_look_share_number_tv_time);
        }
    }
}
