/*
 * Supplies a grid with one text cell per entry of the list given to the constructor, showing each
 * entry's area name. getView inflates item_areas only when the grid has no cell to recycle. It
 * keeps the cell's TextView in a ViewHolder stored in the view's tag, so findViewById runs once
 * per inflated cell and not on every bind.
 */
package com.valtetor.slzd.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.AreasCity;
import com.valtetor.slzd.utils.UiUtil;

import java.util.List;

/**
 * Grid of area names (AllAreas items, and AreasCity items through AreasCityAdapter). The caller
 * handles clicks by position in the same list.
 */
public class AreasAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so getCount and getItem always read the caller's current
     * list.
     */
    private List<? extends AreasCity.DataBean> mData;

    public AreasAdapter(List<? extends AreasCity.DataBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public AreasCity.DataBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an item only while the list keeps
        // its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is nothing to recycle. Otherwise the tag set on an
        // earlier call is read back as the holder.
        if (convertView == null) {
            convertView = LinearLayout.inflate(UiUtil.getContext(), R.layout.item_areas, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name is written on every bind, so a recycled cell never keeps the previous entry's
        // text.
        holder.mName.setText(getItem(position).getArea_name());
        return convertView;
    }

    static class ViewHolder {
        TextView mName;

        ViewHolder(View view) {
            mName = (TextView) view.findViewById(R.id.item_areas_tv_name);
        }
    }
}
