/*
 * RecyclerView with a pull-down refresh header and a pull-up load-more footer wrapped around the
 * caller's adapter. setAdapter wraps the adapter in HeaderFooterAdapter and forwards the adapter's
 * change notifications, shifted by the header count, through DataObserverProxy. onTouchEvent grows
 * the header's visible height or the footer's bottom margin by the drag distance divided by
 * DRAG_RATIO, and on release starts a refresh or a load more through RefreshListener before a
 * Scroller animates both back in computeScroll. The caller ends each cycle with refreshComplete or
 * finishLoadMore; notifyScrolled can also start a load when the last row shows and autoLoadEnabled
 * is set.
 */
package com.app.yuewangame.widget.recycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.kakazhibo.main.R;

public class LFRecyclerView extends RecyclerView {

    /**
     * Values of scrollMode that tell computeScroll whether the running animation drives the footer
     * margin or the header height.
     */
    private static final int FOOTER_SCROLL_MODE = 3;
    private static final int HEADER_SCROLL_MODE = 4;
    /**
     * Finger travel is divided by this, so a 90 px drag moves the header or footer by 50 px.
     */
    private static final float DRAG_RATIO = 1.8f;
    private static final int SCROLL_DURATION = 400; // scroll back duration
    /**
     * Footer bottom margin in pixels that must be exceeded both to arm the footer and, at release,
     * to start loading.
     */
    private static final int LOAD_THRESHOLD = 50;  //加载阈值
    /**
     * Set on a release past refreshThreshold while pull refresh is enabled; while it holds,
     * moveHeader keeps the header state and footer drags are ignored.
     */
    boolean refreshing;
    RelativeLayout headerContent;
    /**
     * Header height in pixels that a pull must exceed to arm a refresh; it is package-private and
     * never assigned in this class.
     */
    int refreshThreshold;
    private LFRecyclerViewHeader header;
    private LFRecyclerViewFooter footer;
    /**
     * Set when a release starts a load more and cleared by finishLoadMore; while true, drags
     * resize neither header nor footer.
     */
    private boolean footerBusy;
    private boolean footerInitialized = false;
    private Adapter adapter;
    private HeaderFooterAdapter wrapperAdapter;
    /**
     * Set when the footer is dragged past LOAD_THRESHOLD or an auto-load fires; finishLoadMore
     * only acts while it is true.
     */
    private boolean loadingMore;
    private RefreshListener refreshListener;
    private Scroller scroller;
    private TextView headerTimeView;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled;
    private boolean autoLoadEnabled;
    private int scrollMode; // judge whether we scroll header or footer
    private GridLayoutManager layoutManager;
    private float lastTouchY;
    private View headerExtraView;
    private View footerExtraView;
    /**
     * Last-visible position that last started an auto-load, so the same end position does not
     * trigger twice in a row.
     */
    private int lastTriggeredPosition;
    /**
     * Rows that fit on screen, worked out once from the wrapper's item height; auto-load needs
     * more data rows than this.
     */
    private int visibleItemCount;
    private DataObserverProxy dataObserver;
    private ScrollListener scrollListener;

    public LFRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public LFRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LFRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Before setAdapter the view is only stored and gets added when the wrapper is built;
     * afterwards it is added to the current wrapper at once.
     */
    public void setHeaderExtraView(View aheader) {
        headerExtraView = aheader;
        if (wrapperAdapter != null) {
            wrapperAdapter.addHeaderView(headerExtraView);
        }
    }

