package com.app.chatinputmenu;

import android.support.v4.view.ViewPager;

// Updates the page indicator and bounces back from the first and last pages
class ChatPageChangeListener implements ViewPager.OnPageChangeListener {

	final ChatInputMenu menu;

	ChatPageChangeListener(ChatInputMenu menu) {
		this.menu = menu;
	}

	@Override  
	public void onPageScrolled(int arg0, float arg1, int arg2) {  
	} 

	@Override  
	public void onPageSelected(int page) {  
		// Pager index 1 maps to menu page 0, so currentPage runs one behind the pager index.
		menu.currentPage = page - 1;
		// The dot for the raw page is selected first; the bounce below then marks the neighbouring
		// dot with d2.
		menu.selectDot(page);

		// The first and last pages are not shown; move to the neighbouring page instead
		if (page == (menu.dots.size() - 1) || page == 0) {  
			if (page == 0) {
				// Moves to the first real page.
				menu.viewPager.setCurrentItem(page + 1);
				menu.dots.get(1).setBackgroundResource(R.drawable.d2);
			} else {  
				menu.viewPager.setCurrentItem(page - 1);
				menu.dots.get(page - 1).setBackgroundResource(R.drawable.d2);
			}  
		}  
	}  

	@Override  
	public void onPageScrollStateChanged(int arg0) {  
	}  
}
