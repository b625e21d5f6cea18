/*
 * Builds a paged gift picker on a ViewPager with indicator dots. init copies the gift list and
 * splits it into pages of eight. Each page gets a four-column GridView backed by its own
 * GiftGridAdapter, plus one dot. It then sets the pager adapter and a GiftPageChangeListener. An
 * optional giftType is passed to every adapter. One shared instance keeps these views and lists
 * until release clears them.
 */
package com.app.chatRoom.manager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.chatRoom.adapter.GiftGridAdapter;
import com.app.chatroomwidget.R;
import com.app.model.protocol.bean.GiftB;
import com.app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import com.app.utils.CommonUtils;
public class GiftPager {
    private static GiftPager instance = null;

    private static final int pageSize = 8;
    public static String moraCode = "mora";
    public static String diceCode = "dice";
    public static String slotMachineCode = "slot_machine";
    public static String pumpingNumberCode = "pumping_number";

    /**
     * Lazily created and shared, so a later init overwrites the pages and pager wiring of an
     * earlier one.
     */
    public static GiftPager getInstance() {
        if (instance == null) {
            instance = new GiftPager();
        }
        return instance;
    }

    /**
     * Read when the adapters are built, so set it before init; later changes do not reach adapters
     * that already exist.
     */
    private GiftSelectListener listener;

    private Context context;
    private ViewPager viewPager;

    private List<GiftB> gifts;
    private List<List<GiftB>> giftPages;
    private List<View> pageViews;
    private LinearLayout dotContainer;


    private List<GiftGridAdapter> adapters; // 适配器集合
    List<ImageView> dots; // 存放小圆点
    /**
     * The four-argument init does not reset this, so it keeps any type set by an earlier
     * five-argument call.
     */
    private int giftType = 0;

    public void init(Context context, List<GiftB> gifts, LinearLayout dotContainer, ViewPager viewPager) {
        // Null or empty input returns early and leaves any previous pages in place.
        if (gifts == null || gifts.size() <= 0)
            return;
        this.context = context;
        this.dotContainer = dotContainer;
        this.viewPager = viewPager;
        this.gifts = new ArrayList<>();
        this.gifts.addAll(gifts);
        buildPages();
        buildGridViews();
        setupPager();
    }

    /**
     * Same as the four-argument form, but first stores giftType, which buildGridViews passes to
     * each adapter.
     */
    public void init(Context context, List<GiftB> gifts, LinearLayout dotContainer, ViewPager viewPager, int giftType) {
        if (gifts == null || gifts.size() <= 0)
            return;
        this.context = context;
        this.dotContainer = dotContainer;
        this.viewPager = viewPager;
        this.giftType = giftType;
        this.gifts = new ArrayList<>();
        this.gifts.addAll(gifts);
        // These must run in this order, since each reads what the one before it built.
        buildPages();
        buildGridViews();
        setupPager();
    }


    public void setListener(GiftSelectListener listener) {
        this.listener = listener;
    }


    /**
     * Clears all references so the views and context can be collected; init must run again before
     * reuse.
     */
    public void release() {
        this.listener = null;
        this.context = null;
        this.dotContainer = null;
        this.viewPager = null;
        this.adapters = null;
        this.pageViews = null;
        this.gifts = null;
        this.giftPages = null;
        this.dots = null;
    }


    private void buildPages() {
        giftPages = new ArrayList<>();

        int count = gifts.size();
        // Rounds the gift count divided by 8 up. For 17 gifts, 17 / 8 = 2 and ceil(2.1) = 3 pages;
        // 16 gifts give 2.
        count = (count % pageSize == 0) ? (count / pageSize) : (int) Math.ceil(count / pageSize + 0.1);
        for (int i = 0; i < count; i++) {
            giftPages.add(createPage(i));
        }
    }

    private List<GiftB> createPage(int index) {
        // Takes up to eight items and pads the last page with blank GiftB objects. For example,
        // page 2 of 17 holds item 16 plus 7 blanks.
        int startPos = index * pageSize;
        int endPos = startPos + pageSize;
        if (endPos > gifts.size())
            endPos = gifts.size();
        List<GiftB> page = new ArrayList<>();
        try {
            page.addAll(gifts.subList(startPos, endPos));
            if (page.size() < pageSize) {// 空位补满
                for (int j = page.size(); j < pageSize; j++) {
                    GiftB eb = new GiftB();
                    page.add(eb);
                }

            }
        } catch (Exception e) {
        }
        return page;
    }

    private void buildGridViews() {
        pageViews = new ArrayList<>();
        dots = new ArrayList<>();
        adapters = new ArrayList<>();

        for (int index = 0; index < giftPages.size(); index++) {
            GridView gridView = new GridView(context);
            // Each adapter receives its page, the listener as set at build time, and giftType.
            GiftGridAdapter adapter = new GiftGridAdapter(context, giftPages.get(index), listener, giftType);
            gridView.setAdapter(adapter);
            adapters.add(adapter);
            // Four columns give two rows for an eight-cell page.
            gridView.setNumColumns(4);
            gridView.setVerticalSpacing(5);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setCacheColorHint(0);
            gridView.setVerticalScrollBarEnabled(false);
            gridView.setOverScrollMode(GridView.OVER_SCROLL_NEVER);
            gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            gridView.setGravity(Gravity.CENTER);
            pageViews.add(gridView);
            addDot(index);
        }
    }


    private void addDot(int position) {
        ImageView dot = new ImageView(context);
        // The first dot starts selected, matching the pager's initial page 0 before any selection
        // event arrives.
        if (position == 0) {
            dot.setBackgroundResource(R.drawable.shape_dot_gray_chat_select);
        } else {
            dot.setBackgroundResource(R.drawable.shape_dot_gray_chat_unselect);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        layoutParams.leftMargin = 10;
        layoutParams.rightMargin = 10;
        // Dot size is 4 dp converted to pixels; the margins stay in raw pixels.
        layoutParams.width = (int) CommonUtils.dpToPx(context, 4f);
        layoutParams.height = (int) CommonUtils.dpToPx(context, 4f);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        dotContainer.addView(dot, layoutParams);

        dots.add(dot);
    }

    private void setupPager() {
        viewPager.setAdapter(new GiftPagerAdapter(pageViews));
        // Recolours the dots on each page change.
        viewPager.setOnPageChangeListener(new GiftPageChangeListener(this));
    }


    class GiftPagerAdapter extends PagerAdapter {
        private List<View> pages;

        public GiftPagerAdapter(List<View> pageViews) {
            // Keeps the same list object as pageViews.
            pages = pageViews;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages serve as their own keys, so comparing identity is enough.
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pages.get(position));
            return pages.get(position);
        }
    }

}
