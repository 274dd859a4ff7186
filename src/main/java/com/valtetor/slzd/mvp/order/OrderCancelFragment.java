/*
 * Shows the cancellation reason of an order inside a host activity and offers three ways out: back
 * to MainActivity with a join extra, or an H5Activity page of type 7 or 8. After the view is
 * bound, setCancelMsg reads the reason from a RouteMessageActivity host and polls every 500 ms
 * through mHandler until the reason is non-empty. onDestroyView must clear that handler before
 * unbinding, so no pending retry touches the released view.
 */
package com.valtetor.slzd.mvp.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseFragment;
import com.valtetor.slzd.mvp.H5Activity;
import com.valtetor.slzd.mvp.MainActivity;
import com.valtetor.slzd.mvp.home.RouteMessageActivity;
import com.valtetor.slzd.utils.UiUtil;

/**
 * 已取消
 */

public class OrderCancelFragment extends BaseFragment {
    @Bind(R.id.order_cancel_tv_cancel_msg)
    TextView mOrderCancelMsg;
    private  String mCancelMes;
    private final Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_cancel, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelMsg();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending retries are dropped first, because a retry running after unbind would call
        // setText on a null field.
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }
    @OnClick({R.id.order_cancel_btn_Join, R.id.order_cancel_tv_rule, R.id.order_cancel_tv_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_cancel_btn_Join:
                Intent intent = UiUtil.creationIntent(MainActivity.class);
                intent.putExtra("join", "join");
                startActivity(intent);
                // Finishing the host removes this screen from the back stack, so pressing back in
                // MainActivity does not return here.
                getActivity().finish();
                break;
            case R.id.order_cancel_tv_rule:
                toRule();
                break;
                case R.id.order_cancel_tv_help:
                toHelp();
                break;
        }
    }

    private void toRule() {
        Intent intent = UiUtil.creationIntent(H5Activity.class);
        intent.putExtra("type", 7);
        startActivity(intent);
    }

    private void toHelp() {
        Intent intent = UiUtil.creationIntent(H5Activity.class);
        intent.putExtra("type", 8);
        startActivity(intent);
    }

    /**
     * Only a RouteMessageActivity host supplies the message. With any other host the message stays
     * null and the retry repeats every 500 ms until the view is destroyed. The text is set even
     * while empty, so the view stays blank until a later attempt finds a message.
     */
    private void setCancelMsg() {
        if(mActivity instanceof RouteMessageActivity){
            mCancelMes = ((RouteMessageActivity) mActivity).getCancelMes();
        }
        if (TextUtils.isEmpty(mCancelMes)) {
            // Retry until the activity has the cancel message
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCancelMsg();
                }
            },500);
        }
        mOrderCancelMsg.setText(mCancelMes);
    }
}
