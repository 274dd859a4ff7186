package com.valtetor.slzd.mvp.home.rrb;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetor.slzd.R;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.PasswordCodeView;

/**
 * Dialog for the 6-digit code (暗号) the customer gives. The view is built in the constructor, so
 * the listener and hint can be set right after show().
 */
public class InputCodeDialog extends DialogFragment {
    private View mInflate;
    private TextView mHint;
    private PasswordCodeView mInputCode;

    public static DialogFragment newInstance() {
        return new InputCodeDialog();
    }

    public InputCodeDialog() {
        mInflate = LinearLayout.inflate(UiUtil.getContext(), R.layout.dialog_input_code, null);
        mHint = (TextView) mInflate.findViewById(R.id.dialog_input_code_tv_hint);
        mInputCode = (PasswordCodeView) mInflate.findViewById(R.id.dialog_input_code_pcv_input);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(mInflate);
        return builder.create();
    }

    public void inputDoneListener(PasswordCodeView.OnCodeSizeListener listener) {
        mInputCode.setSizeListener(listener);
    }

    /**
     * false after a wrong code: the hint asks for the code again.
     */
    public void setInput(boolean isInput) {
        mHint.setText(isInput ? "请输入暗号" : "暗号错误，请重新输入");
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        mInputCode.showSoftInput();
    }
}
