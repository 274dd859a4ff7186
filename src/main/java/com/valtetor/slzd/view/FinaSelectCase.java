/*
 * A row view with an icon, a content label and a hint label. It is filled from XML attributes when
 * inflated and can be changed through setters afterwards. The hint can be shown or hidden,
 * recoloured through an attribute and given a click listener.
 */
package com.valtetor.slzd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.Listener.TextButtonClickListener;

/**
 * 查询里面的行控件，里面包含图标 标题和右侧的文案区域
 */

public class FinaSelectCase extends RelativeLayout{

    private final View inflate;
    private final ImageView icon;
    private final TextView content;
    private final TextView hint;

    public FinaSelectCase(Context context,  AttributeSet attrs) {
        super(context, attrs);
        inflate = View.inflate(context, R.layout.view_find_select_case, this);
        icon = (ImageView) inflate.findViewById(R.id.iv_find_view_icon);
        content = (TextView) inflate.findViewById(R.id.tv_find_content);
        hint = (TextView) inflate.findViewById(R.id.tv_find_hint);
        // Attributes are read by raw index into the FinaSelectCase styleable array. By use: 5
        // feeds the content text, 1 the hint visibility, 0 the hint colour switch, 2 the hint text
        // and 3 the icon. Absent attributes give null or false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FinaSelectCase);
        String contentText = typedArray.getString(5);
        boolean vibility = typedArray.getBoolean(1, false);
        boolean textBg = typedArray.getBoolean(0, false);

        isVisibility(vibility);

        if (textBg){
            setTextBg(context);
        }

        setHintText(typedArray.getString(2));
        setContentText(contentText);
        setDrawable(typedArray.getDrawable(3));

        // Recycled only after the last read; typedArray must not be read after this.
        typedArray.recycle();
    }


    private void setTextBg(Context context){
        // Changes only the hint's text colour, taken from the font_title_white color resource.
        hint.setTextColor(context.getResources().getColor(R.color.font_title_white));
    }

    /**
     * 给hint设置监听事件
     * @param listener
     */
    public void setButtonTextClick(TextButtonClickListener listener){
        // A null listener returns early, leaving any earlier click listener on the hint in place.
        if (listener == null){
            return;
        }
        // Each call replaces the hint's previous click listener with one that forwards to the
        // given listener.
        hint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    /**
     * 设置hint的文案
     * @param hint
     */
    public void setHintText(String hint){
        this.hint.setText(hint);
    }

    /**
     * 设置content的文案
     * @param text
     */
    public void setContentText(String  text){
        this.content.setText(text);
    }

    /**
     * 显示 or 隐藏 hint
     * @param  vibility true  显示，false 不显示
     */
    public void isVisibility(boolean  vibility){
        if (vibility){
            this.hint.setVisibility(View.VISIBLE);
        }else {
            // GONE rather than INVISIBLE, so a hidden hint takes no layout space.
            this.hint.setVisibility(GONE);
        }
    }

    /**
     * 设置icon的显示
     * @param drawable
     */
    public void setDrawable(Drawable drawable){
        // A null drawable clears the icon.
        this.icon.setImageDrawable(drawable);
    }
}
