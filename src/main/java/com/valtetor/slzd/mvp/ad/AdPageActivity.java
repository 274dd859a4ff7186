/*
 * Shows a full-screen ad image whose address comes in the "ad" extra, counts down three seconds on
 * screen, then opens the login screen or the main screen and closes itself.
 */
package com.valtetor.slzd.mvp.ad;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.mvp.MainActivity;
import com.valtetor.slzd.mvp.login.Login;
import com.valtetor.slzd.utils.LoginVerifyUtil;
import com.valtetor.slzd.utils.UiUtil;

/**
 * 开屏广告
 */
public class AdPageActivity extends BaseActivity {


    @Bind(R.id.iv_ad)
    ImageView ivAd;
    @Bind(R.id.tv_countdown)
    TextView tvCountdown;

    /**
     * Started in initView and kept as a field.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ImmersionBar.with(this)
                .transparentBar()
                .fullScreen(true)
                .statusBarDarkFont(true, 0.2f)
                .init();

        String adImg = getIntent().getStringExtra("ad");
        Glide.with(this).load(adImg).into(ivAd);

        // Runs 3000 ms and ticks about every 1000 ms; integer division truncates, so 2999 ms left
        // shows as "2s".
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvCountdown != null) {
                    tvCountdown.setText(millisUntilFinished / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                // Navigation happens only inside this check, so it runs only while the countdown
                // view is bound.
                if (tvCountdown != null) {
                    tvCountdown.setText("跳过");
                    toMain();
                }

            }
        };
        timer.start();
    }

    private void toMain() {
        Intent intent;
        // Users who are not logged in go to Login, all others to MainActivity.
        if (!LoginVerifyUtil.isLogin()) {
            intent = UiUtil.creationIntent(Login.class);
        } else {
            intent = UiUtil.creationIntent(MainActivity.class);
        }
        startActivity(intent);
        // Finishing removes the ad screen, so Back does not return to it.
        finish();
    }
}
