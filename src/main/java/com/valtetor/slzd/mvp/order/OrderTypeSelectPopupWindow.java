/*
 * Shows a drop-down popup with a radio group for choosing an order type filter, and reports the
 * choice back to the fragment that opened it. The constructor inflates the layout, builds the
 * popup and calls initView. initView registers the selection and dismiss listeners, then checks
 * the button that matches the passed type. A selection maps the radio id to a type number, hands
 * it to the fragment when that fragment is an OrderFragment, and closes the popup. Closing drops
 * the fragment reference, so selections made after a dismiss reach no fragment.
 */
package com.valtetor.slzd.mvp.order;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.valtetor.slzd.R;
import com.valtetor.slzd.utils.UiUtil;

public class OrderTypeSelectPopupWindow {

    private final View mView;
    private final PopupWindow mPopupWindow;
    RadioGroup mAll;
    /**
     * Current type: 0 all, 1 express, 2 rrb, 3 wuliu. Values 1 to 3 match TurnOrderActivity's
     * ORDER_TYPE constants.
     */
    private int mOrderType;
    private Fragment mFragment;

    OrderTypeSelectPopupWindow(int orderType, Fragment fragment) {
        this.mFragment = fragment;
        this.mOrderType = orderType;
        mView = LinearLayout.inflate(UiUtil.getContext(), R.layout.popup_window_seek_express_type, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup spans the full width and is as
        // tall as its content.
        mPopupWindow = new PopupWindow(mView, -1, -2);
        mPopupWindow.setOutsideTouchable(true);
        // A background together with setOutsideTouchable lets a tap outside the popup close it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        initView();
    }

    private void initView() {
        mAll = mView.findViewById(R.id.seek_express_type_rg_all);
        int checkedId;
        mAll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.seek_express_type_rb_all:
                        mOrderType = 0;
                        break;
                    case R.id.seek_express_type_rb_express:
                        mOrderType = 1;
                        break;
                    case R.id.seek_express_type_rb_rrb:
                        mOrderType = 2;
                        break;
                    case R.id.seek_express_type_rb_wuliu:
                        mOrderType = 3;
                        break;
                }
                if (mFragment instanceof OrderFragment) {
                    ((OrderFragment) mFragment).setOrderType(mOrderType);
                }
                // Dismissing a showing popup fires the dismiss listener below, which clears
                // mFragment.
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mFragment = null;
            }
        });
        // Maps the type back to its radio id. Any value outside 0 to 3 passes 0 to check.
        switch (mOrderType) {
            case 0:
                checkedId = R.id.seek_express_type_rb_all;
                break;
            case 1:
                checkedId = R.id.seek_express_type_rb_express;
                break;
            case 2:
                checkedId = R.id.seek_express_type_rb_rrb;
                break;
            case 3:
                checkedId = R.id.seek_express_type_rb_wuliu;
                break;
            default:
                checkedId = 0;
                break;
        }
        mAll.check(checkedId);
    }

    public void showAsDropDown(View view) {
        mPopupWindow.showAsDropDown(view);
    }

    public void popupWindowDismiss() {
        mPopupWindow.dismiss();
    }

    public boolean isShow() {
        return mPopupWindow.isShowing();
    }
}
