/*
 * Shows a full-width dialog at the top of the screen that closes itself after five seconds.
 * Tapping it opens MyRemarkActivity and dismisses it. builder() must run before showDialog,
 * because it creates the dialog that the handler and the click handler dismiss.
 */
package com.valtetor.slzd.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valtetor.slzd.R;
import com.valtetor.slzd.mvp.me.MyRemarkActivity;
import com.valtetor.slzd.utils.UiUtil;

public class RemarkDialog {

    private Context context;
    private Display mDefaultDisplay;
    private View mView;
    private Dialog dialog;
    private int mTime = 0;
    private Handler mHandler;

    public RemarkDialog(Context context) {
        this.context = context;
        mDefaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Dismisses the dialog when message 5, the auto-close timer posted by showDialog, arrives.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 5) {
                    if (dialog != null)
                        dialog.dismiss();
                }
            }
        };
    }

    public RemarkDialog builder() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_remark, null);
        // Stretches the content to the full display width.
        inflate.setMinimumWidth(mDefaultDisplay.getWidth());
        mView = inflate.findViewById(R.id.dialog_cv_remark_all);
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toRemark();
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.remarkDialogStyle);
        dialog.setContentView(inflate);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissal from any cause cancels a pending auto-close message, then drops the
                // handler reference.
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP );
        return this;
    }

    public void showDialog() {
        // Posts message 5 with a 5000 ms delay, so the dialog closes itself five seconds after
        // showing.
        mHandler.sendEmptyMessageDelayed(5, 5 * 1000);
        dialog.show();
    }

    public void toRemark(){
        // The Intent is built with UiUtil's context but started from the context passed to the
        // constructor.
        Intent intent = new Intent(UiUtil.getContext(),MyRemarkActivity.class);
        context.startActivity(intent);
    }
}
