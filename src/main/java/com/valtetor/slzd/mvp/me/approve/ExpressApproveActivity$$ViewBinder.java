/*
 * Connects ExpressApproveActivity's annotated fields to the views of its inflated layout through
 * Butter Knife. bind looks up each id in source with the supplied Finder and casts the view into
 * the matching field of target. Five views also get a click listener that forwards to the
 * activity's single onClick: the portrait row, both ID images, the commit button and the company
 * text. unbind clears the same seventeen fields so the activity stops holding its views. bind must
 * run after the layout is set, which the activity does right after setContentView.
 */
package com.valtetor.slzd.mvp.me.approve;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

/**
 * T is bounded to ExpressApproveActivity so the binder can write that activity's package-private
 * view fields directly.
 */
public class ExpressApproveActivity$$ViewBinder<T extends ExpressApproveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout
    // behind source, so every id listed here must exist there. castView then checks the view's
    // type against the field, for example a RelativeLayout for mUploadHeadPortrait.
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.htv_headView, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.express_approve_head_portrait, "field 'mHeadPortrait'");
    target.mHeadPortrait = finder.castView(view, R.id.express_approve_head_portrait, "field 'mHeadPortrait'");
    view = finder.findRequiredView(source, R.id.express_approve_tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.express_approve_tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.express_approve_ed_card_id, "field 'mCardId'");
    target.mCardId = finder.castView(view, R.id.express_approve_ed_card_id, "field 'mCardId'");
    // The description names both the field and the method because this one view is stored and also
    // wired to onClick.
    view = finder.findRequiredView(source, R.id.express_approve_iv_z_id_card, "field 'mZIdCard' and method 'onClick'");
    target.mZIdCard = finder.castView(view, R.id.express_approve_iv_z_id_card, "field 'mZIdCard'");
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. doClick
    // passes the clicked view on, so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.express_approve_iv_f_id_card, "field 'mFIdCard' and method 'onClick'");
    target.mFIdCard = finder.castView(view, R.id.express_approve_iv_f_id_card, "field 'mFIdCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.express_approve_tv_id_card_hint, "field 'mIdCardHint'");
    target.mIdCardHint = finder.castView(view, R.id.express_approve_tv_id_card_hint, "field 'mIdCardHint'");
    view = finder.findRequiredView(source, R.id.express_approve_ll_head_portrait, "field 'mUploadHeadPortrait' and method 'onClick'");
    target.mUploadHeadPortrait = finder.castView(view, R.id.express_approve_ll_head_portrait, "field 'mUploadHeadPortrait'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.express_approve_btn_commit, "field 'mCommit' and method 'onClick'");
    target.mCommit = finder.castView(view, R.id.express_approve_btn_commit, "field 'mCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio group and its container get no listener here; the activity sets the checked-change
    // listener itself in initView.
    view = finder.findRequiredView(source, R.id.express_approve_rg_type, "field 'mRgType'");
    target.mRgType = finder.castView(view, R.id.express_approve_rg_type, "field 'mRgType'");
    view = finder.findRequiredView(source, R.id.express_approve_rg_type_all, "field 'mTypeAll'");
    target.mTypeAll = finder.castView(view, R.id.express_approve_rg_type_all, "field 'mTypeAll'");
    view = finder.findRequiredView(source, R.id.express_approve_rb_qz, "field 'mExpressTypeQz'");
    target.mExpressTypeQz = finder.castView(view, R.id.express_approve_rb_qz, "field 'mExpressTypeQz'");
    view = finder.findRequiredView(source, R.id.express_approve_rb_jz, "field 'mExpressTypeJz'");
    target.mExpressTypeJz = finder.castView(view, R.id.express_approve_rb_jz, "field 'mExpressTypeJz'");
    view = finder.findRequiredView(source, R.id.express_approve_hint_text, "field 'mHintText'");
    target.mHintText = finder.castView(view, R.id.express_approve_hint_text, "field 'mHintText'");
    view = finder.findRequiredView(source, R.id.express_approve_all_hint, "field 'mAllHint'");
    target.mAllHint = finder.castView(view, R.id.express_approve_all_hint, "field 'mAllHint'");
    view = finder.findRequiredView(source, R.id.express_approve_ll_company, "field 'mCompany'");
    target.mCompany = finder.castView(view, R.id.express_approve_ll_company, "field 'mCompany'");
    // The company text is both stored and clickable; tapping it starts the outlet search in the
    // activity.
    view = finder.findRequiredView(source, R.id.express_approve_tv_company_content, "field 'mCompanyContent' and method 'onClick'");
    target.mCompanyContent = finder.castView(view, R.id.express_approve_tv_company_content, "field 'mCompanyContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the seventeen fields set in bind. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mHeadView = null;
    target.mHeadPortrait = null;
    target.mName = null;
    target.mCardId = null;
    target.mZIdCard = null;
    target.mFIdCard = null;
    target.mIdCardHint = null;
    target.mUploadHeadPortrait = null;
    target.mCommit = null;
    target.mRgType = null;
    target.mTypeAll = null;
    target.mExpressTypeQz = null;
    target.mExpressTypeJz = null;
    target.mHintText = null;
    target.mAllHint = null;
    target.mCompany = null;
    target.mCompanyContent = null;
  }
}
