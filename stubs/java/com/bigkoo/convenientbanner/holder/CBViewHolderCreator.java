// Small working replacement for ConvenientBanner 2.1.x (not served by any registry): makes the holder for an inflated page layout.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
