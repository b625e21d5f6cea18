/*
 * Shows the total contribution ranking: entries ranked 1 to 3 fill a header view above a
 * pull-to-refresh list, and the remaining entries go to a ContributionAdapter. initWidgets builds
 * the views and listeners, then lazyLoad calls adapter.beginRefresh once the views exist and the
 * page is visible. showHiCoins receives each HiCoinsP result. isHeadRefresh, written by
 * ContributionTotalRefreshListener, decides whether a result rebuilds the header and list or only
 * goes to the adapter. Avatar taps open DetailsActivity with the user id stored for that header
 * slot.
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
 * The presenter is built with this fragment as its HiCoinsView, so results and request state come
 * back through the overrides below.
 */
public class ContributionTotalFragment extends BaseVisibleFragment implements View.OnClickListener,HiCoinsView{
	
	LinearLayout ll_num1;
	LinearLayout ll_num2;
	LinearLayout ll_num3;
	LinearLayout ll_cb_null;
	View view_henggang;
	
	/**
	 * Ids of the users in header slots 1 to 3. Each head refresh resets them to 0, and onClick
	 * reads them.
	 */
	int user_id1;
	int user_id2;
	int user_id3;
	
	PullToRefreshListView listview_cb_content;
	
	ContributionAdapter adapter;
	
	//1、定义三个头像控件
	CircleImageView img_cb_avater_1,img_cb_avater_2,img_cb_avater_3;
	//2、定义三个昵称控件
	TextView txt_contribution_nickname_1,txt_contribution_nickname_2,txt_contribution_nickname_3;
	//3、定义三个性别+年龄的控件
	TextView txt_contribution_sex_1,txt_contribution_sex_2,txt_contribution_sex_3;
	//4、定义三个等级图标控件
	ImageView img_contribution_grade_1,img_contribution_grade_2,img_contribution_grade_3;
	//5、定义三个勋章的图标控件
	ImageView img_contribution_medal_1,img_contribution_medal_2,img_contribution_medal_3;
	//6、定义三个通票的显示控件
	TextView txt_contribution_hb_1,txt_contribution_hb_2,txt_contribution_hb_3;
	
	ContributionPresenter presenter;
	
	ImageLoadPresenter ilp;
	
	/**
	 * Handed to the adapter in initViews; the week fragment passes "week" instead.
	 */
	String type = "total";
	
	/**
	 * Working copy of the latest response. showHiCoins clears it on every call, and on a head
	 * refresh it removes the header entries before passing the rest to the adapter.
	 */
	List<HiCoinsB> rank_list;
	
	/**
	 * True for the first load and after a pull-down, false after a pull-up.
	 * ContributionTotalRefreshListener writes it directly before calling the adapter.
	 */
	boolean isHeadRefresh = true;
	
	/**
	 * Set only after the views exist. lazyLoad clears it, so the first load runs once even if the
	 * page becomes visible again later.
	 */
	boolean isInitView = false;
	
	@Override
	protected BasePresenter2 createPresenter() {
		// Reuses an existing presenter, so every caller, including the adapter built in initViews,
		// shares one instance.
		if (null == presenter) {
			presenter = new ContributionPresenter(this);
		}
		return presenter;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated with no parent; setRootView registers it with the base class before it is
		// returned.
		View view = inflater.inflate(R.layout.fragment_contribution,null,false);
		setRootView(view);
		return view;
	}

	@Override
	protected void initWidgets(Bundle savedInstanceState) {
		super.initWidgets(savedInstanceState);
		// Order matters: the views and adapter must exist before setListener attaches to them, and
		// isInitView must be true before lazyLoad will do anything.
		initViews();
		setListener();
		isInitView = true;
		// Starts the first load if the page is already visible. Otherwise a later visible hint
		// reaches lazyLoad through onVisible.
		lazyLoad();
	}

	private void requestData(){
		adapter.beginRefresh();
	}
	
	//视图初始化完成且可见时才加载一次数据
	@Override
	protected void lazyLoad() {
		// A visible hint can arrive before initWidgets. The call is then ignored, and initWidgets
		// calls lazyLoad again once the views are ready.
		if(!isInitView||!visible){
			return;
		}
		isInitView = false;
		requestData();
	}
	
