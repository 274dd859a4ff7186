/*
 * Connects ExtractActivity's views to its fields and attaches one debouncing click handler. Five
 * views are located, cast and stored. The withdraw button is both stored and given a listener that
 * calls target.onClick() with no argument. unbind nulls all six stored fields.
 */
package com.valtetor.slzd.mvp.me.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class ExtractActivity$$ViewBinder<T extends ExtractActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mHead = (HeadTitleView) finder.castView((View) finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'"), R.id.htv_headView, "field 'mHead'");
    target.mMoney = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.extract_et_money, "field 'mMoney'"), R.id.extract_et_money, "field 'mMoney'");
    target.mBalance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.extract_tv_balance, "field 'mBalance'"), R.id.extract_tv_balance, "field 'mBalance'");
    // The withdraw button is fetched once into view because it is needed both for the field and
    // for setOnClickListener. Setting a listener also marks the view clickable.
    view = (View) finder.findRequiredView(source, R.id.extract_btn_extract, "field 'mExtractBtnExtract' and method 'onClick'");
    target.mExtractBtnExtract = (Button) finder.castView(view, R.id.extract_btn_extract, "field 'mExtractBtnExtract'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // This listener is the only way onClick is reached.
        target.onClick();
      }
    });
    target.mAccount = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.extract_et_account, "field 'mAccount'"), R.id.extract_et_account, "field 'mAccount'");
    target.mAccountName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.extract_et_account_name, "field 'mAccountName'"), R.id.extract_et_account_name, "field 'mAccountName'");
  }

  @Override public void unbind(T target) {
    target.mHead = null;
    target.mMoney = null;
    target.mBalance = null;
    target.mExtractBtnExtract = null;
    target.mAccount = null;
    target.mAccountName = null;
  }
}
