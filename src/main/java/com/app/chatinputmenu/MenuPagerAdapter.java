/*
 * Feeds a ViewPager from a caller-owned list of views. instantiateItem adds the view at a position
 * and returns that same view as the page key, isViewFromObject matches the two by identity, and
 * destroyItem removes the view again.
 */
package com.app.chatinputmenu;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class MenuPagerAdapter extends PagerAdapter {
	
	private List<View> views;  

    public MenuPagerAdapter(List<View> views) {  
        super();  
        this.views = views;  
    }  

    /** 
     * return the number of pages; a list of 21 views shows only its first 20
     */ 
    @Override  
    public int getCount() {  
    	// The list keeps all 21 views; the pager is simply never asked for position 20.
    	if(this.views.size() == 21)
    		return this.views.size() - 1;
        return this.views.size();  
    } 

    @Override  
    public boolean isViewFromObject(View arg0, Object arg1) {  
        return arg0 == arg1;  
    }  

    @Override  
    public int getItemPosition(Object object) {  
        // PagerAdapter's default reports every page as unchanged, so notifyDataSetChanged keeps
        // existing pages in place.
        return super.getItemPosition(object);  
    }  

    @Override  
    public void destroyItem(View container, int position, Object object) {  
        ((ViewPager) container).removeView(views.get(position));
    }  

    /** 
     * instantiate a page into current container 
     */  
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position));  
		return views.get(position);  
	}  
}
