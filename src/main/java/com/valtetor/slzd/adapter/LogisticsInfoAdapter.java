/*
 * Lists the tracking steps of an express shipment as a timeline in a ListView. getView reuses a
 * recycled row's ViewHolder from its tag, or inflates item_logistics_info and binds a new one. It
 * then styles the row by position: the first row hides mSLine and uses the green circle and text
 * color, other rows use the grey ones, and the last row hides mXLine. Rows follow list order, so
 * the list's first element is the highlighted one.
 */
package com.valtetor.slzd.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.order.ExpressLogisticsInfo;
import com.valtetor.slzd.utils.UiUtil;

import java.util.List;

public class LogisticsInfoAdapter extends BaseAdapter {

    private List<ExpressLogisticsInfo.DataBean> data;

    public LogisticsInfoAdapter(List<ExpressLogisticsInfo.DataBean> data) {
        this.data = data;
    }

    @Override public int getCount() {
        return data.size();
    }

    @Override public ExpressLogisticsInfo.DataBean getItem(int position) {
        return data.get(position);
    }

    /**
     * Ids are the positions themselves.
     */
    @Override public long getItemId(int position) { return position; }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LinearLayout.inflate(UiUtil.getContext(), R.layout.item_logistics_info, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else holder = (ViewHolder) convertView.getTag();
        // mXLine is made visible first because a recycled row may have been the last one, with
        // that line hidden. The branches below likewise set every styled property, so a reused row
        // carries nothing over.
        holder.mXLine.setVisibility(View.VISIBLE);
        if (position==0){
            holder.mSLine.setVisibility(View.INVISIBLE);
            holder.mCircle.setImageDrawable(UiUtil.getDrawable(R.drawable.logistics_info_green));
            holder.mContent.setTextColor(UiUtil.getColors(R.color.font_text_color_2c8d2c));
            holder.mTime.setTextColor(UiUtil.getColors(R.color.font_text_color_2c8d2c));
        }else {
            holder.mSLine.setVisibility(View.VISIBLE);
            holder.mCircle.setImageDrawable(UiUtil.getDrawable(R.drawable.logistics_info_gay));
            holder.mContent.setTextColor(UiUtil.getColors(R.color.font_text_color_b7));
            holder.mTime.setTextColor(UiUtil.getColors(R.color.font_text_color_b7));
        }
        // In a one-item list both lines end up hidden, since position 0 is also the last position.
        if (position==(data.size()-1))holder.mXLine.setVisibility(View.INVISIBLE);

        // getContext here is the bean's getter, and its value becomes the row's text. The time
        // comes from the same item.
        holder.mContent.setText(getItem(position).getContext());
        holder.mTime.setText(getItem(position).getTime());

        return convertView;
    }
    /**
     * Holds the five row views. The matching ViewBinder fills them through ButterKnife.bind in the
     * constructor.
     */
    static class ViewHolder {
        @Bind(R.id.item_logistics_info_tv_s_line)
        TextView mSLine;
        @Bind(R.id.item_logistics_info_iv_circle)
        ImageView mCircle;
        @Bind(R.id.item_logistics_info_tv_x_line)
        TextView mXLine;
        @Bind(R.id.item_logistics_info_tv_content)
        TextView mContent;
        @Bind(R.id.item_logistics_info_tv_time)
        TextView mTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
