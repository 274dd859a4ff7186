/*
 * Screen for writing a short message, with tags whose preset phrases are appended to the text. The
 * header's right button is enabled only while the text is longer than two characters, or when a
 * message was passed in. For type 1 or 2 it first sends the message for the given order to the
 * server and returns only if that call succeeds; for any other type it returns the message at
 * once. The result carries the trimmed text under "message" with result code 20.
 */
package com.valtetor.slzd.mvp.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.LineBreakLayout;
import com.valtetor.slzd.view.Listener.OnTagClickListener;

import java.util.List;

public class LeaveMessageActivity extends BaseActivity {
    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.activity_leave_message_ed_content)
    EditText mContent;
    @Bind(R.id.activity_leave_message_tv_number)
    TextView mNumber;
    @Bind(R.id.activity_leave_message_lbk_label)
    LineBreakLayout mLabel;
    private LeaveMessageModel mModel;
    private List<String> mData;
    private String mMessage = "";
    /**
     * -1 when the intent has no "type"; 1 or 2 means the message is saved to the server for
     * mOrderId.
     */
    private int mType;
    /**
     * Read from the intent only when mType is 1 or 2.
     */
    private String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_message);
        ButterKnife.bind(this);
        initView();
        initListener();
    }


    private void initListener() {
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mHead.onSetRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types 1 and 2 go through the server first; other types return the text without a
                // request.
                if (mType == 1 || mType == 2) {
                    addMessageActivity();
                }else{
                    backCityRoute();
                }

            }
        });
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // More than two characters enables the button: "ok" (2) keeps it grey and
                // disabled, "ok!" (3) turns it orange and clickable.
                if (charSequence.length() > 2) {
                    setOrange();
                } else {
                    mHead.setRightClick(false);
                    mHead.setRightColor(R.color.font_text_color_black_66);
                }
                // The counter shows the current length over 50, for example "12/50".
                mNumber.setText(charSequence.length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mLabel.onClickContent(new OnTagClickListener() {
            @Override
            public void ClickContent(String text) {
                // Appends the tag to the current text rather than replacing it, then moves the
                // cursor to the end.
                mContent.setText(mContent.getText() + text);
                mContent.setSelection(mContent.getText().length());
            }
        });
    }

    /**
     * Sends the trimmed text with the order id, token, driver id and the type as a string; only a
     * successful response returns to the caller, and a failure leaves the screen open.
     */
    private void addMessageActivity(){
        mMessage = mContent.getText().toString().trim();
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).addLeaveMessage(mOrderId, mMessage,getAPiToken(), getDriverID(),mType + ""), new HttpResponse() {
            @Override
            public void succeed(String responseString, boolean isSucceed) {
                if(isSucceed){
                    backCityRoute();
                    ToastUtil.showShort("您的留言信息已修改完成");
                }
            }

            @Override
            public void defeated(String error) {

            }
        });

    }

    /**
     * Returns the trimmed text under "message" with result code 20 and closes the screen.
     */
    private void backCityRoute() {
        mMessage = mContent.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("message", mMessage);
        setResult(20, intent);
        finish();
    }

    private void setOrange() {
        mHead.setRightColor(R.color.orange_btn_bg);
        mHead.setRightClick(true);
    }

    /**
     * The watcher is added only after this runs, so setText does not update the counter or button;
     * a prefilled message therefore sets the counter and enables the button itself, whatever its
     * length.
     */
    private void initView() {
        mHead.setRightClick(false);
        mHead.setRightText("确定");
        mHead.setTitleText("留言");
        mModel = new LeaveMessageModel();
        mData = mModel.getData();
        mLabel.setLables(mData, false);
        Intent intent = getIntent();
        if (intent != null) {
            mMessage = intent.getStringExtra("message");
            if (!TextUtils.isEmpty(mMessage)) {
                mContent.setText(mMessage);
                mNumber.setText(mMessage.length() + "/50");
                setOrange();
            }
            mType =intent.getIntExtra("type",-1);
            if(mType == 1 || mType == 2){
                mOrderId = intent.getStringExtra("orderId");
            }

        }
    }
}
