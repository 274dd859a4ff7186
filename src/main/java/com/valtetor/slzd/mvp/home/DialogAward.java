/*
 * Shows a titled, scrollable text dialog with one confirm button. Text may be set before or after
 * the view exists: setTitleAndContent stores it while mTitle is null, and onCreateView replays it
 * once the views are bound. The button runs the optional listener and then dismisses the dialog.
 */
package com.valtetor.slzd.mvp.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;

public class DialogAward extends DialogFragment {
    @Bind(R.id.tv_dialog_title)
    TextView mTitle;
    @Bind(R.id.tv_dialog_content)
    TextView mContent;
    private OnDialogClickListener mListener;
    private String mTitleText;
    private String mContentText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the app's dialog style at creation, before any view is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_award, container, false);
        // Binding must come before the replay below, which checks mTitle to decide between storing
        // and showing.
        ButterKnife.bind(this, view);
        setTitleAndContent(mTitleText, mContentText);

        return view;
    }

    public void setTitleAndContent(String title, String content) {
        // 视图未创建时先保存，待 onCreateView 时再显示
        if (mTitle == null) {
            mContentText = content;
            mTitleText = title;
        } else {
            mContent.setText(content);
            mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            mTitle.setText(title);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mTitle, so text set after this point is stored again and shown if the
        // view is recreated.
        ButterKnife.unbind(this);
    }

    public interface OnDialogClickListener {
        void onClick();
    }

    public void setListener(OnDialogClickListener listener) {
        // A null listener is ignored and the previous one is kept.
        if (listener != null) {
            mListener = listener;
        }
    }

    @OnClick(R.id.btn_dialog_award_commit)
    public void onViewClicked() {
        if (mListener != null) {
            mListener.onClick();
        }
        // Dismisses on every tap, whether or not a listener was set.
        dismiss();
    }
}
