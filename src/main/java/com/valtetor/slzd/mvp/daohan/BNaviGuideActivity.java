/*
 * Hosts a bike navigation session from a map SDK inside one screen. onCreate takes the shared
 * helper instance, installs the view it builds, registers an exit listener and a voice player that
 * sends spoken prompts to the app's own voice utility, starts navigation, and then attaches a
 * guidance listener. The activity's resume and destroy callbacks are passed on to the same helper,
 * so the helper must be assigned in onCreate before either of them runs.
 */
package com.valtetor.slzd.mvp.daohan;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.baidu.mapapi.bikenavi.BikeNavigateHelper;
import com.baidu.mapapi.bikenavi.adapter.IBNaviStatusListener;
import com.baidu.mapapi.bikenavi.adapter.IBRouteGuidanceListener;
import com.baidu.mapapi.bikenavi.adapter.IBTTSPlayer;
import com.baidu.mapapi.bikenavi.model.BikeRouteDetailInfo;
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.utils.VoiceUtil;

public class BNaviGuideActivity extends BaseActivity {

    private static  final  String TAG=BNaviGuideActivity.class.getSimpleName();

    BikeNaviLaunchParam param;
    /**
     * Shared helper taken in onCreate; every lifecycle override below dereferences it.
     */
    private BikeNavigateHelper mNaviHelper;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper's quit call runs after the superclass teardown, once this screen is
        // destroyed.
        mNaviHelper.quit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNaviHelper.resume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNaviHelper = BikeNavigateHelper.getInstance();
        // The helper builds the navigation view for this activity; if it returns null, no content
        // view is set here.
        View view = mNaviHelper.onCreate(BNaviGuideActivity.this);
        if (view != null) {
            setContentView(view);
        }
        mNaviHelper.setBikeNaviStatusListener(new IBNaviStatusListener() {
            @Override
            public void onNaviExit() {
                Log.d(TAG, "onNaviExit");

            }
        });
        // 为骑行导航设置自定义语音播报
        mNaviHelper.setTTsPlayer(new IBTTSPlayer() {
            @Override
            public int playTTSText(String text, boolean isSync) {
                // Each prompt text goes to the app's voice utility rather than the SDK's built-in
                // speech; the isSync flag is ignored and 0 is always returned.
                VoiceUtil.getVoice().setText(text);
                Log.d("tts", text);
                return 0;
            }

        });
        // Navigation starts before the guidance listener below is attached; every callback in that
        // listener is empty, so guidance updates change nothing on this screen.
        mNaviHelper.startBikeNavi(BNaviGuideActivity.this);

        mNaviHelper.setRouteGuidanceListener(BNaviGuideActivity.this, new IBRouteGuidanceListener() {
                    @Override
                    public void onRouteGuideIconUpdate(Drawable icon) {

                    }

                    @Override
                    public void onRouteGuideKind(RouteGuideKind routeGuideKind) {

                    }


                    @Override
                    public void onRoadGuideTextUpdate(CharSequence charSequence, CharSequence charSequence1) {

                    }

                    @Override
                    public void onRemainDistanceUpdate(CharSequence charSequence) {

                    }

                    @Override
                    public void onRemainTimeUpdate(CharSequence charSequence) {

                    }

                    @Override
                    public void onGpsStatusChange(CharSequence charSequence, Drawable drawable) {

                    }

                    @Override
                    public void onRouteFarAway(CharSequence charSequence, Drawable drawable) {

                    }

                    @Override
                    public void onRoutePlanYawing(CharSequence charSequence, Drawable drawable) {

                    }

                    @Override
                    public void onReRouteComplete() {

                    }

                    @Override
                    public void onArriveDest() {
                    }

                    @Override
                    public void onVibrate() {

                    }

                    @Override
                    public void onGetRouteDetailInfo(BikeRouteDetailInfo info) {


                    }
                }
        );

    }
}
