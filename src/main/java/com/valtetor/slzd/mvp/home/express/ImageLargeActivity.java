/*
 * Full-screen gallery that pages through image URLs passed by the caller. onCreate binds the pager
 * and counter, then initDate installs a page listener, reads the "Urls" string list from the
 * intent, and feeds it to ImageLargeAdapter. The activity closes itself when the intent or list is
 * missing or empty. The counter text is kept in step with the current page as "current/total".
 */
package com.valtetor.slzd.mvp.home.express;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.ImageLargeAdapter;
import com.valtetor.slzd.base.BaseActivity;

import java.util.List;

/**
 * 作用：图片展示界面
 */
public class ImageLargeActivity extends BaseActivity {
    @Bind(R.id.image_large_vp_content)//ViewPager实现多图片的展示
            ViewPager mContent;

    @Bind(R.id.image_large_tv_size)//页码显示
            TextView mSize;

    private List<String> mUrls;//图片地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_large);//加载布局
        ButterKnife.bind(this);//初始化
        initDate();//初始化界面
    }

    //初始化界面
    private void initDate() {
        mContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {//监听图片滑动，并改变显示的图片位置
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so for three images the second page (position 1) shows
                // "2/3".
                mSize.setText((position + 1) + "/" + mUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        Intent intent = getIntent();//获取图片数据源
        if (intent == null) {//判断数据源是否是空
            finish();
            return;
        } else {
            mUrls = intent.getStringArrayListExtra("Urls");
            // An empty or absent list ends the screen at once, so later code can rely on at least
            // one URL.
            if (mUrls != null && mUrls.size() > 0) {
                ImageLargeAdapter adapter = new ImageLargeAdapter(mUrls, ImageLargeActivity.this);//设置适配器
                mContent.setAdapter(adapter);
            } else {
                finish();
                return;
            }
        }
        // Gives the counter its first value of "1/N" before any swipe has happened; it is only
        // reached when mUrls holds one or more entries.
        mSize.setText("1/" + mUrls.size());

        mContent.setOnClickListener(new View.OnClickListener() {//点击图片关闭界面
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
