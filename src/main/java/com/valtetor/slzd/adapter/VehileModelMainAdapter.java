/*
 * Shows vehicle type records by name in a ListView and keeps an index from each name's pinyin
 * initial to the position where that initial starts. setDateList replaces the data, rebuilds
 * alphaIndexer by comparing each record's initial with the previous one's, and then notifies the
 * list. getView reuses rows through a ViewHolder and sets the record name. The index only marks
 * where runs begin, so it expects the list to be grouped by initial already. If the same initial
 * appears again later, the later start overwrites the earlier one.
 */
package com.valtetor.slzd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.VehicleType;
import com.valtetor.slzd.utils.CharacterParser;

import java.util.HashMap;
import java.util.List;

/**
 * 车辆品牌
 */
public class VehileModelMainAdapter extends BaseAdapter {
    /**
     * This maps each initial to the first position of its run. Only setDateList fills it, so it
     * stays empty for data given only to the constructor.
     */
    public HashMap<String, Integer> alphaIndexer = new HashMap<>();
    private List<VehicleType.RECORDSBean> mData;

    private Context mContext;
    /**
     * The constructor sets this to true, and setDateList notifies the list only when it is set.
     */
    private boolean mIsCreate = false;


    /**
     * The list is stored without building the index, so alphaIndexer stays empty until setDateList
     * is called.
     */
    public VehileModelMainAdapter(List<VehicleType.RECORDSBean> data, Context context) {
        mContext = context;
        mIsCreate = true;
        mData = data;
    }

    /**
     * 为listview添加数据
     *
     * @param List
     */
    public void setDateList(List<VehicleType.RECORDSBean> List) {

        // A null list is ignored, and the old data and index are kept. A new list clears the index
        // and rebuilds it, so no keys from an earlier list remain.
        if (List != null) {
            mData = List;
            alphaIndexer.clear();
            for (int i = 0; i < mData.size(); i++) {
                // 得到属性的首字母
                String headChar = CharacterParser.getPinYinHeadChar(CharacterParser.getPinYin(mData.get(i).getN()));
                String before;
                // The first item is compared with an empty string, so its initial is always
                // recorded. For initials A, A, B the index becomes {A:0, B:2}.
                if (i - 1 >= 0) {
                    before = CharacterParser.getPinYinHeadChar(CharacterParser.getPinYin(mData.get(i - 1).getN()));
                } else {
                    before = "";
                }
                if (!before.equals(headChar)) {
                    //存入数组
                    String currentStr = CharacterParser.getPinYinHeadChar(CharacterParser.getPinYin(mData.get(i).getN()));
                    alphaIndexer.put(currentStr, i);
                }
            }
            if (mIsCreate) {
                notifyDataSetChanged();
            }
        }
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
            // The row is inflated with the stored context and no parent, and its holder is kept in
            // the tag for reuse.
            convertView = LinearLayout.inflate(mContext, R.layout.item_vehicle_model, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //得到数据源
        VehicleType.RECORDSBean City_Name = getItem(position);

        holder.mContent.setText(City_Name.getN());

        return convertView;
    }

    /**
     * The ButterKnife binder fills mContent from the row view when the holder is constructed.
     */
    class ViewHolder {

        @Bind(R.id.item_vehicle_content)
        TextView mContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
