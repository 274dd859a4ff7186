package com.valtetor.slzd.mvp.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseFragment;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.home.cargo.RouteMessageListener;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.view.RatingBar;

/**
 * Bottom part of the order screen for a finished order: the driver rates the customer with one to
 * five stars (touch the star bar) and an optional text, and submits the rating once.
 */
public class OrderMessageBottomAppraiseFragment extends BaseFragment {
    private RatingBar mStarBar;
    private Button mCommit;
    private EditText mText;
    private String mOrderId;
    private String mType;
    private int mStar;
    private RouteMessageListener mRouteMessageListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        mOrderId = arguments.getString("order_id");
        mType = arguments.getString("order_type");
        mRouteMessageListener = (RouteMessageListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_order_message_bottom_appraise, container, false);
        mStarBar = (RatingBar) inflate.findViewById(R.id.fragment_order_appraise_rb_star);
        mCommit = (Button) inflate.findViewById(R.id.fragment_order_appraise_btn_commit);
        mText = (EditText) inflate.findViewById(R.id.fragment_order_appraise_et_text);
        mStarBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touched fifth of the bar gives the star, e.g. a touch in the middle gives 3.
                if (mCommit.isEnabled()) {
                    mStar = Math.max(1, Math.min(5, (int) (event.getX() * 5 / v.getWidth()) + 1));
                    mStarBar.setStar(mStar);
                }
                return true;
            }
        });
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host may put up a new instance after the order has loaded (passenger orders rebuild
        // the bottom with the server's status), so a rating already given shows at once.
        dataOK();
    }

    /**
     * Called by the host once the order is loaded. An order that was already rated shows its
     * stars and cannot be rated again.
     */
    public void dataOK() {
        int star = mRouteMessageListener.getStar();
        if (star > 0) {
            mStar = star;
            mStarBar.setStar(star);
            appraised();
        }
    }

    private void appraised() {
        mCommit.setText("已评价");
        mCommit.setEnabled(false);
        mText.setEnabled(false);
    }

    private void commit() {
        if (mStar == 0) {
            ToastUtil.showShort("请先选择星级");
            return;
        }
        // "1" passenger, "2" cargo, as in OrderMessageBottomButtonFragment.fromType.
        String type = mType.equals("2") || mType.equals("4") || mType.equals("6") ? "2" : "1";
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).commitComment(mOrderId, getDriverID(),
                mRouteMessageListener.getUserID() + "", type, mStar + "", "", mText.getText().toString().trim(), getAPiToken()), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在提交评价");
            }

            @Override
            public void succeed(String msg, boolean isSucceed) {
                loadEnd();
                if (isSucceed) {
                    ToastUtil.showShort("评价成功");
                    appraised();
                }
            }

            @Override
            public void defeated(String msg) {
                loadEnd();
            }
        });
    }
}
