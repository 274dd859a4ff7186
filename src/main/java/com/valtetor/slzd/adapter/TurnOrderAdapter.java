/*
 * Lists drivers in a RecyclerView, with a username, a real name and a button on each row, and
 * forwards button taps to a TurnOrderListener with the row view and position. Rows whose status is
 * 0 get a grey background and a non-clickable button. Every other status gets an orange background
 * and a clickable one. setButtonListener must be called before any enabled button is tapped,
 * because the click handler calls the listener directly.
 */
package com.valtetor.slzd.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.TurnSeek;
import com.valtetor.slzd.utils.UiUtil;

import java.util.List;

public class TurnOrderAdapter extends RecyclerView.Adapter<TurnOrderAdapter.TurnOrderViewHolder>{

    private List<TurnSeek.DataBean> mData;

    public TurnOrderAdapter(List<TurnSeek.DataBean> data) {
        mData = data;
    }
    private TurnOrderListener mOrderListener;

    @Override
    public TurnOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(UiUtil.getContext()).inflate(R.layout.item_turn_order, parent, false);
        return new TurnOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TurnOrderViewHolder holder, final int position) {
        // setOnClickListener makes the button clickable, so it has to run before the status check
        // below. Otherwise a status-0 row would end up clickable again.
        holder.mTurnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, so it is only right until the
                // data changes without a rebind.
                mOrderListener.buttonClickListener(holder.itemView, position);
            }
        });

        TurnSeek.DataBean dataBean = mData.get(position);

        //是否可以点击
        if (dataBean.getStatus() == 0) {
            holder.mTurnOrder.setClickable(false);
            holder.mTurnOrder.setBackground(UiUtil.getDrawable(R.drawable.shape_grey_color));
        } else {
            holder.mTurnOrder.setClickable(true);
            holder.mTurnOrder.setBackground(UiUtil.getDrawable(R.drawable.btn_bg_orange));
        }

        // The username is shown in the phone view and the real name in the name view.
        holder.mDriverPhone.setText(dataBean.getUsername());
        holder.mDriverName.setText(dataBean.getRealName());

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setButtonListener(TurnOrderListener orderListener) {
        mOrderListener = orderListener;
    }

    public interface TurnOrderListener{
        void buttonClickListener(View view, int position);
    }

    /**
     * The holder finds its three views once when it is created, so binding does not repeat the
     * lookups.
     */
    class TurnOrderViewHolder extends RecyclerView.ViewHolder{

        private TextView mDriverName;
        private TextView mDriverPhone;
        private Button mTurnOrder;

        public TurnOrderViewHolder(View itemView) {
            super(itemView);
            //得到对应的view对象
            mDriverName = (TextView) itemView.findViewById(R.id.item_turn_tv_driver_name);
            mDriverPhone = (TextView) itemView.findViewById(R.id.item_turn_tv_driver_phone);
            mTurnOrder = (Button) itemView.findViewById(R.id.item_turn_btn_turn_order);
        }

        /**
         * This reads the current text of the three views, so the holder has to be built from a
         * layout that contains them.
         */
        @Override
        public String toString() {
            return "TurnOrderViewHolder{" +
                    "mDriverName=" + mDriverName.getText() +
                    ", mDriverPhone=" + mDriverPhone.getText() +
                    ", mTurnOrder=" + mTurnOrder.getText() +
                    '}';
        }
    }
}
