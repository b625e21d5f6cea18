/*
 * Shows a vertical text ticker: each MarqueeB item is painted as three pieces on one line, its
 * first text and label in textColor and its last text in highlightColor, with the current item at
 * a centered baseline and the next one placed below the bottom edge. setItems copies the data,
 * measures the widest entry, picks the first two items and starts an endlessly repeating 0-to-1
 * ValueAnimator whose listener objects receive this view; the package-private position and state
 * fields are the values those listeners can reach. A tap reports the index of the item currently
 * shown.
 */
package com.app.chatRoom.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.app.chatroomwidget.R;
import com.app.model.protocol.bean.MarqueeB;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends View {

    private List<MarqueeB> items = new ArrayList<>();
    private int textColor;
    private int textSize;
    private int paddingLeft;
    private int paddingTop;
    private int paddingBottom;
    private int itemWidth;
    int itemHeight;
    private int animationTime;
    private int startDelay;

    private Paint paint;
    private MarqueeB currentItem;
    private MarqueeB nextItem;

    private int currentIndex;
    int nextIndex;

    /**
     * initialY and firstBaseline start at the centered baseline, enterY and nextBaseline at the
     * below-the-edge start of the incoming item, and scrollDistance is their gap.
     */
    int initialY;
    int enterY;
    int firstBaseline;
    int nextBaseline;
    int scrollDistance;

    private TypedArray attributes;
    private ItemClickListener itemClickListener;
    int repeatDelay;
    ValueAnimator animator;
    boolean paused;
    float animatedFraction;
    private int highlightColor;
    Handler handler = new Handler();


    public MarqueeView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * scaledDensity includes the user's font size setting; 13sp at 3.0 gives 39.5, truncated to
     * 39.
     */
    public int spToPx(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // 使用自定义属性
        attributes = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle);

        textColor = attributes.getColor(R.styleable.MarqueeViewStyle_textColor, Color.parseColor("#FFFFFF"));
        textSize = attributes.getDimensionPixelSize(R.styleable.MarqueeViewStyle_textSize, spToPx(context, 13));
        paddingLeft = attributes.getDimensionPixelSize(R.styleable.MarqueeViewStyle_paddingLeft, 9);
        // paddingTopBottom seeds both edges and the specific attributes then override each one:
        // paddingTopBottom 10 with paddingTop 4 gives top 4, bottom 10.
        paddingTop = paddingBottom = attributes.getDimensionPixelSize(R.styleable.MarqueeViewStyle_paddingTopBottom, 25);
        paddingTop = attributes.getDimensionPixelSize(R.styleable.MarqueeViewStyle_paddingTop, paddingTop);
        paddingBottom = attributes.getDimensionPixelSize(R.styleable.MarqueeViewStyle_paddingBottom, paddingBottom);
        animationTime = attributes.getInteger(R.styleable.MarqueeViewStyle_itemAnimationTime, 1111);
        repeatDelay = attributes.getInteger(R.styleable.MarqueeViewStyle_reRepeatDelayTime, 2000);
        startDelay = attributes.getInteger(R.styleable.MarqueeViewStyle_startDelayTime, 888);
        // Reads the same textColor attribute as above, so whenever that attribute is set both
        // colors match; the #FFE036 fallback applies only when it is absent.
        highlightColor = attributes.getColor(R.styleable.MarqueeViewStyle_textColor, Color.parseColor("#FFE036"));
        attributes.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Custom sizing applies only once items exist; before that the View default is used.
        if (items != null && items.size() > 0) {
            int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
            int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

            ViewGroup.LayoutParams lp = getLayoutParams();
            int width = resolveWidth(lp, measureWidth);
            int height = resolveHeight(lp, measureHeight);

            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    /**
     * A fixed lp.width wins, WRAP_CONTENT asks for the widest item plus left padding, MATCH_PARENT
     * keeps the spec size and any other negative value gives 0.
     */
    private int resolveWidth(ViewGroup.LayoutParams lp, int measureWidth) {
        if (lp.width >= 0) {
            measureWidth = lp.width;
        } else if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            measureWidth = itemWidth + paddingLeft;
        } else if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            measureWidth = 0;
        }
        return measureWidth;
    }

    private int resolveHeight(ViewGroup.LayoutParams lp, int measureHeight) {
        if (lp.height >= 0) {
            measureHeight = lp.height;
        } else if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            measureHeight = itemHeight + paddingTop + paddingBottom;
        } else if (lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            measureHeight = 0;
        }
        return measureHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both items are drawn every frame at their current baselines; the next item starts below
        // the view's height, outside its bounds.
        if (items != null && items.size() > 0) {
            // Draw current item

            paint.setColor(textColor);
            canvas.drawText(currentItem.getFirstText(), paddingLeft, firstBaseline, paint);
            paint.setColor(textColor);
            canvas.drawText(currentItem.getLabel(), paddingLeft + textWidth(currentItem.getFirstText()), firstBaseline, paint);
            paint.setColor(highlightColor);
            // Each piece's x is paddingLeft plus the width of the text before it, so the three
            // pieces abut.
            canvas.drawText(currentItem.getLastText(), paddingLeft + textWidth(currentItem.getFirstText() + currentItem.getLabel()), firstBaseline, paint);

            // Draw next item
            paint.setColor(textColor);
            canvas.drawText(nextItem.getFirstText(), paddingLeft, nextBaseline, paint);
            canvas.drawText(nextItem.getLabel(), paddingLeft + textWidth(nextItem.getFirstText()), nextBaseline, paint);
            paint.setColor(highlightColor);
            canvas.drawText(nextItem.getLastText(), paddingLeft + textWidth(nextItem.getFirstText() + nextItem.getLabel()), nextBaseline, paint);
        } else {
            super.onDraw(canvas);
        }

    }

    /**
     * Sums each character's width rounded up, so the result can exceed the true width by up to one
     * pixel per character: widths 6.2 and 7.1 give 7 + 8 = 15. Null or empty text gives 0.
     */
    private int textWidth(String text) {
        int len;
        int lenWidth = 0;
        if (text == null || (len = text.length()) <= 0) {
            return lenWidth;
        }
        float[] widths = new float[len];
        paint.getTextWidths(text, widths);
        for (int i = 0; i < len; i++) {
            lenWidth += Math.ceil(widths[i]);
        }
        return lenWidth;
    }

    public void setItems(List<MarqueeB> data) {
        // Lists with fewer than two items are ignored, leaving the previous items and animation in
        // place.
        if (data != null && data.size() > 1) {
            items.clear();
            items.addAll(data);

            // itemWidth only grows and itemHeight keeps its first value, so sizes persist across
            // calls.
            measureItems();
            updateItems(0, 1, true);

            startAnimation();
        }
    }


    private void measureItems() {
        int count = items.size();
        for (int i = 0; i < count; i++) {
            MarqueeB item = items.get(i);
            Rect itemBounds = new Rect();
            paint.getTextBounds(item.toString(), 0, item.length(), itemBounds);

            if (itemHeight == 0) {
                itemHeight = itemBounds.height();
            }
            if (itemBounds.width() > itemWidth) {
                itemWidth = itemBounds.width();
            }

        }


    }

    final void updateItems(int curIndex, int nextIndex, boolean updateY) {
        // Wraps a past-the-end next index to the start: with 3 items, (2, 3) shows item 2 and then
        // item 0. curIndex is used unchecked.
        if (nextIndex >= items.size()) {
            nextIndex = 0;
        }

        this.currentIndex = curIndex;
        this.nextIndex = nextIndex;

        currentItem = items.get(this.currentIndex);
        nextItem = items.get(this.nextIndex);

        if (updateY) {
            initialY = firstBaseline = computeBaseline();
            // Places the incoming baseline one item height below the bottom: height 60 with
            // itemHeight 20 gives 80.
            enterY = nextBaseline = itemHeight + getMeasuredHeight();
            scrollDistance = enterY - initialY;

            getViewTreeObserver().addOnGlobalLayoutListener(new MarqueeLayoutListener(this));
        }
    }

    final int computeBaseline() {
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // Centers the text box vertically: height 60 with ascent -30 and descent 8 gives 30 + 19 -
        // 8 = 41.
        return getMeasuredHeight() / 2 + (metricsInt.descent - metricsInt.ascent) / 2 - metricsInt.descent;
    }

    private void startAnimation() {
        // A running animator is reused, so repeated setItems calls don't stack animators.
        if (animator == null || !animator.isStarted()) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.addUpdateListener(new MarqueeUpdateListener(this));
            animator.addListener(new MarqueeAnimatorListener(this));
            // Repeats forever; startDelay applies before the first cycle and each cycle lasts
            // animationTime ms.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(animationTime);
            animator.setStartDelay(startDelay);
            animator.start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(currentIndex);
                }
                break;
        }
        // Always returns true so the view keeps receiving the gesture after ACTION_DOWN and gets
        // ACTION_UP.
        return true;
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void pause() {
        // Only sets the flag; it never calls animator.pause().
        paused = true;
    }

    public void resume() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {

            // ValueAnimator pause and resume exist from KitKat; here resume acts only when the
            // animator reports isPaused().
            if (animator != null && animator.isPaused()) {
                animator.resume();
                paused = false;
            }
        } else {
            // Before KitKat there is no animator pause support, so only the flag is cleared.
            if (animator != null) {
                paused = false;
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
