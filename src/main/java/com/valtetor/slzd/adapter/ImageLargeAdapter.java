/*
 * Pages through a list of image URLs in a ViewPager, one SimpleDraweeView per page.
 * instantiateItem inflates the page, loads the URL, adds the view to the container and returns the
 * view itself as the page key. That is why isViewFromObject compares by identity and destroyItem
 * removes the key as a view. Tapping any page finishes the activity given to the constructor.
 */
package com.valtetor.slzd.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtetor.slzd.R;
import com.valtetor.slzd.utils.UiUtil;

import java.util.List;

public class ImageLargeAdapter extends PagerAdapter{
    List<String> mUrl;
    private Activity mActivity;

    public ImageLargeAdapter(List<String> url, Activity activity) {
        mUrl = url;
        mActivity = activity;
    }

    @Override public int getCount() { return mUrl.size(); }

    @Override public boolean isViewFromObject(View view, Object object) { return view == object; }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The root of item_image_large must be a SimpleDraweeView or this cast fails. With a null
        // parent, the root's layout parameters from the XML are not applied.
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) LayoutInflater.from(UiUtil.getContext()).inflate(R.layout.item_image_large, null);
        simpleDraweeView.setImageURI(mUrl.get(position));
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mActivity.finish();
            }
        });
        container.addView(simpleDraweeView);
        return simpleDraweeView;


    }
}
