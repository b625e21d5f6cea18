/*
 * Title bar that inflates the common_title_bar layout into itself and caches its child views once,
 * through initViews from either constructor. Its methods set texts, icons, images, visibility and
 * click listeners on those cached children, so the layout must contain every looked-up id. The top
 * left slot shows either a button or an image. The image setters switch it to the image.
 */
package com.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.baseProduct.R;
import com.app.utils.CommonUtils;

public class TitleBarView extends RelativeLayout {

    private static final String TAG = "TitleBarView";
    private Button leftButton, rightButton;
    private TextView titleText;
    private Button topLeftButton, topRightButton;
    private ImageView leftImage;
    private Context context;
    private LinearLayout titleGroup;

    public TitleBarView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context= context;
        initViews();
    }



    /**
     * The inflated children are attached directly to this view, since it is passed as the root.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this);
        leftButton = (Button) findViewById(R.id.title_btn_left);
        leftImage = (ImageView) findViewById(R.id.title_img_left);
        rightButton = (Button) findViewById(R.id.title_btn_right);
        topLeftButton = (Button)findViewById(R.id.top_title_left);
        topRightButton = (Button)findViewById(R.id.top_title_right);
        titleText = (TextView) findViewById(R.id.title_txt);
        titleGroup = (LinearLayout) findViewById(R.id.laout_title_group);
    }

    /**
     * 设置控件是否显示，不想显示的控件设置为GONE
     *
     * @param left  左边按钮
     * @param center   中间文字
     * @param right 右边按钮
     */
    public void setViewVisibility(int left, int center, int topCenter, int right) {
        // topCenter controls the title group. The top left and top right buttons are not touched
        // here.
        leftButton.setVisibility(left);
        rightButton.setVisibility(right);
        titleText.setVisibility(center);
        titleGroup.setVisibility(topCenter);
    };


    /**
     * 设置左边按钮图片、文字内容
     *
     * @param resID
     * @param text
     */
    public void setLeftIconAndText(int resID, int text) {
        // The icon is scaled to 20dp height with its aspect ratio kept. Example: at density 3 wh
        // is 60, so a 48x24 icon becomes 120x60. The drawable needs a positive intrinsic height.
        Drawable drawable = context.getResources().getDrawable(resID);
        int wh = CommonUtils.dpToPx(context,20 );
        drawable.setBounds(0, 0, wh * drawable.getIntrinsicWidth()
                / drawable.getIntrinsicHeight(), wh);
        leftButton.setText(text);
        // setCompoundDrawables uses the bounds set above, so the icon appears at the scaled size.
        leftButton.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 设置左边按钮文字内容
     *
     * @param text
     */
    public void setLeftText(int text) {
        leftButton.setText(text);
    }

    /**
     * 设置右边按钮图标
     *
     * @param iconRes
     */
    public void setRightIcon(int iconRes) {
        Drawable drawable = context.getResources().getDrawable(iconRes);
        // Same aspect-preserving scaling as the left icon, but 30dp tall.
        int wh = CommonUtils.dpToPx(context, 30);
        drawable.setBounds(0, 0, wh * drawable.getIntrinsicWidth()
                / drawable.getIntrinsicHeight(), wh);
        rightButton.setCompoundDrawables(drawable, null, null, null);
    }

    public void setTopLeftText(int name) {topLeftButton.setText(name);}

    public void setTopRightText(int name) {topRightButton.setText(name);}

    public void setTopLeftText(String name) {topLeftButton.setText(name);}

    public void setTopRightText(String name) {topRightButton.setText(name);}

    /**
     * Each image setter hides the top left button and shows the image. No method here switches
     * back.
     */
    public void setLeftImageUri(String uri) {  leftImage.setImageURI(Uri.parse(uri));
        topLeftButton.setVisibility(GONE);
        leftImage.setVisibility(VISIBLE);
    }

    /**
     * Bitmap version of setLeftImageUri, with the same visibility switch.
     */
    public void setLeftImageBitmap(Bitmap bmp) {  leftImage.setImageBitmap(bmp); topLeftButton.setVisibility(GONE);leftImage.setVisibility(VISIBLE);  }

    /**
     * Resource version, with the same visibility switch.
     */
    public void setLeftImageResource(int resid) {  leftImage.setImageResource(resid); topLeftButton.setVisibility(GONE);leftImage.setVisibility(VISIBLE); }

    /**
     * 设置中间标题文字内容
     *
     * @param text
     */
    public void setTitleText(int text) {
        titleText.setText(text);
    }

    /**
     * 左面按钮的监听事件
     *
     * @param listener
     */
    public void setLeftClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    /**
     * 右面按钮的监听事件
     *
     * @param listener
     */
    public void setRightClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public Button getTopLeftButton(){
        return topLeftButton;
    }

    public Button getTopRightButton(){
        return topRightButton;
    }

    /**
     * 清空所有按钮或标题的文字
     */
    public void clearTexts(){
        // The top left and top right button texts are left unchanged.
        leftButton.setText(null);
        rightButton.setText(null);
        titleText.setText(null);
    }
}
