/*
 * Lets the user write a note for the route screen. The previous note arrives as the "message"
 * extra and fills the input, and a watcher keeps the counter and submit button in step with its
 * length. Submit returns the trimmed text with result code 290, which the route screen reads as
 * MESSAGE_RESULT_CODE. Cancel finishes with no result data.
 */
package com.valtetor.slzd.mvp.home.cargo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.view.HeadTitleView;

public class CargoLeaveMessageActivity extends BaseActivity {
    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.cargo_leave_message_out_In)
    EditText mOutIn;
    @Bind(R.id.cargo_leave_message_number)
    TextView mNumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carg_leave_message);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Submit starts disabled, and only the watcher below enables it.
        mHead.setRightClick(false);
        mHead.setTitleText("输入备注");
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHead.setRightText("提交");
        mHead.setLeftText("取消");
        mHead.onSetRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCommit();
            }
        });
        mOutIn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than three characters, counted before trimming, enable submit. So "  ab "
                // (length 5) enables it, though only "ab" is returned.
                if (s.length() > 3){
                    mHead.setRightColor(R.color.orange_btn_bg);
                    mHead.setRightClick(true);
                }else {
                    mHead.setRightClick(false);
                    mHead.setRightColor(R.color.font_text_color_black_66);
                }
                // Shows the current length over 200, for example "12/200".
                mNumber.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs after the watcher is added, so setting the prefilled text also updates the counter
        // and the button.
        setDataContent();
    }

    /**
     * 获取上次输入的信息
     */
    private void setDataContent() {
        Intent intent = getIntent();
        String message = intent.getStringExtra("message");
        mOutIn.setText(message);
    }

    private void toCommit() {
        String message = mOutIn.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("message",message);
        setResult(290,intent);
        finish();
    }
}
