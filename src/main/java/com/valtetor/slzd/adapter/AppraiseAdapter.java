/*
 * Adapts a list of appraisal entries to list rows. Each row shows a nickname with a gender icon, a
 * sentence chosen from the star count, the review text and a shortened creation time. The getView
 * call reuses a recycled row through the ViewHolder stored in its tag, so all six views are looked
 * up only once per inflated row.
 */
package com.valtetor.slzd.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.AppraiseList;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.LineBreakLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AppraiseAdapter extends BaseAdapter{

    /**
     * Keeps the caller's list reference itself, so the caller's later changes show after
     * notifyDataSetChanged.
     */
    private List<AppraiseList.DataBean.ListBean> mData;

    public AppraiseAdapter(List<AppraiseList.DataBean.ListBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {

        return mData.size();
    }

    @Override
    public AppraiseList.DataBean.ListBean getItem(int i) {

        return mData.get(i);
    }

    /**
     * Every row reports the same id, 0.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder hold = null;
        // A new row is inflated and tagged with its holder only when the list has no recycled view
        // to hand over; otherwise the holder is taken back from the tag.
        if(view==null){
            view = LinearLayout.inflate(UiUtil.getContext(), R.layout.item_appraise, null);
            hold = new ViewHolder(view);
            view.setTag(hold);
        }else{
            hold = (ViewHolder) view.getTag();
        }


        AppraiseList.DataBean.ListBean item = getItem(i);
        hold.mName.setText(item.getNickname());

        // A gender value of 1 gets the male icon, and any other value, including 0, gets the
        // female icon.
        if(item.getGender()==1){
            Drawable drawable = UiUtil.getDrawable(R.drawable.sex_man);
            // setCompoundDrawables draws a drawable at its current bounds, so the bounds are set
            // to the drawable's minimum size first; without this the icon would have no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            hold.mName.setCompoundDrawables(null, null, drawable, null);
        }else {
            Drawable drawable = UiUtil.getDrawable(R.drawable.sex_woman);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            hold.mName.setCompoundDrawables(null, null, drawable, null);
        }

        int star = item.getStar();

        // Stars 1 and 2 share the negative text, 3 gets the medium text, 4 and 5 get their own
        // texts, and any other value leaves the empty string. Setting that empty string also
        // clears text left over from a recycled row.
        String setText = "";
        switch (star){
            case 1:
            case 2:
                setText = "给了你一个差评";
                break;
            case 3:
                setText = "给了你一个中评";
                break;
            case 4:
                setText = "给了你一个四星评价";
                break;
            case 5:
                setText = "给了你一个五星好评";
                break;
        }

        hold.mGetAppraise.setText(setText);
        hold.mContent.setText(item.getText());

        String strTimer = item.getCreated_at();
        // The stored time is parsed as year-month-day hour:minute:second and shown again as
        // hour:minute, then month and day, so the year and seconds are dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = null;
        try {
            date = sdf.parse(strTimer);

            SimpleDateFormat sdfd = new SimpleDateFormat("HH:mm MM dd ");

            String format = sdfd.format(date);
            hold.mTime.setText(format);


        } catch (ParseException e) {
            // If parsing fails, mTime is not set, so a recycled row keeps the time of the row it
            // showed before.
            e.printStackTrace();
        }



        return view;
    }

    /**
     * The fields have package access because the binder class assigns them directly from outside
     * this class.
     */
    static class ViewHolder {
        @Bind(R.id.item_appraise_sdv_head_portrait)
        SimpleDraweeView mHeadPortrait;
        @Bind(R.id.item_appraise_tv_name)
        TextView mName;
        @Bind(R.id.item_appraise_tv_get_appraise)
        TextView mGetAppraise;
        @Bind(R.id.item_appraise_tv_appraise_content)
        TextView mContent;
        @Bind(R.id.item_appraise_tv_time)
        TextView mTime;
        @Bind(R.id.item_appraise_Lbl_tag)
        LineBreakLayout mTag;


        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
