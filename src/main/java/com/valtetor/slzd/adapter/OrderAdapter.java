/*
 * Supplies the four order-list pages of a pager, each an OrderBaseFragment built for one state
 * code. The fragments are created once in the constructor, and getItem returns the stored instance
 * for a position.
 */
package com.valtetor.slzd.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.valtetor.slzd.mvp.order.OrderBaseFragment;

import java.util.ArrayList;

public class OrderAdapter extends FragmentStatePagerAdapter {
    ArrayList<OrderBaseFragment> mOrderBaseFragments = new ArrayList<>();
    public OrderAdapter(FragmentManager fm) {
        super(fm);
        initFragmentS();
    }
    private void initFragmentS(){
        // Positions 0 to 3 get the states "6", "2", "5" and "0" in that order, as added by the
        // first pass. getCount limits paging to 4.
        for(int i = 0; i < 4; i++){
            switch(i){
                case 0:
                    mOrderBaseFragments.add(new OrderBaseFragment("6"));
                case 1:
                    mOrderBaseFragments.add(new OrderBaseFragment("2"));
                case 2:
                    mOrderBaseFragments.add(new OrderBaseFragment("5"));
                case 3:
                    mOrderBaseFragments.add(new OrderBaseFragment("0"));
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mOrderBaseFragments.get(position);
    }

    /**
     * Both of these overrides only delegate to the base class.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return 4;
    }
}