	private void setListener(){
		// The listener reads adapter and writes isHeadRefresh, so both must be set up before any
		// pull gesture.
		listview_cb_content.setOnRefreshListener(new ContributionTotalRefreshListener(this));
		img_cb_avater_1.setOnClickListener(this);
		img_cb_avater_2.setOnClickListener(this);
		img_cb_avater_3.setOnClickListener(this);
	}

	private void initViews(){
		rank_list = new ArrayList<HiCoinsB>();
		
		//1、获取头部view对象
		View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_cb_header, null);
		//2、初始化头部控件
		//2.1 初始化头像控件
		img_cb_avater_1 = (CircleImageView)headView.findViewById(R.id.img_cb_avater_1);
		img_cb_avater_2 = (CircleImageView)headView.findViewById(R.id.img_cb_avater_2);
		img_cb_avater_3 = (CircleImageView)headView.findViewById(R.id.img_cb_avater_3);
		//2.2 初始化昵称控件
		txt_contribution_nickname_1 = (TextView)headView.findViewById(R.id.txt_contribution_nickname_1);
		txt_contribution_nickname_2 = (TextView)headView.findViewById(R.id.txt_contribution_nickname_2);
		txt_contribution_nickname_3 = (TextView)headView.findViewById(R.id.txt_contribution_nickname_3);
		//2.3 初始化性别+年龄的控件
		txt_contribution_sex_1 = (TextView)headView.findViewById(R.id.txt_contribution_sex_1);
		txt_contribution_sex_2 = (TextView)headView.findViewById(R.id.txt_contribution_sex_2);
		txt_contribution_sex_3 = (TextView)headView.findViewById(R.id.txt_contribution_sex_3);
		//2.4 初始化等级图标的控件
		img_contribution_grade_1 = (ImageView)headView.findViewById(R.id.img_contribution_grade_1);
		img_contribution_grade_2 = (ImageView)headView.findViewById(R.id.img_contribution_grade_2);
		img_contribution_grade_3 = (ImageView)headView.findViewById(R.id.img_contribution_grade_3);
		//2.5 初始化勋章图标的控件
		img_contribution_medal_1 = (ImageView)headView.findViewById(R.id.img_contribution_medal_1);
		img_contribution_medal_2 = (ImageView)headView.findViewById(R.id.img_contribution_medal_2);
		img_contribution_medal_3 = (ImageView)headView.findViewById(R.id.img_contribution_medal_3);
		//2.6 初始化通票的控件
		txt_contribution_hb_1 = (TextView)headView.findViewById(R.id.txt_contribution_hb_1);
		txt_contribution_hb_2 = (TextView)headView.findViewById(R.id.txt_contribution_hb_2);
		txt_contribution_hb_3 = (TextView)headView.findViewById(R.id.txt_contribution_hb_3);
		
		view_henggang = headView.findViewById(R.id.view_henggang);
		ll_num1 = (LinearLayout)headView.findViewById(R.id.ll_num1);
		ll_num2 = (LinearLayout)headView.findViewById(R.id.ll_num2);
		ll_num3 = (LinearLayout)headView.findViewById(R.id.ll_num3);
		
		// These two views come from the fragment's root layout, not from the header.
		ll_cb_null = (LinearLayout)findView(R.id.ll_cb_null);
		listview_cb_content = (PullToRefreshListView)findView(R.id.listview_cb_content);
		ilp = new ImageLoadPresenter(com.app.hx.R.drawable.avatar_default_round);
		
		((ListView)listview_cb_content.getRefreshableView()).addHeaderView(headView);
		
		// BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
		// onPullUpToRefresh in the listener.
		listview_cb_content.setMode(PullToRefreshBase.Mode.BOTH);
		
		adapter = new ContributionAdapter(getActivity(),presenter,(ListView)listview_cb_content.getRefreshableView(),type);
		
