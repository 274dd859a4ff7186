/*
 * Shows at most the first four PoiInfo results from the Baidu map search as item_go_to_the rows,
 * with the place name in the large text and its address in the smaller one. getView inflates a row
 * only when no recycled view is given, and otherwise reuses the ViewHolder stored in the view's
 * tag.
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

import com.baidu.mapapi.search.core.PoiInfo;
import com.valtetor.slzd.R;
import com.valtetor.slzd.utils.UiUtil;

import java.util.List;

public class GoToTheAdapter extends BaseAdapter {
    private List<PoiInfo> mPoiInfo;

    public GoToTheAdapter(List<PoiInfo> poiInfo) {
        this.mPoiInfo = poiInfo;
    }

    @Override
    public int getCount() {
        // Caps the row count at four, so a list of 10 results shows only positions 0 to 3, and the
        // list asks getView only for those positions.
        if (mPoiInfo.size() > 4) {
            return 4;
        }
        return mPoiInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return mPoiInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LinearLayout.inflate(UiUtil.getContext(), R.layout.item_go_to_the, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PoiInfo poiInfo = mPoiInfo.get(position);
        holder.mAddress.setText(poiInfo.address);
        holder.mAddressBig.setText(poiInfo.name);
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.go_to_the_tv_address_big)
        TextView mAddressBig;
        @Bind(R.id.go_to_the_tv_address)
        TextView mAddress;
        @Bind(R.id.go_to_the_iv_gou)
        ImageView mGou;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
