/*
 * Builds the game picker pages. init splits the games into grid pages, gives each page a dot,
 * installs a ViewPager adapter over the pages and keeps the dots in step with the selected page. A
 * lazily created shared instance holds the listener and dots between init and release.
 */
package com.app.yuewangame.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.chatRoom.manager.GameSelectListener;
import com.app.model.protocol.bean.GamesB;
import com.app.yuewangame.adapter.GameAdapter;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Game panel of the chat input: the games in pages of eight (four columns), with one dot per page.
 * Set the listener before init.
 */
public class GamePanelManager {
    /**
     * Shared by all callers, so the listener and dots from one init carry over until release or
     * the next init.
     */
    private static GamePanelManager instance;
    /**
     * Games per page: eight fill two rows of the four-column grid. For example, 19 games give
     * pages of 8, 8 and 3.
     */
    private static final int PAGE_SIZE = 8;
    private GameSelectListener listener;
    private Context context;
    private List<ImageView> dots;

    public static GamePanelManager getInstance() {
        if (instance == null) {
            instance = new GamePanelManager();
        }
        return instance;
    }

    public void setListener(GameSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is read here when each GameAdapter is created, so calling setListener after
     * init does not reach existing pages.
     */
    public void init(Context context, List<GamesB> games, LinearLayout dotContainer, ViewPager viewPager) {
        // Null or empty games, or a missing pager, returns with nothing built and leaves any
        // earlier dots in place.
        if (games == null || games.size() <= 0 || viewPager == null) {
            return;
        }
        this.context = context;
        final List<View> pages = new ArrayList<>();
        dots = new ArrayList<>();
        if (dotContainer != null) {
            dotContainer.removeAllViews();
        }
        for (int start = 0; start < games.size(); start += PAGE_SIZE) {
            // Copied into a new list so each page owns its items instead of viewing the games
            // list.
            List<GamesB> page = new ArrayList<>(games.subList(start, Math.min(start + PAGE_SIZE, games.size())));
            GridView gridView = new GridView(context);
            gridView.setAdapter(new GameAdapter(context, page, listener));
            gridView.setNumColumns(4);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setVerticalScrollBarEnabled(false);
            gridView.setOverScrollMode(GridView.OVER_SCROLL_NEVER);
            gridView.setGravity(Gravity.CENTER);
            pages.add(gridView);
            if (dotContainer != null) {
                ImageView dot = new ImageView(context);
                // The first dot starts pressed, matching page 0 being shown first.
                dot.setBackgroundResource(dots.isEmpty() ? R.drawable.img_vp_point_presss : R.drawable.img_vp_point_normal);
                // Size and margins are raw pixels, not dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(18, 18);
                params.leftMargin = 10;
                params.rightMargin = 10;
                params.gravity = Gravity.CENTER_VERTICAL;
                dotContainer.addView(dot, params);
                dots.add(dot);
            }
        }
        // The adapter holds the pages list directly, so pages are built once and reused as the
        // pager adds and removes them.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pages.get(position));
            }
        });
        // Reads the dots field at selection time, so it does nothing after release and updates the
        // newest dots after another init.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (dots == null) {
                    return;
                }
                for (int i = 0; i < dots.size(); i++) {
                    dots.get(i).setBackgroundResource(i == position ? R.drawable.img_vp_point_presss : R.drawable.img_vp_point_normal);
                }
            }
        });
    }

    /**
     * Drops the context and views held by the shared instance. Call init again before reuse.
     */
    public void release() {
        // After release, setListener must be called again before the next init, or the new pages
        // get a null listener.
        listener = null;
        context = null;
        dots = null;
    }
}
