/*
 * Base layout that inflates a layout named by the subclass into itself, then lets the subclass
 * look up its child views, all during construction. getLayoutId and initViews run inside this
 * constructor, before any subclass field initializers. Fields assigned in initViews must therefore
 * be declared without initializers, or they are overwritten afterwards.
 */
package com.app.chatRoom.views.comboAnimation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public abstract class CustomBaseViewRelative extends RelativeLayout {
    public Context context;
    public LayoutInflater inflater;
    protected abstract int getLayoutId();
    protected abstract void initViews();

    public CustomBaseViewRelative(Context context) {
        super(context);
        inflater = LayoutInflater.from(this.context = context);
        try {
            final int layoutId = getLayoutId();
            // A layout id of -1 skips inflation; this constructor still calls initViews, whereas
            // the two-argument constructor skips it as well.
            if (layoutId != -1) inflater.inflate(layoutId, this, true);
            initViews();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public CustomBaseViewRelative(Context context, AttributeSet set) {
        super(context, set);
        inflater = LayoutInflater.from(this.context = context);
        try {
            final int layoutId = getLayoutId();
            if (layoutId != -1) {
                inflater.inflate(layoutId, this, true);
                initViews();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
