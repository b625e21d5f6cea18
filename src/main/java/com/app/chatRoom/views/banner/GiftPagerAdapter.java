/*
 * Pages a fixed list of views, one per gift page, through a ViewPager. Each view is its own page
 * key: instantiateItem attaches the view and returns it, and isViewFromObject compares by
 * identity.
 */
package com.app.chatRoom.views.banner;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class GiftPagerAdapter extends PagerAdapter {
    private List<View> views = new ArrayList<>();

    /**
     * The views are copied into this adapter's own list, so when GiftWindow later clears its
     * pageViews list the pages already shown here stay intact.
     */
    public GiftPagerAdapter(List<View> views) {
        if (this.views.size() > 0) this.views.clear();
        this.views.addAll(views);
    }
    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Removes the same view instance that instantiateItem added for this position.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }
}
