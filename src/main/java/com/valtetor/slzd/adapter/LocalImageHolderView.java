/*
 * Shows one drawable resource per banner page. initView finds the ivPost ImageView in the page,
 * and updateUI sets the given resource id as its image. updateUI depends on initView having run,
 * since imageView is null until then.
 */
package com.valtetor.slzd.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.valtetor.slzd.R;

public class LocalImageHolderView extends Holder<Integer> {
    private ImageView imageView;
    public LocalImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = (ImageView) itemView.findViewById(R.id.ivPost);
    }

    @Override
    public void updateUI(Integer data) {
        imageView.setImageResource(data);
    }
}
