/*
 * Keeps a theme panel's page indicator dots in step with the ViewPager, highlighting the dot at
 * the selected page.
 */
package com.app.chatRoom.manager;

import android.support.v4.view.ViewPager;

import com.app.chatroomwidget.R;

class PageChangeListener implements ViewPager.OnPageChangeListener{

	final ThemePanel panel;

	PageChangeListener(ThemePanel themePanel) {
		this.panel = themePanel;
	}

	@Override
	public void onPageScrollStateChanged(int state) 
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// dots is null after release and empty when there is only one page, so in both cases
		// nothing is highlighted.
		if(panel.dots!=null){
			for(int i=0;i<panel.dots.size();i++)
			{
				if(position==i)
					panel.dots.get(i).setImageResource(R.drawable.img_vp_point_presss);
				else 
					panel.dots.get(i).setImageResource(R.drawable.img_vp_point_normal);
			}	
		}
	}
	
}
