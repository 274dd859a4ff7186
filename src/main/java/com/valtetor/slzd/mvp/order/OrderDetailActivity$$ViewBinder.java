/*
 * Connects the price-detail layout to OrderDetailActivity. bind resolves nine required views by
 * id, casts each to the type of its target field and stores it, then routes taps on the
 * pricing-rule view to the activity's no-argument onClick. unbind nulls the same nine fields; the
 * click listener is left on its view.
 */
package com.valtetor.slzd.mvp.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class OrderDetailActivity$$ViewBinder<T extends com.valtetor.slzd.mvp.order.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
    // castView converts to the declared field type, so changing a view's class in the layout
    // without changing the field makes binding fail at this point rather than later.
    target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_total_prices, "field 'mTotalPrices'");
    target.mTotalPrices = finder.castView(view, R.id.order_detail_tv_total_prices, "field 'mTotalPrices'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_mileage, "field 'mMileage'");
    target.mMileage = finder.castView(view, R.id.order_detail_tv_mileage, "field 'mMileage'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_mileage_pic, "field 'mMileagePic'");
    target.mMileagePic = finder.castView(view, R.id.order_detail_tv_mileage_pic, "field 'mMileagePic'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_discounts, "field 'mDiscounts'");
    target.mDiscounts = finder.castView(view, R.id.order_detail_tv_discounts, "field 'mDiscounts'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_discounts_pic, "field 'mDiscountsPic'");
    target.mDiscountsPic = finder.castView(view, R.id.order_detail_tv_discounts_pic, "field 'mDiscountsPic'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_discounts_all, "field 'mDiscountsAll'");
    target.mDiscountsAll = finder.castView(view, R.id.order_detail_tv_discounts_all, "field 'mDiscountsAll'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_base_pic, "field 'mBasePic'");
    target.mBasePic = finder.castView(view, R.id.order_detail_tv_base_pic, "field 'mBasePic'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_company_pic, "field 'mCompanyPic'");
    target.mCompanyPic = finder.castView(view, R.id.order_detail_tv_company_pic, "field 'mCompanyPic'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_pic_rule, "method 'onClick'");
    // The debouncing listener folds rapid repeat taps into one call, so the pricing-rule screen is
    // not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Runs when the activity is unbound; after this, any access to these fields sees null.
   */
  @Override public void unbind(T target) {
    target.mHead = null;
    target.mTotalPrices = null;
    target.mMileage = null;
    target.mMileagePic = null;
    target.mDiscounts = null;
    target.mDiscountsPic = null;
    target.mDiscountsAll = null;
    target.mBasePic = null;
    target.mCompanyPic = null;
  }
}
