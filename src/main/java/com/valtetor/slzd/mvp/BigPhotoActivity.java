/*
 * Full-screen viewer for a single image, taken from the PHOTO_PATH extra. onCreate binds views and
 * then calls initView. In initView, any value starting with "http" (which includes https) goes to
 * the ImageLoader singleton, and any other value is shown as a local file. Tapping the image
 * closes the screen.
 */
package com.valtetor.slzd.mvp;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.luck.picture.lib.photoview.PhotoView;
import com.valtetor.slzd.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BigPhotoActivity extends AppCompatActivity {
    @Bind(R.id.big_photo_pv_content)
    PhotoView mBigPhotoPvContent;

    /**
     * Extra key that callers must use. A missing or empty value leaves the view blank, but it can
     * still be tapped to close.
     */
    public static final String PHOTO_PATH = "phPath";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_photo);
        ButterKnife.bind(this);
        initView();
    }

    //初始化布局
    private void initView() {
        String photoUrl=getIntent().getStringExtra(PHOTO_PATH);
        if (!TextUtils.isEmpty(photoUrl)) {
            if (photoUrl.startsWith("http")) {
                ImageLoader.getInstance().displayImage(photoUrl, mBigPhotoPvContent);
            } else {
                Uri uri = Uri.parse("file://" + photoUrl);
                mBigPhotoPvContent.setImageURI(uri);
            }
        }

        mBigPhotoPvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
