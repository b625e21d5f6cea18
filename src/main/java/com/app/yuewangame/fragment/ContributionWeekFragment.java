/*
 * Shows the weekly contribution ranking with the same layout as the total ranking. Entries ranked
 * 1 to 3 fill the header and the rest fill a ContributionAdapter built with type "week".
 * initWidgets creates the views, then lazyLoad starts one load through adapter.beginRefresh once
 * the page is visible. The refreshing flag, written by ContributionWeekRefreshListener, tells
 * showHiCoins whether a result rebuilds the header or only goes to the adapter. Taps on header
 * avatars open DetailsActivity.
 */
package com.app.yuewangame.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.form.UserForm;
import com.app.model.protocol.HiCoinsP;
import com.app.model.protocol.bean.HiCoinsB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.app.yuewangame.DetailsActivity;
import com.app.yuewangame.adapter.ContributionAdapter;
import com.app.yuewangame.callback.HiCoinsView;
import com.app.yuewangame.presenter.ContributionPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the HiCoinsView its ContributionPresenter is built with, so results, errors and request
 * end arrive through the overrides below.
 */
public class ContributionWeekFragment extends BaseVisibleFragment implements View.OnClickListener,HiCoinsView{
	

	LinearLayout layoutEmpty;
	
	View dividerView;
	
	LinearLayout layoutNum1,layoutNum2,layoutNum3;
	
	/**
	 * Header slot user ids, cleared to 0 at the start of each head refresh and used by onClick.
	 */
	int userId1;
	int userId2;
	int userId3;

	
	PullToRefreshListView listView;
	
	ContributionAdapter adapter;
	
	//1、定义三个头像控件
	CircleImageView avatar1,avatar2,avatar3;
	//2、定义三个昵称控件
	TextView nickname1,nickname2,nickname3;
	//3、定义三个性别+年龄的控件
	TextView sex1,sex2,sex3;
	//4、定义三个等级图标控件
	ImageView grade1,grade2,grade3;
	//5、定义三个勋章的图标控件
	ImageView medal1,medal2,medal3;
	//6、定义三个通票的显示控件
	TextView coins1,coins2,coins3;
	
	ContributionPresenter presenter;
	
	ImageLoadPresenter imageLoader;
	
	/**
	 * Selects the weekly list when passed to the adapter in initViews.
	 */
	String type = "week";
	
	/**
	 * Holds only the latest response. On a head refresh the header entries are removed before the
	 * remainder goes to the adapter.
	 */
	List<HiCoinsB> rankList;
	
	/**
	 * Starts true so the first load rebuilds the header. The listener sets it true on pull-down
	 * and false on pull-up.
	 */
	boolean refreshing = true;
	
	/**
	 * Guards the one-time first load; lazyLoad resets it to false after starting the request.
	 */
	boolean initialized = false;
	
	@Override
	protected BasePresenter2 createPresenter() {
		// Created once and reused, so the adapter and this fragment talk to the same presenter.
		if (null == presenter) {
			presenter = new ContributionPresenter(this);
		}
		return presenter;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated with no parent and registered with setRootView before being returned.
		View view = inflater.inflate(R.layout.fragment_contribution,null,false);
		setRootView(view);
		return view;
	}

	@Override
	protected void initWidgets(Bundle savedInstanceState) {
		super.initWidgets(savedInstanceState);
		// The views and adapter must exist before listeners attach, and initialized must be true
		// before lazyLoad is allowed to run.
		initViews();
		setListener();
		initialized = true;
		// Loads now only if the page is already visible; otherwise onVisible calls lazyLoad when
		// the page is shown.
		lazyLoad();
	}

	private void requestData(){
		adapter.beginRefresh();
	}
	
	//视图初始化完成且可见时才加载一次数据
	@Override
	protected void lazyLoad() {
		// Skips calls that come before the views exist or while the page is hidden, leaving the
		// load for a later call.
		if(!initialized||!visible){
			return;
		}
		initialized = false;
		requestData();
	}
	
	private void setListener(){
		// The listener touches refreshing and adapter directly, so both are ready before any
		// gesture.
		listView.setOnRefreshListener(new ContributionWeekRefreshListener(this));
		avatar1.setOnClickListener(this);
		avatar2.setOnClickListener(this);
		avatar3.setOnClickListener(this);
	}

