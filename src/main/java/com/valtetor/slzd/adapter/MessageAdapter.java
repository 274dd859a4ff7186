/*
 * Supplies a list with a single message row and no backing data objects. getView picks a layout by
 * view type. Type 0 rows use the message layout and store a ViewHolder as the view's tag, so a
 * recycled row skips the view lookups. Type 1 is returned only for position 8 and uses the
 * history-message layout.
 */
package com.valtetor.slzd.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtetor.slzd.R;
import com.valtetor.slzd.utils.UiUtil;

public class MessageAdapter extends BaseAdapter {
    @Override
    public int getCount() {

        return 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // This must cover both values that getItemViewType returns, 0 and 1, so the list recycles
        // each kind of row only into its own type.
        return 2;
    }
    @Override
    public int getItemViewType(int position) {
        if(position == 8){
            return 1;
        }
        return 0;
    }
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view = null;
        if(getItemViewType(i) == 0){

             ViewHolder holder = null;
            // Only a fresh row needs inflating and binding; a recycled row already carries its
            // holder in its tag.
            if(convertView == null){
                convertView = View.inflate(UiUtil.getContext(), R.layout.item_massage,null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            view = convertView;
        }else{
            // This branch inflates a new view on every call and does not reuse convertView.
            convertView = View.inflate(UiUtil.getContext(), R.layout.item_history_message,null);
            view = convertView;
        }

        return view;
    }
    static class ViewHolder {
        @Bind(R.id.item_massage_head_portrait)
        SimpleDraweeView mHead;
        @Bind(R.id.item_message_tv_name)
        TextView mName;
        @Bind(R.id.item_message_tv_type)
        TextView mType;
        @Bind(R.id.item_massage_tv_time)
        TextView mTime;
        @Bind(R.id.item_massage_tv_message)
        TextView mMessage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }

    }

}
