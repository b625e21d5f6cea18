/*
 * Pages over a fixed list of views that are already built. instantiateItem attaches the view at a
 * position to the container and returns that view as its key. isViewFromObject matches by
 * identity, and destroyItem detaches the view, so views are reused rather than recreated.
 */
package com.app.yuewangame.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    private List<View> pages;

    public PhotoPagerAdapter(List<View> pages){
        this.pages = pages;
    }
    @Override
    public int getCount() {
        return pages!=null?pages.size():0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view object is added and returned, which is what lets isViewFromObject compare
        // by identity.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
