/*
 * Splits a list of themes into pages of eight and shows each page as a four-column grid inside a
 * ViewPager, with a row of dots marking the current page when there is more than one. bind runs
 * its steps in a fixed order: copy the list and mark the selected theme, build pages, build one
 * grid and adapter per page, build dots, then attach the pager adapter and page listener. Page
 * lists and adapters share an index, which the selection callback relies on to refresh the right
 * grid. A single shared instance is held, and release drops its references until the next bind.
 */
package com.app.chatRoom.manager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.chatRoom.adapter.ThemeListAdapter;
import com.app.chatRoom.presenter.RoomPresenter;
import com.app.chatroomwidget.R;
import com.app.model.protocol.bean.ThemeB;

import java.util.ArrayList;
import java.util.List;

public class ThemePanel
{	
	private ViewPager pager;
	/**
	 * dot
	 */
	List<ImageView> dots;
	
	private List<View> views;
	
	List<ThemeListAdapter> adapters;

	private List<ThemeB> themes;

	List<List<ThemeB>> pages;
	
	private int pageSize = 8;

	private Context context;
	
	private OnSelectionListener listener;
	
	private LinearLayout dotContainer;
	
	private static ThemePanel instance = null;
	
	private String selectedUrl;
	
	public static ThemePanel getInstance(){
		if(instance==null)
			instance = new ThemePanel();
		return instance;
	}
	
	public void bind(Context context,
			RoomPresenter presenter,
			LinearLayout dotContainer, 
			ViewPager pager,
			List<ThemeB> themes, 
			String selectedUrl,
			boolean isRoomOwner)
	{
		// A null or empty list returns before touching any field, so earlier pages and adapters
		// stay as they were.
		if(themes==null || themes.size()==0)
			return;
		this.context = context;
		this.dotContainer = dotContainer;
		this.pager = pager;
		this.themes = new ArrayList<ThemeB>();
		// The match sets the flag on the caller's ThemeB objects themselves, since only the list
		// of references is copied.
		if(!TextUtils.isEmpty(selectedUrl)){
			for(ThemeB theme : themes){
				if(theme.getTheme_image_url().equals(selectedUrl)){
					theme.setSeletor(true);
				}
			}
		}
		this.themes.addAll(themes);
		buildPages();
		buildGrids(isRoomOwner, presenter);
		buildDots();
		bindPager();
	}
	
	public void setListener(OnSelectionListener listener){
		this.listener = listener;
	}
	
	public void release()
	{
		// After release, bind must run again before the pager or callbacks touch the panel.
		this.listener = null;
		this.context = null;
		this.dotContainer = null;
		this.pager = null;
		this.adapters = null;
		this.pages = null;
		this.dots = null;
		this.themes = null;
		this.views=null;
	}
	//按每页数量把专题分成若干页
	private void buildPages()
	{
		pages = new ArrayList<List<ThemeB>>();
		int total = themes.size();
		// Any remainder adds a page: 10 themes give 10/8 = 1, and ceil(1.1) = 2 pages; 16 themes
		// give exactly 2.
		int pageNum = total % pageSize == 0 ? total/pageSize : (int)Math.ceil(total/pageSize + 0.1);
		for(int i=0; i<pageNum; i++)
			pages.add(getPageThemes(i));
	}
	
	/**
	 * 获取每页的专题
	 * @param pageNo 页号
	 * @return 该页里面的专题
	 */
	private List<ThemeB> getPageThemes(int pageNo)
	{
		int startIndex = pageNo * pageSize;
		int endIndex = startIndex + pageSize;
		// Clamped for the last page; for example, page 1 of 10 themes covers indices 8 to 10.
		if(endIndex > themes.size())
			endIndex = themes.size();
		List<ThemeB> data = new ArrayList<ThemeB>();
		try
		{
			data.addAll(themes.subList(startIndex, endIndex));			
		}
		catch(Exception e){
		}
		return data;
	}
	
	public List<ThemeListAdapter> getAdapters(){
		return adapters;
	}

	private void buildGrids(boolean isMyRoom, RoomPresenter presenter)
	{
		adapters = new ArrayList<ThemeListAdapter>();	
		views = new ArrayList<View>();
		for (int i=0;i<pages.size(); i++)
		{
			GridView grid = new GridView(context);
			List<ThemeB> pageThemes = pages.get(i);
			// The adapter receives listener as it is at this moment, so setListener must be called
			// before bind to reach these grids.
			ThemeListAdapter adapter = new ThemeListAdapter(context, presenter, pageThemes, i , listener,isMyRoom);
			grid.setAdapter(adapter);
			adapters.add(adapter);
			adapter.setListener(adapterCallback);
			grid.setNumColumns(4);
			grid.setVerticalSpacing(20);
			grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			grid.setCacheColorHint(0);
			grid.setVerticalScrollBarEnabled(false);
			grid.setOverScrollMode(View.OVER_SCROLL_NEVER);
			grid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
			grid.setGravity(Gravity.CENTER);
			
			views.add(grid);
		}
	}
	
	private ThemeListAdapter.ThemeSelectListener adapterCallback = new ThemeSelectionCallback(this);
	
	//增加小圆点和pageview对应有多少个gridview
	private void buildDots()
	{
		dots = new ArrayList<ImageView>();
		// A single page gets no dots, which leaves the list empty.
		if(pages.size()>1){
			//动态生成点，并且把点的布局设置到dot容器里面上
			for (int i=0;i<pages.size(); i++)
			{
				//点
				ImageView img = new ImageView(context);
				img.setImageResource(R.drawable.img_vp_point_normal);
				//点布局参数
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				params.leftMargin = 10;
				params.rightMargin= 10;
				params.width = 20; 
				params.height = 20;
				
				params.gravity = Gravity.CENTER_VERTICAL;
				//点加入小圆点
				dotContainer.addView(img, params);
				// The first dot starts highlighted to match the pager's initial page 0.
				if(i==0)
				{
					img.setImageResource(R.drawable.img_vp_point_presss);
				}
				dots.add(img);
			}
		}
	}
	
	private void bindPager(){
		pager.setAdapter(new ThemePagerAdapter(views));
		pager.setOnPageChangeListener(new PageChangeListener(this));
	}
	
	public class ThemePagerAdapter extends PagerAdapter{
			private List<View> views;
			
			public ThemePagerAdapter(List<View> views){
				super();
				this.views = views;
			}

			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as its key, so an identity
				// comparison is enough.
				return view == object;
			}
			
			/**
			 * 删除页卡
			 */  
			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager)container).removeView(views.get(position));
			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager)container).addView(views.get(position));
				return views.get(position);
			}
	}
}
