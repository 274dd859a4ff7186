/*
 * Shows network points as a single-choice list: getView compares each row's position with the
 * public mPosition field and shows the mark view only on the row that matches. Rows are inflated
 * from item_network_point only when nothing can be recycled, and the ViewHolder in each row's tag
 * keeps the name and mark TextViews. To move the selection, write mPosition and call
 * notifyDataSetChanged so that the visible rows rebind.
 */
package com.valtetor.slzd.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.NetworkPoint;
import com.valtetor.slzd.utils.UiUtil;

import java.util.List;

/**
 * Single-choice list of network points. The caller sets mPosition (-1 = none) and refreshes; the
 * row at mPosition shows a check mark.
 */
public class NetworkPointAdapter extends BaseAdapter {
    /**
     * Read on every bind. -1 matches no row, because positions start at 0.
     */
    public int mPosition = -1;
    /**
     * Held by reference, so the caller's list is what gets counted and shown.
     */
    private List<NetworkPoint.DataBean> mData;

    public NetworkPointAdapter(List<NetworkPoint.DataBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public NetworkPoint.DataBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a null convertView inflates a row; a reused row brings its holder back through the
        // tag.
        if (convertView == null) {
            convertView = LinearLayout.inflate(UiUtil.getContext(), R.layout.item_network_point, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mName.setText(getItem(position).getName());
        // Both states are set on every bind, because a recycled row keeps the visibility it had at
        // its previous position. INVISIBLE keeps the mark's space, so the row does not shift when
        // the selection moves. Example: with mPosition 2, only row 2 shows the mark.
        holder.mGou.setVisibility(position == mPosition ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView mName;
        TextView mGou;

        ViewHolder(View view) {
            mName = (TextView) view.findViewById(R.id.item_network_point_tv_name);
            mGou = (TextView) view.findViewById(R.id.item_network_point_tv_gou);
        }
    }
}
