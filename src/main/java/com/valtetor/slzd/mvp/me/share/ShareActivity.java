/*
 * Hosts two ShareFragment pages in a ViewPager with linked tabs. The first fragment's arguments
 * set KEY_IS_USER to true and the second's set it to false. The tab layout is linked to the pager,
 * and the tab labels are then set by index. The back button in the header calls onBackPressed.
 */
package com.valtetor.slzd.mvp.me.share;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.base.BaseFragment;
import com.valtetor.slzd.view.HeadTitleView;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity {
    /**
     * Argument key that each ShareFragment receives to tell the two pages apart.
     */
    public static final String KEY_IS_USER = "isUser";

    @Bind(R.id.shape_htv_head)
    HeadTitleView mHead;
    @Bind(R.id.shape_tl_title)
    TabLayout mTitle;
    @Bind(R.id.shape_vp_content)
    ViewPager mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shape);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The order of this list fixes the page order: index 0 is the true (user) fragment and
        // index 1 the false (driver) fragment, which the tab labels below rely on.
        List<BaseFragment> content = new ArrayList<>();
        ShareFragment passengerFragment = new ShareFragment();
        Bundle passengerBundle = getBundle(KEY_IS_USER, true);
        passengerFragment.setArguments(passengerBundle);

        ShareFragment driverFragment = new ShareFragment();
        Bundle driverBundle = getBundle(KEY_IS_USER, false);
        driverFragment.setArguments(driverBundle);

        content.add(passengerFragment);
        content.add(driverFragment);
        mContent.setAdapter(new ShareAdapter(getSupportFragmentManager(), content));
        // Linking creates one tab per adapter page. ShareAdapter defines no page titles, so the
        // labels are set afterwards.
        mTitle.setupWithViewPager(mContent);

        // Only indexes 0 and 1 get a label; with two fragments the loop runs exactly twice.
        for (int i = 0; i < mTitle.getTabCount(); i++) {
            switch (i) {
                case 0:
                    mTitle.getTabAt(0).setText("用户邀请");
                    break;
                case 1:
                    mTitle.getTabAt(1).setText("司机邀请");
                    break;
            }
        }
    }

    /**
     * Returns a fresh Bundle holding the single boolean under the given key.
     */
    @NonNull
    private Bundle getBundle(String key, boolean b) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, b);
        return bundle;
    }

    /**
     * Pager adapter over a fixed fragment list. getItem returns the stored instance for each
     * position, and the count is the list size.
     */
    class ShareAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> mFragments;

        public ShareAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }


        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
