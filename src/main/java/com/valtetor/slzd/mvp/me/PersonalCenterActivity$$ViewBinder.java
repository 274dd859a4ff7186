/*
 * Connects PersonalCenterActivity's @Bind fields and its @OnClick handler to the views in its
 * layout. bind looks up each view by id, casts it into the matching field, and attaches click
 * forwarding to four of them. unbind clears those fields again.
 */
package com.valtetor.slzd.mvp.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class PersonalCenterActivity$$ViewBinder<T extends PersonalCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws if the id is absent from the layout, and the quoted text names
    // the field in that error. castView then casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.activity_personal_center, "field 'mActivityPersonalCenter'");
    target.mActivityPersonalCenter = finder.castView(view, R.id.activity_personal_center, "field 'mActivityPersonalCenter'");
    // The head portrait row, age, industry and sex views are the only ones given a click listener.
    // These are the four ids listed in the activity's @OnClick, and all four forward to the same
    // onClick, which branches on the view id.
    view = finder.findRequiredView(source, R.id.activity_personal_center_rl_head_portrait, "field 'mHeadPortrait' and method 'onClick'");
    target.mHeadPortrait = finder.castView(view, R.id.activity_personal_center_rl_head_portrait, "field 'mHeadPortrait'");
    // ButterKnife's DebouncingOnClickListener ignores a rapid repeat click, so a fast double tap
    // starts only one picker or permission flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Nickname, company, post, signature, phone and portrait are bound as fields only, because the
    // activity never reacts to clicks on them.
    view = finder.findRequiredView(source, R.id.activity_personal_center_ed_nickname, "field 'mNickname'");
    target.mNickname = finder.castView(view, R.id.activity_personal_center_ed_nickname, "field 'mNickname'");
    view = finder.findRequiredView(source, R.id.activity_personal_center_ed_age, "field 'mAge' and method 'onClick'");
    target.mAge = finder.castView(view, R.id.activity_personal_center_ed_age, "field 'mAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_personal_center_ed_industry, "field 'mIndustry' and method 'onClick'");
    target.mIndustry = finder.castView(view, R.id.activity_personal_center_ed_industry, "field 'mIndustry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_personal_center_company, "field 'mCompany'");
    target.mCompany = finder.castView(view, R.id.activity_personal_center_company, "field 'mCompany'");
    view = finder.findRequiredView(source, R.id.activity_personal_center_post, "field 'mPost'");
    target.mPost = finder.castView(view, R.id.activity_personal_center_post, "field 'mPost'");
    view = finder.findRequiredView(source, R.id.activity_personal_center_ed_signature, "field 'mEdSignature'");
    target.mEdSignature = finder.castView(view, R.id.activity_personal_center_ed_signature, "field 'mEdSignature'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'mTextView5'");
    target.mTextView5 = finder.castView(view, R.id.textView5, "field 'mTextView5'");
    view = finder.findRequiredView(source, R.id.activity_personal_center_sex, "field 'mSex' and method 'onClick'");
    target.mSex = finder.castView(view, R.id.activity_personal_center_sex, "field 'mSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_personal_center_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.activity_personal_center_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.activity_personal_center_sdv_head_portrait, "field 'mPortrait'");
    target.mPortrait = finder.castView(view, R.id.activity_personal_center_sdv_head_portrait, "field 'mPortrait'");
  }

  /**
   * Clears every field set in bind, so the activity no longer references its views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mHead = null;
    target.mActivityPersonalCenter = null;
    target.mHeadPortrait = null;
    target.mNickname = null;
    target.mAge = null;
    target.mIndustry = null;
    target.mCompany = null;
    target.mPost = null;
    target.mEdSignature = null;
    target.mTextView5 = null;
    target.mSex = null;
    target.mPhone = null;
    target.mPortrait = null;
  }
}
