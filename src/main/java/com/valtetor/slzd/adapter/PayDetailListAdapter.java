/*
 * Shows payment-detail entries in a list, with one recycled row per entry. getView fills the
 * holder with a description, the balance after the entry, its time and the signed amount. Stored
 * cent values are converted to two-decimal strings.
 */
package com.valtetor.slzd.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.PayDetailList;
import com.valtetor.slzd.utils.UiUtil;

import java.text.DecimalFormat;
import java.util.List;

public class PayDetailListAdapter extends BaseAdapter {
    private List<PayDetailList.DataBean2> mData;

    public PayDetailListAdapter(List<PayDetailList.DataBean2> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public PayDetailList.DataBean2 getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(view == null){
            view = LinearLayout.inflate(UiUtil.getContext(),R.layout.item_pay_detail,null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        //赋值
        PayDetailList.DataBean2 item = getItem(i);
        String notes = item.getNotes();
        // Only null falls back to the correlation name; an empty notes string is shown as it is.
        if(notes == null){
            viewHolder.mType.setText(item.getCorrelationName());
        }else{
            viewHolder.mType.setText(notes);
        }
        String balance = item.getBalance();
        // balance is a numeric string in cents, so "12345" gives 123.45. A missing or empty value
        // shows 0.00, and a non-numeric string makes Double.valueOf throw.
        if(TextUtils.isEmpty(balance)){
            viewHolder.mBalance.setText("余额：0.00");
        }else{
            DecimalFormat decimalFormat=new DecimalFormat("#0.00");
            viewHolder.mBalance.setText("余额："+decimalFormat.format(Double.valueOf(balance)/(double)100));
        }
        viewHolder.mTime.setText(item.getCreated_at());
        double money = item.getMoney();
        // The pattern #0.00 keeps at least one integer digit and exactly two decimals, so 5 cents
        // gives 0.05.
        DecimalFormat decimalFormat1=new DecimalFormat("#0.00");
        // Type 1 marks income: positive money gets a plus sign, and zero or negative money prints
        // as formatted, since a negative already carries its minus. Every other type gets a minus
        // prefix, so money 250 shows -2.50.
        if(item.getType() == 1){
            if(money > 0){
                viewHolder.mPic.setText("+"+decimalFormat1.format(money/(double)100));
            }else{
                viewHolder.mPic.setText(decimalFormat1.format(money/(double)100));
            }
        }else{
            viewHolder.mPic.setText("-"+decimalFormat1.format(money/(double)100));
        }
        return view;
    }
    class ViewHolder{
        @Bind(R.id.item_pay_detail_tv_type)
        TextView mType;
        @Bind(R.id.item_pay_detail_tv_balance)
        TextView mBalance;
        @Bind(R.id.item_pay_detail_tv_time)
        TextView mTime;
        @Bind(R.id.item_pay_tv_pic)
        TextView mPic;

        ViewHolder(View v){
            ButterKnife.bind(this,v);
        }
    }
}
