package com.valtetor.slzd.mvp.order;

import android.app.Activity;

import com.valtetor.slzd.mvp.SendOrderActivity;

/**
 * Opens the screen of an order from the Orders tab, My Transfers and the transfer push, through
 * the same dispatch as SendOrderActivity. Holds its Activity until rmActivity().
 */
public class OrderHelper {
    private Activity mActivity;

    public OrderHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * type 1 express, 2 same-city (ctype is its sub type, as in SendOrderActivity.toRrb), 3
     * logistics (ctype 2 cargo, otherwise ride). A finished logistics order (status 5) opens as
     * the closed type "5"/"6" so its rating part is filled in.
     */
    public void startType(int type, int id, int ctype, int status) {
        switch (type) {
            case 1:
                SendOrderActivity.toExpress(mActivity, id);
                break;
            case 2:
                SendOrderActivity.toRrb(mActivity, ctype, id);
                break;
            case 3:
                String routeType;
                if (ctype == 2) {
                    routeType = status == 5 ? "6" : "4";
                } else {
                    routeType = status == 5 ? "5" : "3";
                    // A ride order builds its bottom part from the server's status once its data
                    // comes, so a cancelled one opens without a status and builds it only then.
                    if (status == 0) {
                        status = -1;
                    }
                }
                SendOrderActivity.toRouteMessage(mActivity, status, id, routeType);
                break;
        }
    }

    public void rmActivity() {
        mActivity = null;
    }
}
