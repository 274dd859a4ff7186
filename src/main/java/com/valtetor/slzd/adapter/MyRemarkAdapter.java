package com.valtetor.slzd.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valtetor.slzd.mvp.me.RemarkItemFragment;

/**
 * The three remark tabs. The page index is the state sent to the server: 0 all, 1 satisfied,
 * 2 not satisfied.
 */
public class MyRemarkAdapter extends FragmentPagerAdapter {

    public MyRemarkAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return RemarkItemFragment.newInstance(1, position);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
