/*
 * Draws outlined text by pairing this view with a hidden TextView that is never attached to the
 * layout. The hidden view gets a stroke paint and border color, mirrors this view's text, measure
 * spec and bounds, and is painted first so the normal fill text lands on top of its outline.
 */
package com.app.chatRoom.views.comboAnimation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.chatroomwidget.R;

public class StrokeTextView extends AppCompatTextView {

    private TextView innerText = null;// 用于描边的TextView

    public StrokeTextView(Context context) {
        super(context);
        innerText = new TextView(context);
        setupStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Building the helper from the same attributes gives it the same text size and typeface,
        // so both sets of glyphs match.
        innerText = new TextView(context, attrs);
        setupStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        innerText = new TextView(context, attrs, defStyle);
        setupStroke();
    }

    public void setupStroke() {
        TextPaint tp = innerText.getPaint();// 获取用于描边的画笔
        tp.setStrokeWidth(4);// 设置描边的宽度
        tp.setStyle(Paint.Style.STROKE);// 设置填充模式
        innerText.setTextColor(this.getResources().getColor(R.color.continue_gift_x_border));// 设置描边颜色
        // Gravity is copied once, at construction; a later setGravity on this view is not passed
        // on.
        innerText.setGravity(this.getGravity());// 设置描边文字的位置，这样两个TextView就能重叠在一起了
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, BufferType.NORMAL);
        // TextView's constructor calls setText before innerText is assigned, so the helper can be
        // null here; onMeasure copies the text across later.
        if (innerText != null) {
            innerText.setText(text);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        innerText.setVisibility(visibility);
    }

    public void setInnerTextColor(int color) {
        innerText.setTextColor(color);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        innerText.setLayoutParams(params);
    }

    /**
     * 为保存两个TextView只有一个图层，这里对innerText的Measure进行赋值，结果就是两个TextView只占一个图层的大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence str = innerText.getText();
        // Resyncs text set while the helper was still null, and asks for a redraw.
        if (str == null || (!str.equals(getText()))) {
            innerText.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        innerText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 为保存两个TextView只有一个图层，这里对innerText的Layout进行赋值，结果就是两个TextView只占一个图层的位置
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The helper gets the same box, so its text wraps and aligns exactly under this view's
        // text.
        innerText.layout(left, top, right, bottom);
    }

    /**
     * 重写onDraw，先绘制innerText，然后绘制本身的文字
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke first, fill second: the fill covers the inner half of the 4-pixel stroke, leaving
        // about 2 pixels of border outside each glyph.
        innerText.draw(canvas);
        super.onDraw(canvas);
    }
}