	private void initViews(){
		rankList = new ArrayList<HiCoinsB>();
		
		//1、获取头部view对象
		View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_cb_header, null);
		//2、初始化头部控件
		//2.1 初始化头像控件
		avatar1 = (CircleImageView)headView.findViewById(R.id.img_cb_avater_1);
		avatar2 = (CircleImageView)headView.findViewById(R.id.img_cb_avater_2);
		avatar3 = (CircleImageView)headView.findViewById(R.id.img_cb_avater_3);
		//2.2 初始化昵称控件
		nickname1 = (TextView)headView.findViewById(R.id.txt_contribution_nickname_1);
		nickname2 = (TextView)headView.findViewById(R.id.txt_contribution_nickname_2);
		nickname3 = (TextView)headView.findViewById(R.id.txt_contribution_nickname_3);
		//2.3 初始化性别+年龄的控件
		sex1 = (TextView)headView.findViewById(R.id.txt_contribution_sex_1);
		sex2 = (TextView)headView.findViewById(R.id.txt_contribution_sex_2);
		sex3 = (TextView)headView.findViewById(R.id.txt_contribution_sex_3);
		//2.4 初始化等级图标的控件
		grade1 = (ImageView)headView.findViewById(R.id.img_contribution_grade_1);
		grade2 = (ImageView)headView.findViewById(R.id.img_contribution_grade_2);
		grade3 = (ImageView)headView.findViewById(R.id.img_contribution_grade_3);
		//2.5 初始化勋章图标的控件
		medal1 = (ImageView)headView.findViewById(R.id.img_contribution_medal_1);
		medal2 = (ImageView)headView.findViewById(R.id.img_contribution_medal_2);
		medal3 = (ImageView)headView.findViewById(R.id.img_contribution_medal_3);
		//2.6 初始化通票的控件
		coins1 = (TextView)headView.findViewById(R.id.txt_contribution_hb_1);
		coins2 = (TextView)headView.findViewById(R.id.txt_contribution_hb_2);
		coins3 = (TextView)headView.findViewById(R.id.txt_contribution_hb_3);

		dividerView = headView.findViewById(R.id.view_henggang);

		layoutNum1 = (LinearLayout)headView.findViewById(R.id.ll_num1);
		layoutNum2 = (LinearLayout)headView.findViewById(R.id.ll_num2);
		layoutNum3 = (LinearLayout)headView.findViewById(R.id.ll_num3);

		// Both come from the fragment's root layout rather than the header.
		layoutEmpty = (LinearLayout)findView(R.id.ll_cb_null);
		listView = (PullToRefreshListView)findView(R.id.listview_cb_content);

		imageLoader = new ImageLoadPresenter(com.app.hx.R.drawable.avatar_default_round);
		((ListView) listView.getRefreshableView()).addHeaderView(headView);
		
		// Enables both gestures: pull-down reloads from the top and pull-up asks the adapter for
		// more.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		
		adapter = new ContributionAdapter(getActivity(), presenter,(ListView)listView.getRefreshableView(),type);
		
