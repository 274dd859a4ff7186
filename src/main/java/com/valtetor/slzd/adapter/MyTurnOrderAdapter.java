/*
 * Lists orders in a RecyclerView as two sections, each under a header row, and counts down each
 * order's timers once a second. mWaitNumber gives how many leading entries of mData belong to the
 * first section. getItemCount, getItemViewType and onBindViewHolder each turn adapter positions
 * into headers or list indices from it, so they must stay in step. The countdown edits diffTime
 * and overTime directly in the beans and redraws all rows, and it runs only while the RecyclerView
 * is attached to a window. Clicks on order rows go to the listener given to setItemListener.
 */
package com.valtetor.slzd.adapter;

import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.order.MyTurnOrder;
import com.valtetor.slzd.utils.StringUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.utils.VoiceUtil;

import java.util.List;

public class MyTurnOrderAdapter extends RecyclerView.Adapter {

    private List<MyTurnOrder.DataBean> mData;
    /**
     * This is the count of leading mData entries in the first section. The row count, the view
     * types and the position-to-index mapping all read it, and the mapping covers values from 0 to
     * the list size.
     */
    private int mWaitNumber = 3;
    private MyTurnOrderListener mItemListener;
    private CountDownTimer mTimer;
    /**
     * Ties the countdown to the RecyclerView's window: attaching restarts it and detaching stops
     * it, so no ticks run while the list is out of a window.
     */
    private final View.OnAttachStateChangeListener mAttachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // Cancelling before starting resets a timer that is already running, so only one
            // countdown ticks.
            mTimer.cancel();
            mTimer.start();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            mTimer.cancel();
        }
    };

    public MyTurnOrderAdapter(List<MyTurnOrder.DataBean> data, int waitNumber) {
        mData = data;
        mWaitNumber = waitNumber;

        // Ticks once a second while the list is shown, counting every order's diffTime and
        // overTime down by one second and redrawing all rows. It starts again after each hour.
        mTimer = new CountDownTimer(3600 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //倒计时
                for (MyTurnOrder.DataBean datum : mData) {
                    // Counts stop at 0 because only positive values are decremented.
                    int diffTime = datum.getDiffTime();
                    if (diffTime > 0) {
                        diffTime--;
                        datum.setDiffTime(diffTime);
                        // One announcement plays when a count goes from 301 to 300 seconds, that
                        // is five minutes left, and another when it goes from 2 to 1. Each order
                        // announces on the tick it crosses; diffTime reaches 0 one tick after the
                        // second announcement.
                        if (diffTime == 5 * 60) {
                            VoiceUtil.getVoice().setText("你有一个订单即将超时");
                        }
                        if (diffTime == 1) {
                            VoiceUtil.getVoice().setText("你有一个订单已超时");
                        }
                    }
                    int overTime = datum.getOverTime();
                    if (overTime > 0) {
                        overTime--;
                        datum.setOverTime(overTime);
                    }
                }
                // Redraws every row so that onBindViewHolder re-reads the decremented values.
                notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                start();
            }
        };

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(mAttachListener);
        // If the RecyclerView is already in a window, its attach callback has already fired and
        // will not reach this new listener, so the timer starts here.
        if (recyclerView.getWindowToken() != null) {
            mTimer.cancel();
            mTimer.start();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(mAttachListener);
        mTimer.cancel();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // View type 0 is a section header and any other value is an order row. Both are inflated
        // against parent without attaching, so RecyclerView adds them itself with the parent's
        // layout params.
        if (viewType == 0) {
            View view = LayoutInflater.from(UiUtil.getContext()).inflate(R.layout.item_my_turn_order_title, parent, false);
            holder = new ViewHolderTip(view);
        } else {
            View view = LayoutInflater.from(UiUtil.getContext()).inflate(R.layout.item_order, parent, false);
            holder = new ViewHolderContent(view);
        }
        return holder;
    }

    public void setWaitNumber(int waitNumber) {
        // A new split moves the headers and shifts the indices, so the whole list is redrawn.
        mWaitNumber = waitNumber;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderContent) {
            final MyTurnOrder.DataBean itemData;
            // Maps the adapter position to an index in mData. With one header, the index is
            // position - 1. With two headers, rows past the second header subtract 2: for 5 orders
            // and a wait number of 2, headers sit at 0 and 3, positions 1-2 map to 0-1 and
            // positions 4-6 map to 2-4.
            if (mWaitNumber == 0 || mWaitNumber == mData.size()) {
                itemData = mData.get(position - 1);
            } else {
                if (position > mWaitNumber) {
                    itemData = mData.get(position - 2);
                } else {
                    itemData = mData.get(position - 1);
                }
            }

            ((ViewHolderContent) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // clicks. Each bind replaces the handler with one that holds this row's bean.
                    if (mItemListener != null) {
                        mItemListener.onClickListener(itemData);
                    }
                }
            });

            // An empty begin makes the whole start address block INVISIBLE, which keeps its space
            // in the row.
            if (TextUtils.isEmpty(itemData.getBegin())) {
                ((ViewHolderContent) holder).mStartAddressAll.setVisibility(View.INVISIBLE);
            } else {
                ((ViewHolderContent) holder).mStartAddressAll.setVisibility(View.VISIBLE);
                ((ViewHolderContent) holder).mStartAddress.setText(itemData.getBegin());
            }
            ((ViewHolderContent) holder).mEndAddress.setText(itemData.getEnd());
            // Type 1 hides the order distance and types 2 and 3 show the mileage text. Any other
            // type keeps the visibility the recycled row had.
            switch (itemData.getType()) {
                case 1:
                    ((ViewHolderContent) holder).mOrderDis.setVisibility(View.GONE);
                    break;
                case 2:
                case 3:
                    ((ViewHolderContent) holder).mOrderDis.setVisibility(View.VISIBLE);
                    ((ViewHolderContent) holder).mOrderDis.setText(itemData.getShowMileage());
                    break;
            }
            ((ViewHolderContent) holder).mMeDis.setText(itemData.getShow_start_kilometers());
            ((ViewHolderContent) holder).mPrice.setText("¥" + UiUtil.setPicIntToDouble(itemData.getShowPrice()));
            ((ViewHolderContent) holder).mRemark.setText(itemData.getNote());
            ((ViewHolderContent) holder).mTypeName.setText(itemData.getName());

            // diffTime is in seconds, since the timer takes one off per second. From 1200 up (20
            // minutes) the text is green, from 1 to 1199 it is red, and 0 or less shows the
            // timed-out text in black; so 1500 is green and 600 is red.
            int diffTime = itemData.getDiffTime();
            if (diffTime > 0) {
                int colors;
                if (diffTime >= 20 * 60) {
                    colors = UiUtil.getColors(R.color.font_color_green);
                } else {
                    colors = UiUtil.getColors(R.color.font_color_red);
                }
                ((ViewHolderContent) holder).mTime.setTextColor(colors);
                ((ViewHolderContent) holder).mTime.setText("剩余时间:" + StringUtil.timeFormatString(diffTime));
            } else {
                int colors = UiUtil.getColors(R.color.font_text_color_black_33);
                ((ViewHolderContent) holder).mTime.setTextColor(colors);
                ((ViewHolderContent) holder).mTime.setText("已超时");
            }

            // While overTime is positive, the hint shows the real name followed by an mm:ss
            // countdown; otherwise it shows the status name.
            int overTime = itemData.getOverTime();
            if (overTime > 0) {
                String overTimeText = itemData.getRealName() + "待确定倒计时" + StringUtil.timeFormatMMSS(overTime);
                ((ViewHolderContent) holder).mHint.setText(overTimeText);
            } else {
                ((ViewHolderContent) holder).mHint.setText(itemData.getStatus_name());
            }
            ((ViewHolderContent) holder).mReachTime.setText(itemData.getShowtime());

        } else if (holder instanceof ViewHolderTip) {
            // The header at position 0 titles the first section. With a wait number of 0 there is
            // no pending section, so it shows the handled title with the hint visible. Any other
            // header belongs to the second section and shows the handled title.
            if (position == 0) {
                if (mWaitNumber == 0) {
                    ((ViewHolderTip) holder).mHin.setVisibility(View.VISIBLE);
                    ((ViewHolderTip) holder).mTitle.setText("已处理订单");
                } else {
                    ((ViewHolderTip) holder).mTitle.setText("待处理订单");
                    ((ViewHolderTip) holder).mHin.setVisibility(View.GONE);
                }
            } else {
                ((ViewHolderTip) holder).mHin.setVisibility(View.VISIBLE);
                ((ViewHolderTip) holder).mTitle.setText("已处理订单");
            }

        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, not even a header.
        if (mData.size() == 0) {
            return mData.size();
        }
        // There is one header when all orders fall in one section, and two otherwise.
        if (mWaitNumber == 0 || mWaitNumber == mData.size()) {
            return mData.size() + 1;
        }
        return mData.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always a header. With two sections, the second header sits right after the
        // first section's rows, at wait number + 1.
        if (position == 0) {
            return 0;
        } else if (mWaitNumber > 0 && mWaitNumber < mData.size()) {
            if (position == mWaitNumber + 1) {
                return 0;
            }
            return 1;
        }

        return 1;
    }

    public void setItemListener(MyTurnOrderListener itemListener) {
        mItemListener = itemListener;
    }

    public interface MyTurnOrderListener {
        void onClickListener(MyTurnOrder.DataBean itemData);
    }

    /**
     * Holds a header row: the section title and a hint that is shown only for the handled section.
     */
    public class ViewHolderTip extends RecyclerView.ViewHolder {
        @Bind(R.id.my_turn_order_tv_title)
        TextView mTitle;
        @Bind(R.id.my_turn_order_tv_hin)
        TextView mHin;

        ViewHolderTip(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds an order row. mStartAddressAll is the layout that wraps the start address, hidden as a
     * whole when an order has no begin.
     */
    public class ViewHolderContent extends RecyclerView.ViewHolder {
        @Bind(R.id.item_order_tv_price)
        TextView mPrice;
        @Bind(R.id.item_order_tv_time)
        TextView mTime;
        @Bind(R.id.item_order_tv_remark)
        TextView mRemark;
        @Bind(R.id.item_order_tv_start_address)
        TextView mStartAddress;
        @Bind(R.id.item_order_tv_me_dis)
        TextView mMeDis;
        @Bind(R.id.item_order_tv_end_address)
        TextView mEndAddress;
        @Bind(R.id.item_order_tv_hint)
        TextView mHint;
        @Bind(R.id.item_order_tv_order_dis)
        TextView mOrderDis;
        @Bind(R.id.item_order_tv_type_name)
        TextView mTypeName;
        @Bind(R.id.item_order_tv_start_address_all)
        LinearLayout mStartAddressAll;
        @Bind(R.id.item_order_tv_reach_time)
        TextView mReachTime;

        ViewHolderContent(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }
}