    /**
     * Same timing as setHeaderExtraView, for a view added after the rows.
     */
    public void setFooterExtraView(View footer) {
        footerExtraView = footer;
        if (wrapperAdapter != null) {
            wrapperAdapter.addFooterView(footerExtraView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        if (dataObserver == null) {
            dataObserver = new DataObserverProxy();
        }
        // The adapter must not be null; header and footer already exist because every constructor
        // runs init first.
        adapter.registerAdapterDataObserver(dataObserver);
        wrapperAdapter = new HeaderFooterAdapter(getContext(), adapter);
        wrapperAdapter.setHeader(header);
        wrapperAdapter.setFooter(footer);
        if (headerExtraView != null) {
            wrapperAdapter.addHeaderView(headerExtraView);
        }
        if (footerExtraView != null) {
            wrapperAdapter.addFooterView(footerExtraView);
        }
        // Flags are copied into the wrapper here only; setLoadMoreEnabled and
        // setPullRefreshEnabled do not update a wrapper that already exists.
        wrapperAdapter.setLoadMoreEnabled(loadMoreEnabled);
        wrapperAdapter.setPullRefreshEnabled(pullRefreshEnabled);
        super.setAdapter(wrapperAdapter);
    }

    /**
     * delta may be negative to shrink the header. The header state switches between 1 and 0 around
     * refreshThreshold but is left alone during a refresh.
     */
    private void moveHeader(float delta) {
        header.setVisibleHeight((int) delta + header.getVisibleHeight());
        if (pullRefreshEnabled && !refreshing) {
            if (header.getVisibleHeight() > refreshThreshold) {
                header.setState(1);
            } else {
                header.setState(0);
            }
        }
    }

    final void settleHeader() {
        int height = header.getVisibleHeight();
        if (height == 0)
            return;

        // Does nothing when a refresh is active and the header is at or below the threshold.
        // Example: refreshing at height 300 with threshold 200 animates by -100 to 200; not
        // refreshing at height 300 animates by -300 to 0.
        if (!refreshing || height > refreshThreshold) {
            int finalHeight = 0; // default: scroll back to dismiss header.
            if (refreshing && height > refreshThreshold) {
                finalHeight = refreshThreshold;
            }
            scrollMode = HEADER_SCROLL_MODE;
            scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {

        // Each frame applies the scroller's current y to the part chosen by scrollMode and posts
        // another invalidate until the animation ends.
        if (scroller != null && scroller.computeScrollOffset()) {
            if (scrollMode == HEADER_SCROLL_MODE) {
                header.setVisibleHeight(scroller.getCurrY());
            } else {
                footer.setContentBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    public void refreshComplete(boolean haveUserList) {
        if (refreshing) {
            if (haveUserList) {
                header.setState(3);
            } else {
                header.setState(4);
            }
            // The header shows state 3 or 4 for 1000 ms before RefreshCompleteTask runs; outside a
            // refresh the call does nothing.
            header.postDelayed(new RefreshCompleteTask(this), 1000);
        }
    }

    private void moveFooter(float deltaY) {
        // The caller negates the finger delta, so positive deltaY means an upward drag. Example:
        // margin 40 plus 15 gives 55, above 50, so the footer is marked ready and loadingMore is
        // set.
        int height = footer.getContentBottomMargin() + (int) deltaY;
        if (loadMoreEnabled) {
            if (height > LOAD_THRESHOLD) {
                footer.setState(LFRecyclerViewFooter.STATE_READY);
                loadingMore = true;
            } else {
                footer.setState(LFRecyclerViewFooter.STATE_NORMAL);
                loadingMore = false;//手指放在屏幕上并且滑动距离不够的时候
                footerBusy = false;
            }
        }
        // setContentBottomMargin ignores negative values, so the margin never falls below 0.
        footer.setContentBottomMargin(height);

    }

    private void settleFooter() {
        int b = footer.getContentBottomMargin();
        if (b > 0) {
            scrollMode = FOOTER_SCROLL_MODE;
            // Animates the margin from b down to 0 over SCROLL_DURATION.
            scroller.startScroll(0, b, 0, -b, SCROLL_DURATION);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent evnt) {

        // lastTouchY is 0 before the first touch and -1 after a release, so either value means a
        // new gesture: the baseline is taken here, and the header is prepared for a pull when the
        // first visible position is at most 1.
        if (lastTouchY == -1 || lastTouchY == 0) {
            lastTouchY = evnt.getRawY();
            if (!refreshing) {
                if (layoutManager.findFirstVisibleItemPosition() <= 1) {
                    header.prepareForPull();
                }
            }
        }

        switch (evnt.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = evnt.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                lastTouchY = -1;
                //滑动到最上面
                if (!refreshing && layoutManager.findFirstVisibleItemPosition() == 0) {
                    // Refresh starts only when the first visible position is 0 and the header was
                    // pulled past refreshThreshold.
                    if (pullRefreshEnabled && (header.getVisibleHeight() > refreshThreshold)) {
                        refreshing = true;
                        header.setState(2);
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }
                }

                // Load more needs the footer armed by moveFooter, the wrapper's last position
                // visible and the margin still above LOAD_THRESHOLD at release.
                if (loadMoreEnabled && loadingMore && layoutManager.findLastVisibleItemPosition() == wrapperAdapter.getItemCount() - 1 && footer.getContentBottomMargin() > LOAD_THRESHOLD) {
                    footer.setState(LFRecyclerViewFooter.STATE_LOADING);
                    footerBusy = true;
                    startLoadMore();
                }
                // make header go back
                // make footer go back
                settleHeader();
                settleFooter();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive deltaY means the finger moved down since the previous event.
                float deltaY = evnt.getRawY() - lastTouchY;
                lastTouchY = evnt.getRawY();
                // A downward drag, or any drag while the header is open, resizes the header, and
                // the break skips the footer check.
                if (pullRefreshEnabled && !footerBusy && layoutManager.findFirstVisibleItemPosition() <= 1) {
                    if (header.getVisibleHeight() > 0 || deltaY > 0) {
                        moveHeader(deltaY / DRAG_RATIO);
                        break;
                    }
                }
                if (loadMoreEnabled && !refreshing && !footerBusy && layoutManager.findLastVisibleItemPosition() == wrapperAdapter.getItemCount() - 1) {
                    //footer的值能变化或者手指是向上滑动的
                    if (footer.getContentBottomMargin() > 0 || deltaY < 0) {
                        // An empty data adapter never moves the footer.
                        if (adapter.getItemCount() > 0) {
                            moveFooter(-deltaY / DRAG_RATIO);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // The event always reaches RecyclerView's own handler, so the list keeps scrolling during
        // header and footer drags.
        return super.onTouchEvent(evnt);
    }

    /**
     * 开始加载更多
     */
    private void startLoadMore() {
        // With no listener nothing changes, and the loadingMore flag set by the caller stays true.
        if (refreshListener != null) {
            footer.setState(LFRecyclerViewFooter.STATE_LOADING);
            refreshListener.onLoadMore();
        }
    }

    /**
     * 加载结束
     */
    public void finishLoadMore() {
        // Ignored when no load is marked active.
        if (loadingMore) {
            footerBusy = false;
            loadingMore = false;
            footer.setState(LFRecyclerViewFooter.STATE_NORMAL);
            settleFooter();
        }

    }

    /**
     * 初始化各control
     *
     * @param context
     */
    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        header = new LFRecyclerViewHeader(context);
        footer = new LFRecyclerViewFooter(context);
        headerTimeView = (TextView) header.findViewById(R.id.lfrecyclerview_header_time);
        headerContent = (RelativeLayout) header.findViewById(R.id.lfrecyclerview_header_content);
        ViewTreeObserver vto = header.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new HeaderLayoutListener(this));

        // init RecyclerView
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        // Goes through the overridden setLayoutManager so the layoutManager field is set; a
        // one-column grid lays rows out like a vertical list.
        setLayoutManager(layoutManager);
        setOnScrollListener(new ScrollHandler(this));

        dataObserver = new DataObserverProxy();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        // Re-enabling does not show the content again here; requestLayout does that once
        // enableFooter has been called.
        if (!loadMoreEnabled) {
            footer.hideContent();
        }

    }

    /**
     * refreshing or not
     *
     * @param enabled
     */
    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // Any other LayoutManager type throws ClassCastException, and the touch and scroll code
        // calls the visible-position methods on this field.
        layoutManager = (GridLayoutManager) layout;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setAutoLoadEnabled(boolean isEnable) {
        this.autoLoadEnabled = isEnable;
    }

    /**
     * 滚动处理
     *
     * @param scr
     */
    public void notifyScrolled(View scr, int dx, int dy) {
        // Worked out once, on the first scroll after the wrapper reports a positive row height.
        if (wrapperAdapter.itemHeight > 0 && visibleItemCount == 0) {
            visibleItemCount = (int) Math.ceil(getHeight() / wrapperAdapter.itemHeight);
        }

        // Fires when the wrapper's last position becomes visible at a position different from the
        // last trigger and there are more data rows than fit on screen; loadingMore blocks repeats
        // until finishLoadMore.
        if (autoLoadEnabled && layoutManager.findLastVisibleItemPosition() == wrapperAdapter.getItemCount() - 1 && lastTriggeredPosition != layoutManager.findLastVisibleItemPosition() && visibleItemCount > 0 && adapter.getItemCount() > visibleItemCount) {
            if (!loadingMore) {
                lastTriggeredPosition = layoutManager.findLastVisibleItemPosition();
                loadingMore = true;
                startLoadMore();
            }
        }
        if (scrollListener != null) {
            scrollListener.onScrolled(scr, dx, dy);
        }

    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void hideHeaderTime() {
        headerTimeView.setVisibility(View.GONE);
    }

    public void setFooterHint(String hint) {
        footer.getHintView().setText(hint);
    }

    public void setHeaderHint(String hint) {
        header.getHintView().setText(hint);
    }

    public void enableFooter() {
        footerInitialized = true;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // wrapperAdapter is null until setAdapter, and init already triggers layout requests
        // through setLayoutManager. When the wrapper holds no more items than its fixed count the
        // state view shows and the content hides, otherwise the reverse; disabled load more hides
        // the content either way.
        if (footer != null && wrapperAdapter != null && footerInitialized) {
            boolean footerVisible = wrapperAdapter.getItemCount() <= wrapperAdapter.getFixedItemCount();
            footer.setStateVisible(footerVisible);
            if (footerVisible) {
                footer.hideContent();
            } else {
                footer.showContent();
            }
            if (!loadMoreEnabled) {
                footer.hideContent();
            }
        }

    }

    /**
     * Shifts every position by the header count so changes land on the right wrapper rows; with 2
     * header rows an insert at data position 0 is reported at wrapper position 2.
     */
    class DataObserverProxy extends AdapterDataObserver {
        @Override
        public void onChanged() {
            wrapperAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeChanged(wrapperAdapter.getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapperAdapter.notifyItemRangeChanged(wrapperAdapter.getHeaderCount() + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeInserted(wrapperAdapter.getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeRemoved(wrapperAdapter.getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapperAdapter.notifyItemMoved(
                    wrapperAdapter.getHeaderCount() + fromPosition,
                    wrapperAdapter.getHeaderCount() + toPosition);
        }
    }

    /**
     * Receives each scroll passed to notifyScrolled, after the auto-load check.
     */
    public interface ScrollListener {
        void onScrolled(View scr, int dx, int dy);
    }

    public interface RefreshListener {
        /**
         * called when user start to refresh
         * 下拉刷新
         */
        void onRefresh();

        /**
         * called when user pulls up to load more data
         * 上拉加载更多
         */
        void onLoadMore();
    }

}