		listView.setAdapter(adapter);
	}
	
	@Override
	public void showHiCoins(HiCoinsP hiCoinsP) {
		// Replaced wholesale on each response; no earlier entries are kept.
		rankList.clear();
		if(hiCoinsP.getUsers().size() > 0){
			rankList.addAll(hiCoinsP.getUsers());
		}
		
		if(rankList.size() > 0){
			if(refreshing){
				listView.setVisibility(View.VISIBLE);
				layoutEmpty.setVisibility(View.GONE);
				dividerView.setVisibility(View.VISIBLE);
				// Hides all three slots and zeroes their ids, so a slot left unmatched by this
				// response stays hidden and opens id 0.
				layoutNum1.setVisibility(View.GONE);
				layoutNum2.setVisibility(View.GONE);
				layoutNum3.setVisibility(View.GONE);
				userId1 = userId2 = userId3 = 0;
				// Only indexes 0 to 2 are checked, and each fills its slot only when the rank
				// matches. For example, a list starting at rank 2 leaves slot 1 hidden and cannot
				// fill slot 2.
				for(int i = 0; i < rankList.size(); i++){
					if(i == 0){
						if(rankList.get(i).getRank() == 1){
							userId1 = rankList.get(i).getId();
							layoutNum1.setVisibility(View.VISIBLE);
							// An empty field keeps whatever the widget showed before, while empty
							// grade or medal urls hide those icons.
							if(!TextUtils.isEmpty(rankList.get(i).getAvatar_url())){
								imageLoader.displayImage(rankList.get(i).getAvatar_url(), avatar1,R.drawable.img_default_photo);
							}
							if(!TextUtils.isEmpty(rankList.get(i).getNickname())){
								nickname1.setText(rankList.get(i).getNickname());
							}
							if(!TextUtils.isEmpty(rankList.get(i).getSegment_image_small_url())){
								grade1.setVisibility(View.VISIBLE);
    							imageLoader.displayImage(rankList.get(i).getSegment_image_small_url(),grade1,R.drawable.details_classless);
							}else{
								grade1.setVisibility(View.GONE);
							}
							if(!TextUtils.isEmpty(rankList.get(i).getMedal_image_url())){
								medal1.setVisibility(View.VISIBLE);
								imageLoader.displayImage(rankList.get(i).getMedal_image_url(), medal1);
							}else{
								medal1.setVisibility(View.GONE);
							}
							if(!TextUtils.isEmpty(rankList.get(i).getHi_coin())){
								coins1.setText(rankList.get(i).getHi_coin());
							}
							presenter.bindGender(sex1, rankList.get(i).getSex(), rankList.get(i).getAge());
						}
					}else if(i == 1){
						if(rankList.get(i).getRank() == 2){
							userId2 = rankList.get(i).getId();
							layoutNum2.setVisibility(View.VISIBLE);
							if(!TextUtils.isEmpty(rankList.get(i).getAvatar_url())){
								imageLoader.displayImage(rankList.get(i).getAvatar_url(), avatar2,R.drawable.img_default_photo);
							}
							if(!TextUtils.isEmpty(rankList.get(i).getNickname())){
								nickname2.setText(rankList.get(i).getNickname());
							}
							if(!TextUtils.isEmpty(rankList.get(i).getSegment_image_small_url())){
	    						grade2.setVisibility(View.VISIBLE);
    							imageLoader.displayImage(rankList.get(i).getSegment_image_small_url(),grade2,R.drawable.details_classless);
							}else{
								grade2.setVisibility(View.GONE);
							}
							if(!TextUtils.isEmpty(rankList.get(i).getMedal_image_url())){
								medal2.setVisibility(View.VISIBLE);
								imageLoader.displayImage(rankList.get(i).getMedal_image_url(), medal2);
							}else{
								medal2.setVisibility(View.GONE);
							}
							if(!TextUtils.isEmpty(rankList.get(i).getHi_coin())){
								coins2.setText(rankList.get(i).getHi_coin());
							}
							presenter.bindGender(sex2, rankList.get(i).getSex(), rankList.get(i).getAge());
						}
					}else if(i == 2){
						if(rankList.get(i).getRank() == 3){
							userId3 = rankList.get(i).getId();
							layoutNum3.setVisibility(View.VISIBLE);
							if(!TextUtils.isEmpty(rankList.get(i).getAvatar_url())){
								imageLoader.displayImage(rankList.get(i).getAvatar_url(), avatar3,R.drawable.img_default_photo);
							}
							if(!TextUtils.isEmpty(rankList.get(i).getNickname())){
								nickname3.setText(rankList.get(i).getNickname());
							}
							if(!TextUtils.isEmpty(rankList.get(i).getHi_coin())){
								coins3.setText(rankList.get(i).getHi_coin());
							}
							if(!TextUtils.isEmpty(rankList.get(i).getSegment_image_small_url())){
	    						grade3.setVisibility(View.VISIBLE);
    							imageLoader.displayImage(rankList.get(i).getSegment_image_small_url(),grade3,R.drawable.details_classless);
							}else{
								grade3.setVisibility(View.GONE);
							}
							if(!TextUtils.isEmpty(rankList.get(i).getMedal_image_url())){
								medal3.setVisibility(View.VISIBLE);
								imageLoader.displayImage(rankList.get(i).getMedal_image_url(), medal3);
							}else{
								medal3.setVisibility(View.GONE);
							}
							presenter.bindGender(sex3, rankList.get(i).getSex(), rankList.get(i).getAge());
						}
						// Stops after index 2; later entries are left for the adapter.
						break;
					}
				}
				//前三名显示在头部，其余交给列表
				if(rankList.size() > 3){
					// Strips the header entries before updating the adapter; 8 entries leave 5.
					// Three or fewer entries leave the adapter with no rows.
					List<HiCoinsB> temp = new ArrayList<HiCoinsB>();
					// removeAll removes every element equal to one of these three, by equals, not
					// by position.
					temp.addAll(rankList.subList(0, 3));
					rankList.removeAll(temp);
					adapter.refreshItems(rankList);
				}else{
					// With three or fewer entries, every entry is in the header, so the adapter's
					// rows are cleared.
					adapter.clearItems();
					adapter.notifyDataSetChanged();
				}
			}else{
				// Pull-up results bypass the header and reach refreshItems unchanged.
				adapter.refreshItems(rankList);
			}
		}else if(refreshing){
			listView.setVisibility(View.GONE);
			layoutEmpty.setVisibility(View.VISIBLE);
			dividerView.setVisibility(View.GONE);
		}
		// Called on every path so the pull indicator always stops after a result.
		listView.onRefreshComplete();
	}
	
	@Override
	public void startRequestData() {
		super.startRequestData();
	}
	
	@Override
	public void requestDataFail(String error) {
		super.requestDataFail(error);
		// Passes the request's error text straight to a toast.
		showToast(error);
	}
	
	@Override
	public void requestDataFinish() {
		super.requestDataFinish();
		// Ends the pull indicator at request end as well as in showHiCoins.
		listView.onRefreshComplete();
	}

	/**
	 * Opens DetailsActivity for the tapped avatar. Your own avatar leaves params.user_id unset,
	 * but navigation still happens. The ids are 0 while no matching rank is shown.
	 */
	@Override
	public void onClick(View v) {
		UserForm params = new UserForm();
		switch (v.getId()) {
		case R.id.img_cb_avater_1:
			if(presenter.getCurrentUser().getId() != userId1){
				params.user_id = userId1;
			}
			break;
		case R.id.img_cb_avater_2:
			if(presenter.getCurrentUser().getId() != userId2){
				params.user_id = userId2;
			}
			break;
		case R.id.img_cb_avater_3:
			if(presenter.getCurrentUser().getId() != userId3){
				params.user_id = userId3;
			}
			break;
		default:
			break;
		}
		// Runs for every click, so an unmatched view id also opens DetailsActivity with an empty
		// form.
		navigateTo(DetailsActivity.class, params);
	}
	
}
