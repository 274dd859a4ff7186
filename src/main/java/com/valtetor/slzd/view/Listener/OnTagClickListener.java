package com.valtetor.slzd.view.Listener;

/**
 * Tag tapped in LineBreakLayout, with the tag's text.
 */
public interface OnTagClickListener {
    void ClickContent(String text);
}
