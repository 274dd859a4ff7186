package com.valtetor.slzd.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Confirm dialog with a title, a message, a yes and a no button. The setters can be called in any
 * order; the dialog is built in show(). Both buttons run their listener and close the dialog.
 */
public class ZaiHunAlertDialog {

    private Context mContext;
    private String mTitle;
    private String mMsg;
    private String mYesText = "确定";
    private String mNoText = "取消";
    private View.OnClickListener mOnYes;
    private View.OnClickListener mOnNo;
    private boolean mShowNo = true;
    private boolean mCancel = true;
    private boolean mCancelDismiss;

    public ZaiHunAlertDialog(Context context) {
        mContext = context;
    }

    public ZaiHunAlertDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ZaiHunAlertDialog setMsg(String msg) {
        mMsg = msg;
        return this;
    }

    public ZaiHunAlertDialog setYesText(String yesText) {
        mYesText = yesText;
        return this;
    }

    public ZaiHunAlertDialog setNoText(String noText) {
        mNoText = noText;
        return this;
    }

    public ZaiHunAlertDialog setOnYesClick(View.OnClickListener listener) {
        mOnYes = listener;
        return this;
    }

    public ZaiHunAlertDialog setOnNoClick(View.OnClickListener listener) {
        mOnNo = listener;
        return this;
    }

    /**
     * Only the yes button is shown.
     */
    public ZaiHunAlertDialog hideCancel() {
        mShowNo = false;
        return this;
    }

    /**
     * false: the back key and a touch outside do not close the dialog.
     */
    public ZaiHunAlertDialog setCancel(boolean cancel) {
        mCancel = cancel;
        return this;
    }

    /**
     * true: a touch outside the dialog closes it (off by default).
     */
    public ZaiHunAlertDialog setCancelDismiss(boolean cancelDismiss) {
        mCancelDismiss = cancelDismiss;
        return this;
    }

    public AlertDialog show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setMessage(mMsg)
                .setCancelable(mCancel)
                .setPositiveButton(mYesText, click(mOnYes));
        if (mShowNo) {
            builder.setNegativeButton(mNoText, click(mOnNo));
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(mCancel && mCancelDismiss);
        dialog.show();
        return dialog;
    }

    private DialogInterface.OnClickListener click(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            }
        };
    }
}
