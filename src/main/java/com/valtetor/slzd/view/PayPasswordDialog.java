/*
 * Builds a payment-password dialog as a DialogFragment whose view is inflated once, in the
 * constructor, and reused by onCreateDialog. The view holds an account section or a withdrawal
 * section, an amount label and a PasswordCodeView. The caller fills in the labels, attaches a code
 * listener and shows the dialog. show raises the keyboard, and isShow tracks visibility until
 * dismissal.
 */
package com.valtetor.slzd.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtetor.slzd.R;
import com.valtetor.slzd.utils.UiUtil;

public class PayPasswordDialog extends DialogFragment {
    private View mInflate;
    private  boolean isShow;
    TextView mAccountAuthName;
    TextView mAccountName;
    LinearLayout mWithdrawAll;
    TextView mNumber;
    RelativeLayout mAccountAll;
    PasswordCodeView mInputPass;

    public boolean isShow() {
        return isShow;
    }

    public PayPasswordDialog() {
        initView();
    }

    /**
     * true reveals the account section; false reveals the withdrawal section.
     */
    public PayPasswordDialog(boolean isAccount) {
        initView();
        if (isAccount)
            mAccountAll.setVisibility(View.VISIBLE);
        else {
            mWithdrawAll.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // Inflates with the context from UiUtil.getContext() and no parent, so the view exists
        // before any Activity is attached.
        mInflate = LinearLayout.inflate(UiUtil.getContext(), R.layout.dialog_pay_pass, null);
        mAccountAuthName = (TextView) mInflate.findViewById(R.id.dialog_pay_tv_account_auth_name);
        mAccountName = (TextView) mInflate.findViewById(R.id.dialog_pay_tv_account_name);
        mWithdrawAll =mInflate.findViewById(R.id.dialog_pay_ll_withdraw_all);
        mNumber = (TextView) mInflate.findViewById(R.id.dialog_pay_tv_number);
        mAccountAll = (RelativeLayout) mInflate.findViewById(R.id.dialog_pay_account_all);
        mInputPass = (PasswordCodeView) mInflate.findViewById(R.id.dialog_pay_pcv_input);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Wraps the prebuilt view, so text set before showing carries into the dialog.
        builder.setView(mInflate);
        return builder.create();
    }

    public void setInputPassListener(PasswordCodeView.OnCodeSizeListener listener ){
        // The code view keeps only the first listener it receives, so later calls have no effect.
        mInputPass.setSizeListener(listener);
    }

    public void setAccountName(String accountName,String checkName){
        mAccountName.setText("账号："+accountName);
        mAccountAuthName.setText("认证名:"+checkName);

    }

    public void setNumber(String number){
        // Prefixes the amount with the yuan sign; the number is shown as passed, with no
        // formatting.
        mNumber.setText("￥"+number);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Asks for the keyboard right after the show request; PasswordCodeView delays the request
        // by 200 ms.
        mInputPass.showSoftInput();
        isShow=true;
    }

    public void resetNumber(){
        mInputPass.resetText();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        isShow=false;
    }
}
