package com.app.yuewangame.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.utils.CommonUtils;
import com.kakazhibo.main.R;

import java.util.List;

/**
 *
 * <p/>
 * 1. Support onTagClickListener<p/>
 * 2. Support expanded / collapsed state (for the width is not sufficient when tags are displayed in one line)<p/>
 * 3. Support different fontSize, textColor, backgroundRes of TagView<p/>
 *
 */
public class TagCloudView extends ViewGroup {

    private static final int DEFAULT_COLOR = Color.WHITE;
    private static final int DEFAULT_TEXT_SIZE = 16;
    private static final int DEFAULT_BACKGROUND = R.drawable.tag_background;
    private static final int DEFAULT_ITEM_SPACING = 6;
    private static final int DEFAULT_PADDING = 8;
    private static final int DEFAULT_LINE_SPACING = 5;
    private static final int DEFAULT_ITEM_LAYOUT = R.layout.item_tag;
    private static final int DEFAULT_ARROW = R.drawable.arrow_right;
    private static final boolean DEFAULT_CLICKABLE = false;
    private static final boolean DEFAULT_AUTO_WIDTH = true;
    private static final boolean DEFAULT_SHOW_ARROW = true;
    private static final String DEFAULT_ELLIPSIS = " … ";
    private static final boolean DEFAULT_SHOW_MORE = true;
    /**
     * Set on every tag view. getTagsWidth and layoutCollapsed only count and place children
     * carrying it, which leaves out the arrow and the ellipsis.
     */
    private static final int TAG_SELECTED = 1;

    private static final String TAG = TagCloudView.class.getSimpleName();

    private List<String> tags;

    /* for the attributes */
    private float textSize;
    private int textColor;
    //背景
    private int tagBackground;
    private int itemSpacing;
    private int padding;
    private int lineSpacing;
    //自动宽度
    private boolean autoWidth;
    //箭头
    private int arrowResource;
    private boolean collapsed;
    private boolean showArrow;
    private boolean showMore;
    private String moreText;

    /* for the runtime use */
    private LayoutInflater inflater;
    /* tag view's width + height */
    private int viewWidth;
    private int viewHeight;
    private int arrowWidth;
    private int arrowHeight;
    private ImageView arrowView = null;
    private int moreWidth = 0;
    private int moreHeight = 0;
    private TextView moreView = null;
    /* use for different textview model set */
    private int itemLayout;

    /* backgrounds picked at random when randomBackground is set */
    private final int[] tagBackgrounds;
    private boolean randomBackground = false;

    public void setTextSize(float tagSize){
        this.textSize = tagSize;
    }

    public boolean isRandomBackground() {
        return randomBackground;
    }

    public void setRandomBackground(boolean randomBackground) {
        this.randomBackground = randomBackground;
    }

    /** listener of onTagClickListener */
    public interface OnTagClickListener {
        void onTagClick(int i);
    }

    /** listener's instance */
    OnTagClickListener listener;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCloudView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tagBackgrounds = new int[]{R.drawable.tag_cloud_view_bg_rosiness,R.drawable.tag_cloud_view_bg_yellow,R.drawable.tag_cloud_view_bg_blue};

