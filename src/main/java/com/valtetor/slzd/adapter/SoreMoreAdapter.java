/*
 * Binds a plain String array into a grid, one text cell per element, and getItem returns the
 * string at that index. Cells are inflated from item_sore_more and looked up by id on each bind,
 * without a holder.
 */
package com.valtetor.slzd.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetor.slzd.R;
import com.valtetor.slzd.utils.UiUtil;

/**
 * Grid of choice texts. Each cell is the TextView item_sort_more that the caller restyles on click.
 */
public class SoreMoreAdapter extends BaseAdapter {
    /**
     * Used as given, with no setter. getCount is always this array's length.
     */
    private String[] mData;

    public SoreMoreAdapter(String[] data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.length;
    }

    @Override
    public String getItem(int position) {
        return mData[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing cell is inflated. A recycled cell keeps any style the caller gave it on
        // click, since only its text is reset below.
        if (convertView == null) {
            convertView = LinearLayout.inflate(UiUtil.getContext(), R.layout.item_sore_more, null);
        }
        ((TextView) convertView.findViewById(R.id.item_sort_more)).setText(getItem(position));
        return convertView;
    }
}
