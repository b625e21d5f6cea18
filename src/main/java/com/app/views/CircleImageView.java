/*
 * An ImageView that holds a border width, a border color and a name. The name is read from the
 * CircleImageView XML attributes when the view is inflated. The border values are only stored and
 * returned by their getters and setters, starting at 0.
 */
package com.app.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.app.baseProduct.R;

@SuppressLint("AppCompatCustomView")
public class CircleImageView extends ImageView {
    /**边界宽度*/
    private float borderWidth = 0.0f;
    /**边界颜色*/
    private int borderColor = 0;
    /**名字*/
    private String name;

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs is null when the view is built in code, so name stays null until setName is
        // called.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,R.styleable.CircleImageView);
            name=typedArray.getString(R.styleable.CircleImageView_name);
        }
    }
}
