/*
 * Shows credit history entries, one row per entry in the list given to the constructor. getView
 * reuses recycled rows through a ViewHolder kept in the view's tag. It then fills the row with the
 * entry's type name, a signed point change and the creation time formatted as a date.
 */
package com.valtetor.slzd.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.CreditHistory;
import com.valtetor.slzd.utils.UiUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyCreditUnscrambleAdapter extends BaseAdapter {

    /**
     * This is the caller's list itself, not a copy; getCount, getItem and getView read it on every
     * call.
     */
    private List<CreditHistory.DataBean> mData;

    public MyCreditUnscrambleAdapter(List<CreditHistory.DataBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CreditHistory.DataBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(UiUtil.getContext(), R.layout.item_my_credit_unscramble, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CreditHistory.DataBean item = getItem(position);

        // Type 1 is shown with a plus sign and every other type with a minus. For number 5, a
        // type-1 entry reads +5 after the label and a type-2 entry reads -5.
        if (item.getType()==1) {
            holder.mCreditAdd.setText("信用积分\t\t+" + item.getNumber());
        }
        else {
            holder.mCreditAdd.setText("信用积分\t\t-" + item.getNumber());
        }
        holder.mCreditCause.setText( item.getTypeName());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // getCreated_at is taken as seconds. Multiplying by 1000L makes a long count of
        // milliseconds, so 1500000000 becomes 1500000000000 without int overflow. The format uses
        // the device's default time zone.
        String s = format.format(new Date(item.getCreated_at() * 1000L));
        holder.mCreditTime.setText(s);

        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.item_my_credit_cause)
        TextView mCreditCause;
        @Bind(R.id.item_my_credit_time)
        TextView mCreditTime;
        @Bind(R.id.item_my_credit_add)
        TextView mCreditAdd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
