/*
 * Builds a bottom-navigation tab in code: a centered vertical stack of a 27dp tinted icon over a
 * 10sp label, with a hidden count badge laid over it in the same FrameLayout. The selection state
 * switches the icon and label tint between two color resources. setPosition stores the index and
 * selects index 0. The badge text is also the stored count, so getBadgeCount parses back whatever
 * setBadgeCount wrote.
 */
package com.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.baseProduct.R;

public class BottomTabItem extends FrameLayout {
    private int position=-1;
    private Context context;
    private TextView title;
    private ImageView icon;
    private TextView badge;

    /**
     * All constructors end here, so initView runs exactly once per instance.
     */
    public BottomTabItem(Context context, AttributeSet attrs,
                         int defStyleAttr, int icon, CharSequence name) {
        super(context, attrs, defStyleAttr);
        initView(context, icon, name);
    }

    public BottomTabItem(Context context, @DrawableRes int icon, CharSequence name) {
        // Passes null attrs, which then takes defStyleAttr 0.
        this(context, null, icon, name);
    }

    public BottomTabItem(Context context, AttributeSet attrs, int icon,
                         CharSequence name) {
        this(context, attrs, 0, icon, name);
    }

    /**
     * The badge is added after the content layout so the FrameLayout draws it on top of the icon
     * and label.
     */
    private void initView(Context context, int icon, CharSequence name){
        this.context=context;
        // Reads the theme's borderless selectable background for touch feedback, and recycles the
        // TypedArray once the drawable is taken.
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
        Drawable selectedItemDrawable = a.getDrawable(0);
        setBackgroundDrawable(selectedItemDrawable);
        a.recycle();
        LinearLayout contentLayout = new LinearLayout(context);
        int width = LayoutParams.WRAP_CONTENT;
        int height = LayoutParams.WRAP_CONTENT;
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.gravity=Gravity.CENTER;
        contentLayout.setLayoutParams(layoutParams);

        this.icon =new ImageView(context);
        // Converts 27dp to pixels at the screen density, e.g. 27dp at density 2.0 gives 54 px.
        int layoutSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27,
                getResources().getDisplayMetrics());
        LinearLayout.LayoutParams iconParams=new LinearLayout.LayoutParams(layoutSize,layoutSize);
        this.icon.setImageResource(icon);
        this.icon.setLayoutParams(iconParams);
        // The tab starts with the unselected tint until setSelected changes it.
        this.icon.setColorFilter(ContextCompat.getColor(context,R.color.tab_bottom_unselect));
        contentLayout.addView(this.icon);

        title = new TextView(context);
        title.setText(name);
        LinearLayout.LayoutParams titleParams=new LinearLayout.LayoutParams(width,height);
        int iconPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        titleParams.topMargin=iconPadding;
        // A plain setTextSize takes its value in sp, so the label scales with the user's font
        // setting.
        title.setTextSize(10);
        title.setTextColor(ContextCompat.getColor(context, R.color.tab_bottom_unselect));
        title.setLayoutParams(titleParams);
        contentLayout.addView(title);
        addView(contentLayout);

        // The badge is 20dp tall and at least 20dp wide, so short counts are never narrower than
        // tall.
        int maxSize=dpToPx(context, 20);
        int normalPadding=dpToPx(context, 5);
        badge=new TextView(context);
        badge.setBackgroundResource(R.drawable.bg_msg_bubble);
        badge.setMinWidth(maxSize);
        // -1 as a color int is opaque white.
        badge.setTextColor(-1);
        badge.setPadding(normalPadding, 0, normalPadding, 0);
        badge.setGravity(android.view.Gravity.CENTER);
        // Gravity CENTER with a left and bottom margin shifts the badge right and up from the
        // middle, toward the icon's upper right.
        LayoutParams badgeParams=new LayoutParams(width, maxSize);
        badgeParams.gravity=Gravity.CENTER;
        badgeParams.leftMargin=dpToPx(context, 17);
        badgeParams.bottomMargin=dpToPx(context, 14);
        badge.setLayoutParams(badgeParams);
        // The badge stays hidden until setBadgeCount gets a positive count.
        badge.setVisibility(GONE);
        addView(badge);
    }

    @Override
    public void setSelected(boolean selected) {
        // super runs first so the view's selected state is set before the icon and label are
        // retinted.
        super.setSelected(selected);
        if (selected) {
            icon.setColorFilter(ContextCompat.getColor(context, R.color.tab_bottom_selected));
            title.setTextColor(ContextCompat.getColor(context, R.color.tab_bottom_selected));
        } else {
            icon.setColorFilter(ContextCompat.getColor(context, R.color.tab_bottom_unselect));
            title.setTextColor(ContextCompat.getColor(context, R.color.tab_bottom_unselect));
        }
    }

    /**
     * Only position 0 triggers selection; other positions never clear an existing selection.
     */
    public void setPosition(int pos){
        position=pos;
        if(pos==0){
            setSelected(true);
        }
    }
    public int getPosition(){
        return position;
    }

    /**
     * A count of zero or less writes "0" and hides the badge. Counts above 99 show "99+", e.g. 150
     * displays "99+", while 42 displays "42".
     */
    public void setBadgeCount(int count) {
        if(count<=0) {
            badge.setText(String.valueOf(0));
            badge.setVisibility(View.GONE);
        }else{
            badge.setVisibility(View.VISIBLE);
            if (count>99){
                badge.setText("99+");
            }else {
                badge.setText(String.valueOf(count));
            }
        }
    }
    /**
     * Reverses the badge text: "99+" reads back as 99, so a stored 150 returns 99. An empty text,
     * as before any call, and an unparseable text both return 0. A hidden badge holds "0" and also
     * returns 0.
     */
    public int getBadgeCount() {
        int count=0;
        if(!TextUtils.isEmpty(badge.getText())){
            if(badge.getText().toString().equals("99+")){
                count=99;
            }else {
                try{
                    count=Integer.valueOf(badge.getText().toString());
                }catch (Exception e){}
            }
        }
        return count;
    }

    /**
     * The cast truncates the fraction, e.g. 2.7 px becomes 2.
     */
    private int dpToPx(Context context, float value){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
