package com.valtetor.slzd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.VehicleType;

import java.util.List;

/**
 * 车辆型号: the models of the chosen brand, in the rows of VehileModelMainAdapter.
 */
public class VehileModelAdapter extends BaseAdapter {
    private List<VehicleType.RECORDSBean> mData;
    private Context mContext;

    public VehileModelAdapter(List<VehicleType.RECORDSBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public VehicleType.RECORDSBean getItem(int position) {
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
            convertView = LinearLayout.inflate(mContext, R.layout.item_vehicle_model, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mContent.setText(getItem(position).getN());
        return convertView;
    }

    static class ViewHolder {
        TextView mContent;

        ViewHolder(View view) {
            mContent = (TextView) view.findViewById(R.id.item_vehicle_content);
        }
    }
}