		listview_cb_content.setAdapter(adapter);
	}
	
	@Override
	public void showHiCoins(HiCoinsP hiCoinsP) {
		// Each response replaces the previous contents entirely; an empty user list leaves
		// rank_list empty.
		rank_list.clear();
		if(hiCoinsP.getUsers().size() > 0){
			rank_list.addAll(hiCoinsP.getUsers());
		}
		
		if(rank_list.size() > 0){
			if(isHeadRefresh){
				listview_cb_content.setVisibility(View.VISIBLE);
				ll_cb_null.setVisibility(View.GONE);
				view_henggang.setVisibility(View.VISIBLE);
				// All three slots are hidden and their ids cleared first, so a slot reappears only
				// if this response fills it.
				ll_num1.setVisibility(View.GONE);
				ll_num2.setVisibility(View.GONE);
				ll_num3.setVisibility(View.GONE);
				user_id1 = user_id2 = user_id3 = 0;
				// Only indexes 0 to 2 are examined. A slot is filled only when the entry's rank
				// equals its index plus one. For example, a first entry with rank 2 leaves slot 1
				// hidden.
				for(int i = 0; i < rank_list.size(); i++){
					if(i == 0){
						if(rank_list.get(i).getRank() == 1){
							user_id1 = rank_list.get(i).getId();
							ll_num1.setVisibility(View.VISIBLE);
							// An empty field leaves the widget's previous text or image in place.
							// Only the grade and medal icons are hidden when their url is empty.
							if(!TextUtils.isEmpty(rank_list.get(i).getAvatar_url())){
								ilp.displayImage(rank_list.get(i).getAvatar_url(), img_cb_avater_1,R.drawable.img_default_photo);
							}
							if(!TextUtils.isEmpty(rank_list.get(i).getNickname())){
								txt_contribution_nickname_1.setText(rank_list.get(i).getNickname());
							}
							if(!TextUtils.isEmpty(rank_list.get(i).getSegment_image_small_url())){
								img_contribution_grade_1.setVisibility(View.VISIBLE);
    							ilp.displayImage(rank_list.get(i).getSegment_image_small_url(),img_contribution_grade_1,R.drawable.details_classless);
							}else{
								img_contribution_grade_1.setVisibility(View.GONE);
							}
							if(!TextUtils.isEmpty(rank_list.get(i).getMedal_image_url())){
								img_contribution_medal_1.setVisibility(View.VISIBLE);
								ilp.displayImage(rank_list.get(i).getMedal_image_url(), img_contribution_medal_1);
							}else{
								img_contribution_medal_1.setVisibility(View.GONE);
							}
							if(!TextUtils.isEmpty(rank_list.get(i).getHi_coin())){
								txt_contribution_hb_1.setText(rank_list.get(i).getHi_coin());
							}
							// The presenter fills the sex and age text from the entry's sex and
							// age.
							presenter.bindGender(txt_contribution_sex_1, rank_list.get(i).getSex(), rank_list.get(i).getAge());
						}
					}else if(i == 1){
						if(rank_list.get(i).getRank() == 2){
							user_id2 = rank_list.get(i).getId();
							ll_num2.setVisibility(View.VISIBLE);
							if(!TextUtils.isEmpty(rank_list.get(i).getAvatar_url())){
								ilp.displayImage(rank_list.get(i).getAvatar_url(), img_cb_avater_2,R.drawable.img_default_photo);
							}
							if(!TextUtils.isEmpty(rank_list.get(i).getNickname())){
								txt_contribution_nickname_2.setText(rank_list.get(i).getNickname());
							}
							if(!TextUtils.isEmpty(rank_list.get(i).getSegment_image_small_url())){
	    						img_contribution_grade_2.setVisibility(View.VISIBLE);
    							ilp.displayImage(rank_list.get(i).getSegment_image_small_url(),img_contribution_grade_2,R.drawable.details_classless);
							}else{
								img_contribution_grade_2.setVisibility(View.GONE);
							}
							if(!TextUtils.isEmpty(rank_list.get(i).getMedal_image_url())){
								img_contribution_medal_2.setVisibility(View.VISIBLE);
								ilp.displayImage(rank_list.get(i).getMedal_image_url(), img_contribution_medal_2);
							}else{
								img_contribution_medal_2.setVisibility(View.GONE);
							}
							if(!TextUtils.isEmpty(rank_list.get(i).getHi_coin())){
								txt_contribution_hb_2.setText(rank_list.get(i).getHi_coin());
							}
							presenter.bindGender(txt_contribution_sex_2, rank_list.get(i).getSex(), rank_list.get(i).getAge());
						}
					}else if(i == 2){
						if(rank_list.get(i).getRank() == 3){
							user_id3 = rank_list.get(i).getId();
							ll_num3.setVisibility(View.VISIBLE);
							if(!TextUtils.isEmpty(rank_list.get(i).getAvatar_url())){
								ilp.displayImage(rank_list.get(i).getAvatar_url(), img_cb_avater_3,R.drawable.img_default_photo);
							}
							if(!TextUtils.isEmpty(rank_list.get(i).getNickname())){
								txt_contribution_nickname_3.setText(rank_list.get(i).getNickname());
							}
							if(!TextUtils.isEmpty(rank_list.get(i).getHi_coin())){
								txt_contribution_hb_3.setText(rank_list.get(i).getHi_coin());
							}
							if(!TextUtils.isEmpty(rank_list.get(i).getSegment_image_small_url())){
	    						img_contribution_grade_3.setVisibility(View.VISIBLE);
    							ilp.displayImage(rank_list.get(i).getSegment_image_small_url(),img_contribution_grade_3,R.drawable.details_classless);
							}else{
								img_contribution_grade_3.setVisibility(View.GONE);
							}
							if(!TextUtils.isEmpty(rank_list.get(i).getMedal_image_url())){
								img_contribution_medal_3.setVisibility(View.VISIBLE);
								ilp.displayImage(rank_list.get(i).getMedal_image_url(), img_contribution_medal_3);
							}else{
								img_contribution_medal_3.setVisibility(View.GONE);
							}
							presenter.bindGender(txt_contribution_sex_3, rank_list.get(i).getSex(), rank_list.get(i).getAge());
						}
						// Ends the loop after index 2; entries past the third are handled only by
						// the list below.
						break;
					}
				}
				//前三名显示在头部，其余交给列表
				if(rank_list.size() > 3){
					// Drops the three header entries and passes the rest to the adapter; 10
					// entries leave 7. With three or fewer entries the adapter is left with no
					// rows.
					List<HiCoinsB> temp = new ArrayList<HiCoinsB>();
					// removeAll drops each element that equals one of the three copied entries,
					// not only the first three positions.
					temp.addAll(rank_list.subList(0, 3));
					rank_list.removeAll(temp);
					adapter.refreshItems(rank_list);
				}else{
					// Three or fewer entries all sit in the header, so the adapter's rows are
					// emptied and the list redrawn.
					adapter.clearItems();
					adapter.notifyDataSetChanged();
				}
			}else{
				// A pull-up result leaves the header alone and goes whole to refreshItems, with
				// nothing removed for the header.
				adapter.refreshItems(rank_list);
			}
		}else if(isHeadRefresh){
			listview_cb_content.setVisibility(View.GONE);
			ll_cb_null.setVisibility(View.VISIBLE);
			view_henggang.setVisibility(View.GONE);
		}
		// Runs in every branch, so the pull indicator stops whether or not any rows changed.
		listview_cb_content.onRefreshComplete();
	}
	
	@Override
	public void startRequestData() {
		super.startRequestData();
	}
	
	@Override
	public void requestDataFail(String error) {
		super.requestDataFail(error);
		// Shows the error text from the failed request to the user.
		showToast(error);
	}
	
	@Override
	public void requestDataFinish() {
		super.requestDataFinish();
		// Ends the pull indicator when the request finishes; showHiCoins also does this when a
		// result arrives.
		listview_cb_content.onRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		// If the tapped slot is the current user, user_id stays unset, yet navigation still
		// happens below. An empty slot passes id 0.
		UserForm params = new UserForm();
		switch (v.getId()) {
		case R.id.img_cb_avater_1:
			if(presenter.getCurrentUser().getId() != user_id1){
				params.user_id = user_id1;
			}
			break;
		case R.id.img_cb_avater_2:
			if(presenter.getCurrentUser().getId() != user_id2){
				params.user_id = user_id2;
			}
			break;
		case R.id.img_cb_avater_3:
			if(presenter.getCurrentUser().getId() != user_id3){
				params.user_id = user_id3;
			}
			break;
		default:
			break;
		}
		// Reached for every click, including ids outside the three avatars.
		navigateTo(DetailsActivity.class, params);
	}
	
}