        /* use LayoutInflater to instantiate the TagView */
        inflater = LayoutInflater.from(context);
        /* get the attributes */
        final TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
                me.next.tagview.R.styleable.TagCloudView, defStyle, defStyle);
        // Attributes are read by index into the TagCloudView styleable, so these numbers must
        // match its declared attribute order.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        textSize = array.getDimension(13, DEFAULT_TEXT_SIZE * scaledDensity) / scaledDensity;
        textColor = array.getColor(12, DEFAULT_COLOR);
        tagBackground = array.getResourceId(0, DEFAULT_BACKGROUND);
        itemSpacing = array.getDimensionPixelSize(1, DEFAULT_ITEM_SPACING);
        padding = array.getDimensionPixelSize(5, DEFAULT_PADDING);
        lineSpacing = array.getDimensionPixelSize(6, DEFAULT_LINE_SPACING);
        autoWidth = array.getBoolean(3, DEFAULT_AUTO_WIDTH);
        arrowResource = array.getResourceId(7, DEFAULT_ARROW);
        collapsed = array.getBoolean(10, DEFAULT_CLICKABLE);
        showArrow = array.getBoolean(9, DEFAULT_SHOW_ARROW);
        showMore = array.getBoolean(8, DEFAULT_SHOW_MORE);
        moreText = array.getString(4);
        itemLayout = array.getResourceId(11, DEFAULT_ITEM_LAYOUT);
        array.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When autoWidth is off and the view is collapsed, every touch is intercepted. Child tags
        // then never receive clicks, and the whole view handles the event.
        if ((!autoWidth) && collapsed) {
            /* if the tagView is collapsed, you can only click it */
            return true;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    /**
     * Children are positioned here because onLayout is empty. The measured width is always the
     * given size. The height is the exact spec size, or otherwise the bottom returned by the
     * layout pass.
     */
    @SuppressWarnings("unused")
    @Override
    @SuppressLint("DrawAllocation")
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthSize = width;
        height = heightSize;
        viewWidth = widthSize;
        viewHeight = heightSize;

        /* measureChildren */
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        /* addExtraViews */
        addExtraViews(widthMeasureSpec, heightMeasureSpec);

        /* layout */
        int mHeight = 0;
        if (collapsed)
            mHeight = layoutCollapsed(0, lineSpacing);
        else
            mHeight = layoutExpanded(0, lineSpacing);

        setMeasuredDimension(viewWidth, heightMode == MeasureSpec.EXACTLY ? heightSize : mHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * add extra view to tagCloud, like ellipsis or arrow
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    private void addExtraViews(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a collapsed view gets the arrow and ellipsis. Their measured sizes are stored for
        // layoutCollapsed to reserve room on the single line. Each pass replaces the previous
        // pass's pair without requesting another layout.
        if (collapsed) {
            removeViewInLayout(arrowView);
            removeViewInLayout(moreView);
            /* first deal with arrow */
            if (showArrow) {
                arrowView = new ImageView(getContext());
                arrowView.setImageResource(arrowResource);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                arrowView.setLayoutParams(lp);
                arrowView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                measureChild(arrowView, widthMeasureSpec, heightMeasureSpec);
                arrowWidth = arrowView.getMeasuredWidth();
                arrowHeight = arrowView.getMeasuredHeight();
                addViewInLayout(arrowView, -1, lp);
            }

            /* then deal with ellipsis */
            if (showMore) {
                moreView = (TextView) inflater.inflate(itemLayout, null);
                if (itemLayout == DEFAULT_ITEM_LAYOUT) {
                    moreView.setBackgroundResource(tagBackground);
                    moreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    moreView.setTextColor(textColor);
                }
                ViewGroup.LayoutParams moreLp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                moreView.setLayoutParams(moreLp);
                // A missing or empty moreText falls back to " … ".
                moreView.setText(moreText != null && !moreText.equals("") ? moreText : DEFAULT_ELLIPSIS);
                measureChild(moreView, widthMeasureSpec, heightMeasureSpec);
                moreHeight = moreView.getMeasuredHeight();
                moreWidth = moreView.getMeasuredWidth();
                addViewInLayout(moreView, -1, moreLp);
                // Clicking the ellipsis reports -1 to the tag listener.
                moreView.setOnClickListener(new MoreTagClickListener(this));
            }
        }
    }

    /**
     * calculate the layout:<p/>
     * while the tagCloudView is collapsed, it will only be displayed in a single line<p/>
     * if the container width is not sufficient, the ellipsis must be displayed<p/>
     * otherwise, you need not the ellipsis<p/>
     *
     * @param x
     * @param y
     * @return bottom of layout
     */
    private int layoutCollapsed(int x, int y) {
        // rr is the running right edge. It starts at itemSpacing, adds the first tag's width, then
        // padding plus width for each later tag. Example: viewWidth 300, itemSpacing 6, padding 8,
        // arrow 20, ellipsis 30, three tags of 100. The first two place at rr 106 and 214, since
        // 214 + 70 < 300. The third reaches 322, which is past the limit, so rr backs off to 216
        // and the loop stops. The ellipsis then spans 227 to 257.
        int rr = x + itemSpacing;
        int bb = y;

        /* do not show moreView if the Width is sufficient to display all tags */
        if (getTagsWidth() < viewWidth - arrowWidth) {
            removeViewInLayout(moreView);
            moreView = null;
            moreWidth = 0;
        }

        int count = getChildCount();
        View childView;
        for (int i = 0; i < count; i++) {
            childView = getChildAt(i);

            int cc = childView.getMeasuredWidth();
            int dd = childView.getMeasuredHeight();
            if (i == 0) {
                rr += cc;
                // Every item on the line is bottom-aligned to the first child's height plus
                // itemSpacing.
                bb = dd + itemSpacing;
            } else {
                rr += padding + cc;
            }
            if ((childView.getTag()!=null) && ((int)childView.getTag() == TAG_SELECTED)) {
                /* avoid ellipsis
                 * +---------+--------+
                 * |   ...   | &darr; |
                 * +---------+--------+
                 */
                if (rr + padding + itemSpacing + itemSpacing + moreWidth + arrowWidth >= viewWidth) {
                    rr -= cc + itemSpacing;
                    break;
                }
                childView.layout(rr - cc + lineSpacing, bb - dd, rr + lineSpacing, bb);

            }
        }
        if (moreView != null) {
            moreView.layout(rr + itemSpacing + lineSpacing, bb - moreHeight, rr
                    + itemSpacing + lineSpacing + moreWidth, bb);
        }
        int arrowBottom = bb + itemSpacing;

        if (arrowView != null) {
            // The arrow sits at the right edge, inset by itemSpacing, and is vertically centred in
            // (arrowBottom - arrowHeight) / 2.
            arrowView.layout(viewWidth - arrowWidth - itemSpacing, (arrowBottom - arrowHeight) / 2,
                    viewWidth - itemSpacing, (arrowBottom - arrowHeight) / 2 + arrowHeight);
        }

        return arrowBottom;
    }

    /**
     * calculate the layout:<p/>
     * while the collapsed property is false, you need not the ellipsis
     *
     * @param x
     * @param y
     * @return bottom of layout
     */
    private int layoutExpanded(int x, int y) {
        // A tag wraps when rr + padding + itemSpacing passes viewWidth. The wrapped tag restarts
        // at itemSpacing + padding, and the row bottom grows by its height plus lineSpacing.
        // Example: viewWidth 200, spacing 6, padding 8, tags of 80. The first two place at 14 to
        // 94 and 100 to 180. The third gives rr 258, so it wraps to 14 to 94 on the next row.
        int rr = x;
        int bb = y;

        int tagCount = getChildCount();
        for (int i = 0; i < tagCount; i++) {
            View childView = getChildAt(i);
            int cc = childView.getMeasuredWidth();
            int dd = childView.getMeasuredHeight();
            rr += itemSpacing + cc;
            if (i == 0) {
                bb = dd + itemSpacing;
            }
            if (rr + padding + itemSpacing > viewWidth) {
                rr = itemSpacing + cc;
                bb += dd + lineSpacing;
                childView.layout(itemSpacing + padding, bb - dd, itemSpacing + cc + padding,
                        bb);
            } else {
                childView.layout(rr - cc + padding, bb - dd, rr + padding, bb);
            }
        }

        return bb + itemSpacing;
    }

    /**
     * get the occupied width of all the tags, not including ellipsis which maybe contained
     *
     * @return the occupied width of all the tags
     */
    private int getTagsWidth() {
        // Returns 0 with no children. Otherwise it sums width plus itemSpacing over tagged
        // children, plus padding on both sides.
        int tagCount = getChildCount();
        if (tagCount == 0) {
            return 0;
        }

        int tagsWidth = 0, childWidth = 0;
        for (int i = 0; i < tagCount; i++) {
            childWidth = 0;
            View childView = getChildAt(i);
            if ((childView.getTag()!=null) && ((int)childView.getTag() == TAG_SELECTED)) {
                childWidth = childView.getMeasuredWidth();
                tagsWidth += childWidth + itemSpacing;
            }
        }
        tagsWidth += padding * 2;
        return tagsWidth;
    }

    @Override
    public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return super.generateLayoutParams(attrs);
    }

    /**
     * use the tags to instantiate the TagCloudView
     *
     * @param tlist list of tags
     */
    public void setTags(List<String> tlist) {
        // Rebuilds all children from the list; a null or empty list leaves the view empty.
        tags = tlist;
        removeAllViews();
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                TextView textView = (TextView) inflater.inflate(itemLayout, null);
                /* if textView is custom, you should set textView's attrs in your custom textView */
                if (itemLayout == DEFAULT_ITEM_LAYOUT) {
                    textView.setBackgroundResource(tagBackground);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    textView.setTextColor(textColor);
                }
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(lp);
                textView.setText(tags.get(i));
                textView.setTag(TAG_SELECTED);
                // Each tag is bound to its list index at build time.
                textView.setOnClickListener(new TagClickListener(this, i));
                if(randomBackground){
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundResource(tagBackgrounds[(int)(Math.random()*tagBackgrounds.length)]);
                }
                // Fixed 16 dp horizontal and 5 dp vertical padding overrides whatever the item
                // layout declares.
                textView.setPadding((int)CommonUtils.dpToPx(getContext(), 16)
                        ,(int)CommonUtils.dpToPx(getContext(), 5)
                        ,(int)CommonUtils.dpToPx(getContext(), 16)
                        ,(int)CommonUtils.dpToPx(getContext(), 5));
                addView(textView);

            }
        }
        postInvalidate();
    }

    /**
     * set the collapsed state and rebuild the tags
     * @param collapsed
     */
    public void setCollapsed(boolean collapsed) {
        // Rebuilding through setTags removes the old arrow and ellipsis, so the next measure adds
        // them according to the new state.
        this.collapsed = collapsed;
        setTags(tags);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

}
