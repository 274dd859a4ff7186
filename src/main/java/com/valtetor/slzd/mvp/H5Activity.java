/*
 * Shows a web page inside the app under a title bar, with a load progress bar. onCreate binds the
 * views and runs initView before setWebView, so mType and mUrl are set before anything loads.
 * Types -1 and -2 load the caller's "Url" extra under a fixed title. Types 0 and up index the
 * parallel mUrls and mUrlNames arrays, which gives each page and its title. Every link the user
 * follows loads back into the same WebView.
 */
package com.valtetor.slzd.mvp;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

/**
 * H5界面
 */
public class H5Activity extends BaseActivity {

    @Bind(R.id.htv_headView)
    HeadTitleView mHeadView;
    @Bind(R.id.ht_wv_content)
    WebView mContent;
    @Bind(R.id.H5_progress)
    ProgressBar mProgress;

    private String mUrl;
    /**
     * The array position is the type value: type 3 loads entry 3. Entries 3 to 5 differ only in
     * their type query parameter and share one title.
     */
    String[] mUrls = new String[]{
            "http://app.driverapp.example/driver/h5/yhxy",
            "http://app.driverapp.example/driver/h5/yhzn",
            "http://app.driverapp.example/driver/h5/fltk",
            "http://app.driverapp.example/driver/h5/price-rule?type=1",
            "http://app.driverapp.example/driver/h5/price-rule?type=2",
            "http://app.driverapp.example/driver/h5/price-rule?type=3",
            "http://app.driverapp.example/driver/h5/credit-score-rule",
            "http://app.driverapp.example/driver/h5/cancel-trip-rule",
            "http://app.driverapp.example/driver/h5/help",
            "http://app.driverapp.example/driver/h5/wallet-question"};

    /**
     * Paired by index with mUrls, so a new page must be added to both arrays at the same position.
     */
    String[] mUrlNames = new String[]{"用户协议与隐私政策", "用户指南", "法律条款", "计费规则", "计费规则", "计费规则",
            "信用积分规则", "取消行程规则", "需要帮助", "钱包常见问题"};
    /**
     * -3 lies below the accepted range. If getIntent() returns null, initView leaves this value
     * unchanged, no title is set and setWebView loads nothing.
     */
    private int mType = -3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        ButterKnife.bind(this);
        initView();
        setWebView();
    }

    private void initView() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // A missing extra yields -3, which falls into the else branch.
            int mIntentType = mIntent.getIntExtra("type", -3);
            // Example: type 2 passes here and later loads mUrls[2], while type -5 or a missing
            // extra closes the screen.
            if (mIntentType >= -2) {
                mUrl = mIntent.getStringExtra("Url");
                mType = mIntentType;
                setHead();
            } else {
                // finish() only schedules the close, and onCreate still calls setWebView. Because
                // mType is still -3 there, nothing is loaded.
                finish();
                ToastUtil.showShort("未知问题");
            }
        }
    }

    private void setHead() {
        // Only types -1 and -2 take a fixed title, and only these two later load the caller's Url.
        if (mType == -1 || mType == -2) {
            if (mType == -2) {
                mHeadView.setTitleText("推送问题");
            }else
            mHeadView.setTitleText("消息详情");
        } else {
            // Uses the same index that setWebView later uses for mUrls, so the title always
            // matches the page.
            mHeadView.setTitleText(mUrlNames[mType]);
        }

        mHeadView.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHeadView.hideRight(true);
        mHeadView.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setWebView() {
        // Mixed-content mode exists only from API 21, hence the guard. With this setting, an https
        // page may also load http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mContent.getSettings().setDomStorageEnabled(true);//开启DOM存储
        mContent.getSettings().setJavaScriptEnabled(true);
        mContent.getSettings().setUseWideViewPort(true); //将图片调整到适合webView的大小
        mContent.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        mContent.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); //默认缓存模式
        mContent.getSettings().setBlockNetworkImage(false); // 不阻止加载网络图片
        mContent.getSettings().setBuiltInZoomControls(true); //设置显示缩放按钮
        mContent.getSettings().setSupportZoom(true); // 支持缩放
        mContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mContent.getSettings().setAllowFileAccess(false); //不允许访问本地文件
        mContent.getSettings().setLoadsImagesAutomatically(true); //加载图片
        mContent.getSettings().supportMultipleWindows();
        mContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Once the bar is hidden at 100 nothing shows it again, so later link loads run
                // without a visible bar.
                if (newProgress == 100) {
                    mProgress.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mProgress.setProgress(newProgress);//更新进度
                }
                super.onProgressChanged(view, newProgress);
            }

        });

        //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
        mContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //如果不需要其他对点击链接事件的处理返回true，否则返回false
                view.loadUrl(url);
                return true;
            }
        });
        // Type -1 or -2 loads the caller's URL, a non-negative type loads the fixed page, and -3
        // loads nothing.
        if (mType == -1 || mType == -2) {
            mContent.loadUrl(mUrl);
        } else if (mType >= 0) {
            mContent.loadUrl(mUrls[mType]);
        }
    }
}
