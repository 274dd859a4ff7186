/*
 * Custom title bar that inflates head_title_view into itself, caches its child views once, and
 * exposes setters for a title, a left area, a left text view and two right text views. The
 * constructor reads its XML attributes and routes them through the same public setters that
 * callers use later. Every setter therefore depends on the views cached by initView. A divider
 * line between the two right items stays visible only while both of them are shown.
 */
package com.valtetor.slzd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtetor.slzd.R;
import com.valtetor.slzd.utils.UiUtil;

/**
 * 标题
 */

public class HeadTitleView extends RelativeLayout {

    /**
     * Root returned by View.inflate. Because this view is passed as the root, the result is this
     * layout itself, and initView searches it for the children.
     */
    private View view;

    private TextView mRight;

    /**
     * Despite its name, this is the text view that setLeftIcon, setLeftText and setLeftColor write
     * to.
     */
    private TextView mRightIcon;

    private RelativeLayout mbg;
    private TextView mTitle;
    private RelativeLayout mLeftIcon;
    private TextView mRight2;
    private View mline;

    public HeadTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by position, indices 0 to 5 of the HeadTitleView styleable. The
        // array is recycled below whether or not the views were built.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeadTitleView);
        // In the layout editor preview nothing is inflated and every child field stays null, so
        // the setters must not be called there.
        if (!isInEditMode()) {
            // Uses the application context from UiUtil rather than the constructor's context.
            // Passing this as the root attaches the inflated layout as children of this view.
            view = View.inflate(UiUtil.getContext(), R.layout.head_title_view, this);

            // Must run before the setters below, because they all dereference the cached children.
            initView();
            setTitleText(typedArray.getString(5));
            // The background defaults to the font_title_white color when index 0 is absent.
            setBg(typedArray.getColor(0, context.getResources().getColor(R.color.font_title_white)));
            // Both hide flags default to false, so the left area and the first right item stay
            // visible unless the layout says otherwise.
            hideLeft(typedArray.getBoolean(1, false));
            hideRight(typedArray.getBoolean(2, false));

            // Both icon setters ignore null, so an absent drawable attribute leaves the view
            // unchanged.
            setRightIcon(typedArray.getDrawable(4));
            setLeftIcon(typedArray.getDrawable(3));
        }

        typedArray.recycle();
    }

    /**
     * 左icon
     */
    public void setLeftIcon(Drawable drawable) {
        if (drawable != null) {
            // Existing text is cleared so only the icon shows. A later setLeftText call would put
            // text back beside it.
            if (!TextUtils.isEmpty(mRightIcon.getText().toString())){
                mRightIcon.setText("");
            }
            // setCompoundDrawables needs explicit bounds. Using the minimum size draws the icon at
            // that size; for example, a drawable with a minimum of 48x48 gets bounds 0,0,48,48.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mRightIcon.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 右icon
     */
    public void setRightIcon(Drawable drawable) {
        if (drawable != null) {

            if (!TextUtils.isEmpty(mRight.getText().toString())){
                mRight.setText("");
            }

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Unlike the left icon, this one is placed on the right side of mRight's text.
            mRight.setCompoundDrawables(null, null, drawable, null);
        }
    }

    private void initView() {


        mLeftIcon = (RelativeLayout) view.findViewById(R.id.rl_headtitle_left);

        mTitle = (TextView) view.findViewById(R.id.tv_headtitle_title);

        mRight = (TextView) view.findViewById(R.id.tv_headtitle_right);

        mbg = (RelativeLayout) view.findViewById(R.id.headTitle_ll_bg);

        mRightIcon = (TextView) view.findViewById(R.id.iv_head_right_icon);

        mRight2 = (TextView) view.findViewById(R.id.tv_headtitle_right2);

        mline = view.findViewById(R.id.tv_headtitle_view_line);

    }

    /**
     * 显示和影藏右边
     *
     * @param b 是否影藏
     */
    public void hideRight(boolean b) {
        // Hiding either right item also hides the divider, since the divider only belongs between
        // two visible items.
        if (b) {
            mRight.setVisibility(GONE);
            mline.setVisibility(GONE);
        } else {
            // When showing, the divider returns only if the second right item is already visible.
            // For example, with mRight2 GONE, hideRight(false) shows mRight but leaves the line
            // hidden.
            if (mRight2.getVisibility() == VISIBLE) {
                mline.setVisibility(VISIBLE);
            }
            mRight.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示和影藏右边
     *
     * @param b 是否影藏
     */
    public void hideRight2(boolean b) {
        if (b) {
            mRight2.setVisibility(GONE);
            mline.setVisibility(GONE);
        } else {
            // Mirror of hideRight: the line reappears only when mRight is already visible.
            if (mRight.getVisibility() == VISIBLE) {
                mline.setVisibility(VISIBLE);
            }
            mRight2.setVisibility(VISIBLE);
        }
    }

    /**
     * 是否显示左边
     */
    public void hideLeft(boolean b) {
        if (b)
            mLeftIcon.setVisibility(GONE);
        else
            mLeftIcon.setVisibility(VISIBLE);
    }

    /**
     * 设置title文案
     */
    public void setTitleText(String titleText) {
        mTitle.setText(titleText);
    }

    public void setRightText(String right) {
        mRight.setText(right);
    }

    public void setRightColor(int color) {
        int colors = UiUtil.getColors(color);
        mRight.setTextColor(colors);
    }

    public void setLeftColor(int color) {
        int colors = UiUtil.getColors(color);
        mRightIcon.setTextColor(colors);
    }

    public void setLeftText(String left) {
        mRightIcon.setText(left);
    }

    public void onSetRightClick(OnClickListener onClickListener) {
        // A null listener is ignored rather than clearing an existing one. onTitleClickListener
        // below has no such check.
        if (onClickListener != null) {
            mRight.setOnClickListener(onClickListener);
        }
    }

    public void onSetRight2Click(OnClickListener onClickListener) {
        if (onClickListener != null) {
            mRight2.setOnClickListener(onClickListener);
        }
    }

    public void onSetLeftClick(OnClickListener onClickListener) {
        if (onClickListener != null) {
            mLeftIcon.setOnClickListener(onClickListener);
        }
    }


    public void hideTitle() {
        mTitle.setVisibility(View.GONE);
    }

    public void setBg(int color) {
        mbg.setBackgroundColor(color);
    }


    /**
     * setOnClickListener makes a view clickable again. So calling this with false before
     * onSetRightClick has no lasting effect; call it afterwards.
     */
    public void setRightClick(boolean b) {
        mRight.setClickable(b);
    }

    public void setRightTextSize(float size) {
        mRight.setTextSize(size);
    }

    public void onTitleClickListener(final OnClickListener l) {
        mTitle.setOnClickListener(l);
    }

    /**
     * The resource is looked up through UiUtil and drawn to the right of the title. There is no
     * null check here, so the lookup must return a drawable.
     */
    public void titleDrawable(int resource){
        Drawable drawable = UiUtil.getDrawable(resource);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        mTitle.setCompoundDrawables(null,null,drawable,null);
    }

    public void setRight2(String left) {
        mRight2.setText(left);
    }
}
