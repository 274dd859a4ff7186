/*
 * Binds remark entries to rows of a RecyclerView. Each row shows the time, a title with a
 * satisfied or unsatisfied icon, and the comment text. Tapping a row hands that row's entry to the
 * fragment listener, if one was supplied. The adapter reads the list it was constructed with on
 * every bind and count, so changes to the items show only after a notify call on this adapter.
 */
package com.valtetor.slzd.mvp.me;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.RemarkBean;
import com.valtetor.slzd.utils.UiUtil;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link RemarkBean.DataBean.ListBean} and makes a call to the
 * specified {@link RemarkItemFragment.OnListFragmentInteractionListener}.
 */
public class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<MyItemRecyclerViewAdapter.ViewHolder> {

    /**
     * The list is held by reference, not copied, so the caller's changes to it show up in
     * getItemCount and onBindViewHolder.
     */
    private final List<RemarkBean.DataBean.ListBean> mValues;
    private final RemarkItemFragment.OnListFragmentInteractionListener mListener;

    public MyItemRecyclerViewAdapter(List<RemarkBean.DataBean.ListBean> items, RemarkItemFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // mItem records the entry for this position, so the click listener created below reports
        // the entry this holder currently shows.
        holder.mItem = mValues.get(position);
        holder.mTime.setText(holder.mItem.getTime());
        holder.mContent.setText(holder.mItem.getContent());
        String title = holder.mItem.getTitle();
        // Only the exact title 满意 gets the remark_yes icon; every other title gets remark_no.
        if (title.equals("满意")) {
            Drawable remark_yes = UiUtil.getDrawable(R.drawable.remark_yes);
            // setBounds is needed because setCompoundDrawables draws a drawable only within bounds
            // it already has; the drawable's minimum size is used as its drawn size.
            remark_yes.setBounds(0, 0, remark_yes.getMinimumWidth(), remark_yes.getMinimumHeight());
            holder.mTitle.setCompoundDrawables(remark_yes, null, null, null);
        } else {
            Drawable remark_no = UiUtil.getDrawable(R.drawable.remark_no);
            remark_no.setBounds(0, 0, remark_no.getMinimumWidth(), remark_no.getMinimumHeight());
            holder.mTitle.setCompoundDrawables(remark_no, null, null, null);
        }
        // This replaces the content set above. An empty or null comment shows the placeholder in
        // font_text_color_black_99, and any other comment shows in font_text_color_black_33. Both
        // branches set the color because a recycled holder keeps the last color it was given.
        String content = holder.mItem.getContent();
        if (TextUtils.isEmpty(content)){
            holder.mContent.setText("该用户没有评论");
            holder.mContent.setTextColor(UiUtil.getColors(R.color.font_text_color_black_99));
        } else {
            holder.mContent.setTextColor(UiUtil.getColors(R.color.font_text_color_black_33));
            holder.mContent.setText(content);
        }
        holder.mTitle.setText(title);
        // A new listener is set on every bind, so a tap always reports the holder's current item
        // and never one from an earlier position.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public TextView mTime;
        public TextView mContent;
        public TextView mTitle;

        public RemarkBean.DataBean.ListBean mItem;

        /**
         * The child views are looked up once per holder and then reused on each bind.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            mContent = (TextView) view.findViewById(R.id.item_remark_tv_content);
            mTime = (TextView) view.findViewById(R.id.item_remark_tv_time);
            mTitle = (TextView) view.findViewById(R.id.item_remark_tv_title);
        }
    }
}
