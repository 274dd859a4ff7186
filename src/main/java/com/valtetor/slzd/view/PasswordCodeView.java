/*
 * Shows a numeric or password code as a row of up to six boxes, while a hidden EditText takes the
 * actual typing. Each text change in the EditText is split into one-character strings in codes,
 * and showCode copies them into the boxes. A registered OnCodeSizeListener hears about every
 * change and whether the code is complete. The box count comes from a layout attribute, or later
 * from setSize, and it also sets the input length limit.
 */
package com.valtetor.slzd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtetor.slzd.R;
import com.valtetor.slzd.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class PasswordCodeView extends RelativeLayout {

    /**
     * The six boxes in display order; index i shows the i-th typed character.
     */
    private List<TextView> mViews;
    private TextView tv_code1;
    private TextView tv_code2;
    private TextView tv_code3;
    private TextView tv_code4;
    private TextView tv_code5;
    private TextView tv_code6;
    /**
     * Typed characters as one-character strings, rebuilt from the EditText on each change;
     * getPhoneCode joins them back.
     */
    private List<String> codes = new ArrayList<>();
    private EditText et_code;
    private InputMethodManager imm;
    /**
     * Number of active boxes and maximum input length; it must stay within 1..6 because only six
     * boxes exist.
     */
    private int mSize = 6;
    private OnCodeSizeListener mSizeListener;
    private Context context;

    public PasswordCodeView(Context context) {
        super(context);
        this.context = context;
        loadView();
    }

    public PasswordCodeView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        //得到自定义参数，并设置到控件上
        TypedArray array = context.obtainStyledAttributes(attr, R.styleable.dialogInputCode);
        // Attribute index 0 of dialogInputCode gives the box count, falling back to 6 when it is
        // not set.
        mSize = array.getInt(0, 6);
        array.recycle();
        loadView();
    }

    private void loadView() {
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View inflate = LayoutInflater.from(context).inflate(R.layout.password_code, this);
        initView(inflate);
        initEvent();
    }

    /**
     * Makes the first mSize boxes visible and caps the EditText at mSize characters, so typing can
     * never overflow the boxes.
     */
    public void setInputSize() {
        for (int i = 0; i < mSize; i++) {
            mViews.get(i).setVisibility(View.VISIBLE);
        }
        et_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mSize)});
    }

    public void setSize(int size) {
        // Values above 6 would make setInputSize index past the six boxes; 0 would leave no input
        // at all.
        if (size > 6 || size == 0) {
            throw new RuntimeException("size 长度设置异常");
        }
        mSize = size;
        setInputSize();
    }

    private void initView(View root) {
        mViews = new ArrayList<>();
        tv_code1 = root.findViewById(R.id.tv_code1);
        tv_code2 = root.findViewById(R.id.tv_code2);
        tv_code3 = root.findViewById(R.id.tv_code3);
        tv_code4 = root.findViewById(R.id.tv_code4);
        tv_code5 = root.findViewById(R.id.tv_code5);
        tv_code6 = root.findViewById(R.id.tv_code6);
        mViews.add(tv_code1);
        mViews.add(tv_code2);
        mViews.add(tv_code3);
        mViews.add(tv_code4);
        mViews.add(tv_code5);
        mViews.add(tv_code6);
        et_code = root.findViewById(R.id.et_code);
        ViewGroup.LayoutParams params = et_code.getLayoutParams();
        int i = UiUtil.dpi2px(50);
        // The EditText is sized to cover the active boxes at 50dp each, e.g. 4 boxes give 200dp
        // converted to pixels.
        params.width = mSize * i;
        et_code.setLayoutParams(params);
        setInputSize();
    }


    private void initEvent() {
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Rebuilds codes only while the text fits the boxes. For example, typing "123"
                // with 6 boxes gives codes [1, 2, 3]; the listener then gets OnSizeListener(3,
                // "[1, 2, 3]") and OnInputDone(false, "123").
                if (charSequence.length() <= mSize) {
                    codes.clear();
                    for (int j = 0; j < charSequence.length(); j++) {
                        codes.add(charSequence.charAt(j) + "");
                    }
                    showCode();
                }
                if (mSizeListener != null) {
                    mSizeListener.OnSizeListener(charSequence.length(), codes.toString());
                    // Completion means every active box is filled; deleting a character reports
                    // false again.
                    if (codes.size() == mSize) {
                        mSizeListener.OnInputDone(true, charSequence.toString());
                    } else {
                        mSizeListener.OnInputDone(false, charSequence.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void showCode() {
        // Boxes past the typed length are blanked, so deletions clear the trailing boxes.
        for (int i = 0; i < mSize; i++) {
            if (i < codes.size()) {
                mViews.get(i).setText(codes.get(i));
            } else {
                mViews.get(i).setText("");
            }
        }
    }

    public void showSoftInput() {
        if (imm != null && et_code != null) {
            // The keyboard request runs from the EditText's message queue 200 ms later rather than
            // at once.
            et_code.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imm.showSoftInput(et_code, 0);
                }
            }, 200);
        }
    }

    public String getPhoneCode() {
        StringBuilder builder = new StringBuilder();
        for (String i : codes) {
            builder.append(i);
        }
        return builder.toString();
    }

    /**
     * Clearing the EditText also fires onTextChanged, which notifies the listener with length 0.
     */
    public void resetText() {
        codes.clear();
        et_code.setText("");
        showCode();
    }

    public void setPasswordText(String code) {
        // codes is replaced here only for a full-length code, but the setText below fires the
        // TextWatcher, which rebuilds codes and notifies the listener a second time.
        if (code.length() == mSize) {
            codes.clear();
            for (int j = 0; j < code.length(); j++) {
                codes.add(code.charAt(j) + "");
            }
        }
        if (mSizeListener != null) {
            // Reports the code as done whatever its length.
            mSizeListener.OnInputDone(true, code);
            mSizeListener.OnSizeListener(code.length(), code);
        }
        et_code.setText(code);

        // Puts the cursor after the last character so further typing appends.
        et_code.setSelection(code.length());
        showCode();
    }

    /**
     * Masks the characters shown in the boxes; setTextInputNumber shows them in plain form again.
     */
    public void setTextInputPassNumber() {
        for (TextView mView : mViews) {
            mView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public void setTextInputNumber() {
        for (TextView mView : mViews) {
            mView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    public void setSizeListener(OnCodeSizeListener listener) {
        // Only the first listener is kept; later calls are ignored.
        if (mSizeListener == null) {
            this.mSizeListener = listener;
        }
    }

    public interface OnCodeSizeListener {
        void OnSizeListener(int size, String code);

        void OnInputDone(boolean isDone, String code);
    }

}
