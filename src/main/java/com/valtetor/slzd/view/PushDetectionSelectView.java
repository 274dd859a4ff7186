/*
 * Shows a selectable row with an icon, a title, a status text and a progress bar that takes the
 * status's place during an upload. Initial title, status and icon come from the PushSelect
 * attributes. uploading and uploadEnd toggle between the progress bar and the status.
 */
package com.valtetor.slzd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtetor.slzd.R;

public class PushDetectionSelectView extends RelativeLayout {
    private TextView mTitle;
    private ImageView mIcon;
    private ProgressBar mUpload;
    private TextView mStatus;

    public PushDetectionSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout.inflate(context, R.layout.view_push_detection_select, this);
        initView();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PushSelect);
        // PushSelect index 0 holds the title, 2 the status text and 1 the icon drawable.
        setTitleText(typedArray.getString(0));
        setStatusText(typedArray.getString(2));
        setDrawable(typedArray.getDrawable(1));
        typedArray.recycle();
    }

    private void initView() {
        mIcon = (ImageView) findViewById(R.id.view_push_detection_iv_icon);
        mUpload = (ProgressBar) findViewById(R.id.view_push_detection_pb_upload);
        mTitle = (TextView) findViewById(R.id.view_push_detection_tv_title);
        mStatus = (TextView) findViewById(R.id.view_push_detection_tv_status);
    }


    public void uploading() {
        mUpload.setVisibility(VISIBLE);
        mStatus.setVisibility(GONE);
    }

    public void setStatusText(String text) {
        // Null or empty text leaves the current status unchanged, so a missing attribute keeps the
        // layout's default.
        if (!TextUtils.isEmpty(text)) {
            mStatus.setText(text);
        }
    }

    public void uploadEnd() {
        mUpload.setVisibility(GONE);
        mStatus.setVisibility(VISIBLE);
    }

    /**
     * Updates the status text before showing it again in place of the progress bar.
     */
    public void uploadEnd(String text) {
        setStatusText(text);
        uploadEnd();
    }

    public void setTitleText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mTitle.setText(text);
        }
    }

    public void setDrawable(Drawable draw) {
        // A null drawable clears the icon.
        mIcon.setImageDrawable(draw);
    }

    public ImageView getIcon() {
        return mIcon;
    }


}
