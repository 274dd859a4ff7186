/*
 * Shows insurance policy records in a RecyclerView, optionally split by month header rows. In day
 * mode, setMonthPos supplies the adapter positions where headers go; getItemViewType reports those
 * positions as type 1, and getItemCount adds them to the record count. onBindViewHolder maps a
 * record row back to a data index by subtracting the headers before it, and labels each header
 * from the first record's month. setDaySelect(true) must come before setMonthPos, because
 * positions passed while day mode is off are dropped.
 */
package com.valtetor.slzd.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.InsuranceCentreListBean;
import com.valtetor.slzd.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class InsuranceCentreAdapter extends RecyclerView.Adapter {


    List<InsuranceCentreListBean.DataBean> mData;
    private int mMonth;
    private boolean mIsDay = false;
    /**
     * Header positions count the headers themselves. The list stays empty whenever day mode is
     * off.
     */
    private List<Integer> mMonthPos = new ArrayList<>();
    /**
     * The index within mMonthPos of the header bound most recently. It is kept between bind calls.
     */
    private int monthPos = 0;

    public InsuranceCentreAdapter(List<InsuranceCentreListBean.DataBean> data) {
        mData = data;
    }

    @Override public int getItemViewType(int position) {

        if (mMonthPos.contains(position) && mIsDay) {
            return 1;
        } else return 0;
    }


    public void setDaySelect(boolean isDay) {
        mIsDay = isDay;
        if (!mIsDay) {
            mMonthPos.clear();
        }
    }

    /**
     * The positions are copied into this adapter's own list, so later changes to the caller's list
     * have no effect. They are kept only while day mode is on, as only then are they drawn.
     */
    public void setMonthPos(List<Integer> monthPos) {
        mMonthPos.clear();
        if (mIsDay) {
            mMonthPos.addAll(monthPos);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 0 is a record row; any other type gets the header layout and a ViewHolder2.
        if (viewType == 0) {
            // Inflating against the parent with attachToRoot false keeps the row's layout
            // parameters, and leaves adding the view to RecyclerView.
            View inflate = LayoutInflater.from(UiUtil.getContext()).inflate(R.layout.item_insurance_centre, parent, false);
            viewHolder = new ViewHolder(inflate);
        } else {
            View inflate =
                    LayoutInflater.from(UiUtil.getContext()).inflate(R.layout.head_insuance_centre, parent, false);
            viewHolder = new ViewHolder2(inflate);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == 0) {
            // n counts the headers at earlier positions. For example, with headers at 0 and 4,
            // position 6 gets n = 2 and shows record 4.
            int n = 0;
            for (int i = 0; i < mMonthPos.size(); i++) {

                if (position > mMonthPos.get(i)) {
                    n++;
                }
            }
            InsuranceCentreListBean.DataBean dataBean = mData.get(position - n);
            // mMonth is set from the first data row, here or before a header is labeled. It is one
            // more than that row's month.
            if (position == 0) {
                mMonth = dataBean.getMonth() + 1;
            }
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.mTime.setText(dataBean.getCreated_at());
            viewHolder.mInsuranceOrder.setText(dataBean.getPolicy_no());
            viewHolder.mOrderNumber.setText(dataBean.getOrder());
        } else {
            ViewHolder2 viewHolder2 = (ViewHolder2) holder;
            mMonth = mData.get(0).getMonth() + 1;

            // monthPos becomes this header's index among all headers. This header's position was
            // found in mMonthPos by getItemViewType.
            if (mMonthPos.indexOf(position) != -1) {
                monthPos = mMonthPos.indexOf(position);
            }
            // The label is mMonth minus the header index plus one. For example, with record 0 in
            // month 5, mMonth is 6, so the first header reads 5 and the third reads 3. Once
            // monthPos reaches mMonth, no text is set and the header keeps its earlier text.
            if (mMonth - monthPos > 0) {
                viewHolder2.mTime.setText((mMonth - (monthPos + 1)) + "月");
            }
        }
    }


    @Override
    public int getItemCount() {
        // An empty record list yields no rows even when header positions are set, so the header
        // branch never reaches mData.get(0) on an empty list.
        if (mData.size() == 0) {
            return 0;
        }
        return mData.size()+mMonthPos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_insurance_centre_tv_time)
        TextView mTime;
        @Bind(R.id.item_insurance_centre_tv_insurance_order)
        TextView mInsuranceOrder;
        @Bind(R.id.item_insurance_centre_tv_order_number)
        TextView mOrderNumber;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ViewHolder2 extends RecyclerView.ViewHolder {

        @Bind(R.id.insurance_centre_tv_time)    TextView mTime;
        @Bind(R.id.insurance_centre_tv_insurance_info) TextView mInsuranceInfo;
        ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Header rows show only the month text; the info view is hidden in every one.
            mInsuranceInfo.setVisibility(View.GONE);
        }
    }
}
