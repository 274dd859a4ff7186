/*
 * Looks up the header, list and root layout that SystemMessageActivity's content view must
 * contain, casting each into the activity's matching field. unbind clears those three fields
 * again.
 */
package com.valtetor.slzd.mvp.Message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class SystemMessageActivity$$ViewBinder<T extends SystemMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
        target.mHead = (HeadTitleView) finder.castView(view, R.id.htv_headView, "field 'mHead'");
        // The quoted field name is the label ButterKnife uses in its error if the id is absent or
        // the view has another type.
        view = (View) finder.findRequiredView(source, R.id.activity_system_message_content, "field 'mContent'");
        target.mContent = (ListView) finder.castView(view, R.id.activity_system_message_content, "field 'mContent'");
        view = (View) finder.findRequiredView(source, R.id.activity_system_message, "field 'mActivitySystemMessage'");
        target.mActivitySystemMessage = (LinearLayout) finder.castView(view, R.id.activity_system_message, "field 'mActivitySystemMessage'");
    }

    @Override
    public void unbind(T target) {
        target.mHead = null;
        target.mContent = null;
        target.mActivitySystemMessage = null;
    }
}
