/*
 * Lists Baidu map address suggestions and can mark one row by showing its mGou image. getView
 * reuses row views through a tagged ViewHolder and hides the image on every call. It shows the
 * image again only for the row at mShowPosition, then fills in the suggestion key and its city
 * followed by district.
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

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.valtetor.slzd.R;
import com.valtetor.slzd.utils.UiUtil;

import java.util.List;

public class SeekAddressAdapter extends BaseAdapter {
    /**
     * -1 matches no position, so no row is marked until setShowPosition is called.
     */
    private int mShowPosition = -1;
    private List<SuggestionResult.SuggestionInfo>    mPoiInfo;

    public SeekAddressAdapter(List<SuggestionResult.SuggestionInfo>    poiInfo) {
        mPoiInfo = poiInfo;
    }


    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LinearLayout.inflate(UiUtil.getContext(), R.layout.item_go_to_the, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hidden first because a recycled view may still show the image from the row it displayed
        // before.
        holder.mGou.setVisibility(View.GONE);
        SuggestionResult.SuggestionInfo poiInfo = mPoiInfo.get(position);
        if (position == mShowPosition) {
            holder.mGou.setVisibility(View.VISIBLE);
        }
        holder.mAddress.setText(poiInfo.key);
        // Plain string concatenation, so a null city or district appears as the text "null".
        holder.mAddressBig.setText(poiInfo.city+poiInfo.district);
        return convertView;
    }

    /**
     * Only stores the index; the caller must trigger a refresh, such as notifyDataSetChanged, for
     * the mark to move.
     */
    public void setShowPosition(int position) {
        mShowPosition = position;
    }

    static class ViewHolder {
        @Bind(R.id.go_to_the_iv_gou)
        ImageView mGou;
        @Bind(R.id.go_to_the_tv_address)
        TextView mAddress;
        @Bind(R.id.go_to_the_tv_address_big)
        TextView mAddressBig;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
