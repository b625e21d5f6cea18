/*
 * A ListView whose rows slide left to reveal menu buttons. setAdapter wraps the caller's adapter
 * so that every row is a SwipeRow: the content view plus a menu built once per row. onTouchEvent
 * uses the drag direction to decide whether a gesture swipes a row or goes to normal scrolling and
 * clicks. touchRow is the row under the finger and openRow is the single row left open; the
 * adapter and the rows read both.
 */
package com.app.chatRoom.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 列表左滑显示菜单：每行的菜单由 SwipeMenuCreator 创建，点击菜单条目交给 SwipeMenuItemClickListener
 */
public class SwipeMenuListView extends ListView {

    public interface SwipeMenuItemClickListener {
        /**
         * Returns false to close the row's menu after the click.
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener menuItemClickListener;
    /**
     * The minimum horizontal travel, in pixels, before a drag can become a swipe.
     */
    private int touchSlop;
    private float downX;
    private float downY;
    /**
     * The touched row's offset at ACTION_DOWN, so dragging an already open row continues from its
     * open position.
     */
    private int downScroll;
    /**
     * True from the move that starts a swipe until UP or CANCEL. While it is true, the list
     * intercepts and consumes the gesture.
     */
    private boolean swiping;
    private SwipeRow touchRow;
    /**
     * At most one row is kept open. Touching elsewhere closes it, and getView resets every other
     * row it binds.
     */
    private SwipeRow openRow;

    public SwipeMenuListView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(SwipeMenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every row therefore comes from SwipeAdapter. A null adapter is passed on as null.
        super.setAdapter(adapter == null ? null : new SwipeAdapter(adapter));
    }

    public void closeMenu() {
        if (openRow != null) {
            openRow.scrollTo(0, 0);
            openRow = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // DOWN is never intercepted, so children still receive presses, but super still sees it so
        // it can track the gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            super.onInterceptTouchEvent(ev);
            return false;
        }
        return swiping || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                touchRow = rowAt((int) ev.getX(), (int) ev.getY());
                // Touching another row, or empty space, closes the open row; touching the open row
                // leaves it open.
                if (openRow != null && openRow != touchRow) {
                    closeMenu();
                }
                downScroll = touchRow == null ? 0 : touchRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // A swipe needs a row with a measured menu and mostly horizontal travel beyond
                // touchSlop. Example: with a slop of 8, dx -20 and dy 5 start a swipe, while dx
                // -20 and dy 30 stay a vertical scroll.
                if (!swiping && touchRow != null && touchRow.menuWidth() > 0
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // A CANCEL copy makes the ListView drop its pressed item and any scroll it was
                    // tracking for this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // Dragging left makes dx negative and raises the offset. With menuWidth 200
                    // and downScroll 0, dx -80 gives 80 and dx -300 clamps to 200; from an open
                    // row at 200, dx +50 gives 150.
                    int x = (int) (downScroll - dx);
                    touchRow.scrollTo(Math.max(0, Math.min(x, touchRow.menuWidth())), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // The row snaps open only past half the menu width: with menuWidth 200, an
                    // offset of 120 opens it and an offset of 100 closes it.
                    if (touchRow.getScrollX() > touchRow.menuWidth() / 2) {
                        touchRow.scrollTo(touchRow.menuWidth(), 0);
                        openRow = touchRow;
                    } else {
                        touchRow.scrollTo(0, 0);
                        if (openRow == touchRow) {
                            openRow = null;
                        }
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private SwipeRow rowAt(int x, int y) {
        // pointToPosition gives an adapter position, while getChildAt needs the index among
        // visible children. Views that are not a SwipeRow give null, so they never swipe.
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeRow ? (SwipeRow) child : null;
    }

    /**
     * Delegates everything to the wrapped adapter except getView, which wraps each content view in
     * a SwipeRow.
     */
    private class SwipeAdapter extends BaseAdapter {

        private final ListAdapter adapter;

        SwipeAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Registered on both, so notifyDataSetChanged on the wrapped adapter reaches the
            // ListView.
            super.registerDataSetObserver(observer);
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row;
            // ListView reuses a view only for a position of the same view type, so a reused row's
            // menu still fits. The wrapped adapter gets the old content as its convertView.
            if (convertView instanceof SwipeRow) {
                row = (SwipeRow) convertView;
                View content = adapter.getView(position, row.content, parent);
                row.setContent(content);
            } else {
                SwipeMenu menu = new SwipeMenu(getContext());
                menu.setViewType(adapter.getItemViewType(position));
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new SwipeRow(getContext(), menu);
                row.setContent(adapter.getView(position, null, parent));
            }
            // A recycled row may still be scrolled from an earlier item; only the open row keeps
            // its offset.
            if (row != openRow) {
                row.scrollTo(0, 0);
            }
            // Updated on every bind, so a menu click reports the item shown now, not the one the
            // row was created for.
            row.position = position;
            return row;
        }
    }

    private class SwipeRow extends ViewGroup implements View.OnClickListener {

        final SwipeMenu menu;
        final LinearLayout menuLayout;
        View content;
        int position;

        SwipeRow(Context context, SwipeMenu menu) {
            super(context);
            this.menu = menu;
            menuLayout = new LinearLayout(context);
            menuLayout.setOrientation(LinearLayout.HORIZONTAL);
            // One TextView per item. Its tag holds the item's index for onClick, and an item whose
            // title size is not positive keeps the default text size.
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                TextView itemView = new TextView(context);
                itemView.setGravity(Gravity.CENTER);
                itemView.setText(item.getTitle());
                itemView.setTextColor(item.getTitleColor());
                if (item.getTitleSize() > 0) {
                    itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                itemView.setBackground(item.getBackground());
                itemView.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
                itemView.setTag(i);
                itemView.setOnClickListener(this);
                menuLayout.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            addView(menuLayout);
        }

        void setContent(View view) {
            if (content != view) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                addView(content, 0);
            }
        }

        /**
         * The width is 0 before the first measure or when the menu has no items, so such rows
         * never start a swipe.
         */
        int menuWidth() {
            return menuLayout.getMeasuredWidth();
        }

        @Override
        public void onClick(View v) {
            // With no listener, keepOpen is false, so a click always closes the row.
            boolean keepOpen = menuItemClickListener != null
                    && menuItemClickListener.onMenuItemClick(position, menu, (Integer) v.getTag());
            if (!keepOpen) {
                scrollTo(0, 0);
                if (openRow == this) {
                    openRow = null;
                }
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = 0;
            if (content != null) {
                LayoutParams lp = content.getLayoutParams();
                // A positive fixed height in the content's layout params is used exactly, for
                // example 120 px; otherwise the content wraps its own height.
                int heightSpec = lp != null && lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
                height = content.getMeasuredHeight();
            }
            // The menu takes its natural width, which is the sum of the item widths, and exactly
            // the content's height. With no content the row is 0 high.
            menuLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            if (content != null) {
                content.layout(0, 0, width, content.getMeasuredHeight());
            }
            // The menu sits just past the right edge, so scrollTo(menuWidth, 0) pulls it into
            // view. Example: a width of 1080 and a menu of 200 place it at 1080 to 1280, and a
            // scroll of 200 shows it over 880 to 1080.
            menuLayout.layout(width, 0, width + menuLayout.getMeasuredWidth(), menuLayout.getMeasuredHeight());
        }
    }
}
