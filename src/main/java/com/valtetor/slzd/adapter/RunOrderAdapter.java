/*
 * Renders a list of orders in which each order's numeric type decides most of what its row shows.
 * getView first fills the time. A switch on type then sets the type label, whether PiP is visible,
 * and the status colour and text. A check after the switch keeps the status text for types 1, 2,
 * 3, 4 and 7 and replaces it with a fixed cancelled or completed label for every other type.
 * stutusText turns a status code into text, with a flag choosing the wording used by types 3, 4
 * and 7.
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

import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.RunOrder;
import com.valtetor.slzd.utils.UiUtil;

import java.util.List;

public class RunOrderAdapter extends BaseAdapter {
    /**
     * Kept by reference; the adapter itself never changes the list.
     */
    private final List<RunOrder.DataBean> mData;

    public RunOrderAdapter(List<RunOrder.DataBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public RunOrder.DataBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LinearLayout.inflate(UiUtil.getContext(), R.layout.item_all_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RunOrder.DataBean item = getItem(position);

        // Only the exact string "0" is swapped for a fixed label; any other date string is shown
        // as received.
        if (item.getDate().equals("0")) {
            holder.mTime.setText("随时出发");
        } else {
            holder.mTime.setText(item.getDate());
        }

        int type = item.getType();
        String typeString = "";
        Drawable done = UiUtil.getDrawable(R.drawable.order_all_done);
        Drawable all = UiUtil.getDrawable(R.drawable.order_all);
        // setCompoundDrawables draws each drawable within its own bounds. Both icons therefore get
        // bounds from their minimum size first; with empty bounds they would not appear.
        done.setBounds(0, 0, done.getMinimumWidth(), done.getMinimumHeight());
        all.setBounds(0, 0, all.getMinimumWidth(), all.getMinimumHeight());
        // Reset on every call because views are recycled; no branch below makes it visible again.
        holder.express.setVisibility(View.GONE);
        // An unknown type matches no case. The label stays empty, PiP and the status colour keep
        // whatever a recycled view had, and the check below shows the row as completed.
        switch (type){

            // Types 1 and 2 are the only cases that show PiP, each with its own text.
            case 1://人呼叫
                holder.PiP.setVisibility(View.VISIBLE);
                holder.PiP.setText("匹配乘客中...");
                holder.mStatus.setTextColor(UiUtil.getColors(R.color.orange_btn_bg));
                holder.mStatus.setText("待接单");
                typeString = "顺风车";
                break;
            case 2://物呼叫待接单
                holder.PiP.setVisibility(View.VISIBLE);
                holder.PiP.setText("匹配货车中...");
                holder.mStatus.setTextColor(UiUtil.getColors(R.color.orange_btn_bg));
                holder.mStatus.setText("待接单");
                typeString = "货急送";
                break;
            // The status text comes from stutusText in the non-logistics wording. The check below
            // keeps it, because types 3 and 4 count as in progress.
            case 3://人接单后
                typeString = "顺风车";
                holder.PiP.setVisibility(View.GONE);
                holder.mStatus.setTextColor(UiUtil.getColors(R.color.orange_btn_bg));
                holder.mStatus.setText(stutusText(item.getStatus(), false));
                break;
            case 4://物接单后
                typeString = "货急送";
                holder.PiP.setVisibility(View.GONE);
                holder.mStatus.setTextColor(UiUtil.getColors(R.color.orange_btn_bg));
                holder.mStatus.setText(stutusText(item.getStatus(), false));
                break;
            // No status text is set here, because the check after the switch writes the completed
            // text for this type.
            case 5://乘客完成订单(人)
                typeString = "顺风车";
                holder.PiP.setVisibility(View.GONE);
                holder.mStatus.setTextColor(UiUtil.getColors(R.color.font_text_color_black_44));

                break;
            case 6://物完成订单
                typeString = "货急送";
                holder.PiP.setVisibility(View.GONE);
                holder.mStatus.setTextColor(UiUtil.getColors(R.color.font_text_color_black_44));

                break;
            // Type 7 takes its label from the express name and uses the name=true wording for the
            // status.
            case 7://物流接单后
                holder.PiP.setVisibility(View.GONE);
                holder.mStatus.setTextColor(UiUtil.getColors(R.color.orange_btn_bg));
                typeString = item.getExpressName();
                holder.mStatus.setText(stutusText(item.getStatus(), true));
                break;
            case 8://物流完成订单
                holder.PiP.setVisibility(View.GONE);
                holder.mStatus.setTextColor(UiUtil.getColors(R.color.font_text_color_black_44));
                typeString = item.getExpressName();
                break;
            case 9://取消订单(人)
                holder.PiP.setVisibility(View.GONE);
                holder.mStatus.setTextColor(UiUtil.getColors(R.color.font_text_color_black_44));
                typeString = "顺风车";
                break;
            case 10://取消订单(物)
                typeString = "货急送";
                holder.PiP.setVisibility(View.GONE);
                holder.mStatus.setTextColor(UiUtil.getColors(R.color.font_text_color_black_44));
                break;
            case 11://取消订单( 物流)
                typeString = item.getExpressName();

                holder.PiP.setVisibility(View.GONE);
                holder.mStatus.setTextColor(UiUtil.getColors(R.color.font_text_color_black_44));
                break;
            default:
                break;
        }
        // The icon and final status text depend on type alone. For types outside this list, the
        // status text set in the switch is overwritten.
        if (type == 1 || type == 2 || type == 3 || type == 4||type == 7) {//待接单/接单后
            holder.mStatus.setCompoundDrawables(null, null, all, null);
        } else {//全部标已完成
            holder.mStatus.setCompoundDrawables(null, null, done, null);
            // Types 9 to 11 get the cancelled text; every other type reaching here, including
            // unknown ones, gets the completed text.
            if (type == 9 || type == 10 || type == 11) {
                holder.mStatus.setText("已取消");
            } else {
                holder.mStatus.setText("已完成");
            }

        }
        holder.mType.setText(typeString);
        holder.mStartPoint.setText(item.getStartName());
        holder.mrEndPoint.setText(item.getEndName());


        return convertView;
    }

    /**
     * Returns an empty string for status codes other than 1, 2, 3, 4 and 6. In case 2 the inner
     * status==2 test is true, so name=true gives the accepted text and name=false the
     * passenger-awaiting-payment text. In case 6 the same test is false, so name=true gives the
     * awaiting-payment text instead.
     */
    private String stutusText(int status, boolean name) {
        String text = "";
        switch (status) {
            case 1:
                text = "乘客已预约";
                break;
            case 2:
                text=name?status==2?"已接单":"待支付":"乘客待支付";
                break;
            case 3:
                text = name ? "已支付" : "乘客已支付";
                break;
            case 6:

                text=name?status==2?"已接单":"待支付":"乘客待支付";
                break;
            case 4:
                text = "正在行驶中";
                break;
        }
        return text;
    }

    /**
     * One instance per inflated row, kept in the view's tag and filled by
     * RunOrderAdapter$ViewHolder$$ViewBinder through ButterKnife.bind.
     */
    static class ViewHolder {
        @Bind(R.id.item_all_order_status)
        TextView mStatus;
        @Bind(R.id.item_all_order_order_type)
        TextView mType;
        @Bind(R.id.item_all_order_time)
        TextView mTime;
        @Bind(R.id.item_all_order_start_point)
        TextView mStartPoint;
        @Bind(R.id.item_all_order_start_dis)
        TextView mDis;
        @Bind(R.id.item_all_order_end_point)
        TextView mrEndPoint;
        @Bind(R.id.item_all_order_end_dis)
        TextView mEndDis;
        @Bind(R.id.item_all_order_order_pi_p)
        TextView PiP;
        @Bind(R.id.item_all_order_tv_express_name)
        TextView express;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
