/*
 * Loads the charm and wealth rankings and draws them: the first three users fill a three-slot
 * header block, the rest go to the host list, and a rank line with a guide link is set on the
 * host's rank view. A load call sends either a fresh or a next-page request. The charm or wealth
 * callback checks the response, stores it and calls showCharmData or showWealthData. These split
 * the users by the refreshing flag and call bindTopUsers and showRankText. createTopView must run
 * before any response, because it sets the context and every view those steps write to.
 */
package com.app.chatRoom.ranking;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.chatRoom.widget.RedLinkSpan;
import com.app.chatroomwidget.R;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.controller.api.BaseWebController;
import com.app.form.UserForm;
import com.app.model.protocol.HiCoinsP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.HiCoinsB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.result.BaseView;
import com.app.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RankTopPresenter extends BasePresenter2 implements View.OnClickListener {
	
	private CircleImageView avatar1;
	private CircleImageView avatar2;
	private CircleImageView avatar3;
	
	private TextView nickname1;
	private TextView nickname2;
	private TextView nickname3;
	
	private TextView valueText1;
	private TextView valueText2;
	private TextView valueText3;
	
	private TextView sexAgeText1;
	private TextView sexAgeText2;
	private TextView sexAgeText3;
	
	private ImageView gradeIcon1;
	private ImageView gradeIcon2;
	private ImageView gradeIcon3;
	
	private ImageView medalIcon1;
	private ImageView medalIcon2;
	private ImageView medalIcon3;
	
	private View rankLayout1;
	private View rankLayout2;
	private View rankLayout3;
	
	/**
	 * Set only in createTopView and used by getDrawable to load the sex badge resources.
	 */
	private Context context;
	
	private ApiController dataController;
	
	private ImageLoadPresenter imageLoader;
	
	/**
	 * Replaced with a new callback on each load call.
	 */
	private DataCallback<HiCoinsP> charmCallback = null;//魅力回调
	
	private DataCallback<HiCoinsP> wealthCallback = null;//财富回调
	
	/**
	 * True from a fresh charm load until showCharmData has bound the top three. It decides whether
	 * a response fills the header or only the list.
	 */
	private boolean charmRefreshing = false;
	
	private boolean wealthRefreshing = false;
	
	/**
	 * Rebuilt on every show call; on a fresh load it receives up to three users copied out of the
	 * response.
	 */
	private List<HiCoinsB> charmUsers;
	private List<HiCoinsB> wealthUsers;
	/**
	 * The last accepted responses; their page numbers decide whether a load-more call sends a
	 * request or only ends the refresh.
	 */
	HiCoinsP wealthData;//存放数据
	HiCoinsP charmData;//存放数据
	HiCoinsView host;
	
	/**
	 * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that creates the presenter. Its messages end the refresh on a later loop pass rather than
	 * inside the load call.
	 */
	private Handler refreshHandler = new RefreshHandler(this);
	View viewTop;
	
	/**
	 * Set by each load call and read by the guide link to choose which guide to open.
	 */
	boolean isCharmMode = true;//是否是魅力，否则是财富模式
	
	private View.OnClickListener rankGuideListener = new RankGuideClickListener(this);
	
	public RankTopPresenter(HiCoinsView view) {
		this.host = view;
		
		dataController = ApiController.getInstance();
		
		imageLoader = new ImageLoadPresenter(0);
	}
	
	public BaseWebController getMainController() {
		return ControllerHub2.getEventDispatcher();
	}
	
	@Override
	public BaseView getView() {
		return host;
	}

	//加载魅力
	public void loadCharmRank(boolean isRefresh){
		// Each call rebuilds the callback and marks charm mode, then chooses between a fresh
		// request and a load-more. A fresh request passes null as the paging state to get the
		// first page; a load-more passes the stored charmData.
		host.startRequestData();
		
		initCharmCallback();
		
		isCharmMode = true;
		
		//刷新
		if(isRefresh){
			charmRefreshing = true;
			dataController.fetchHiCoinsB(host.getType(), null, charmCallback);
		}
		//加载更多
		else{
			//已经到了最后一页
			if(charmData != null && charmData.getCurrent_page() >= charmData.getTotal_page()){
				// Last page reached, for example current_page 3 of total_page 3: no request is
				// sent and the handler only ends the refresh. While charmData is null the request
				// is always sent.
				refreshHandler.sendEmptyMessage(0);
			}
			//执行加载更多逻辑
			else{
				dataController.fetchHiCoinsB( host.getType(), charmData, charmCallback);
			}
		}
	}
	
	public UserDetailP getCurrentUser(){
		return dataController.getUserDetail();
	}
	
	private void initCharmCallback() {
		charmCallback = new CharmDataCallback(this);
	}
	
	/**
	 * @param data 魅力榜数据
	 */
	void showCharmData(HiCoinsP data) {
		// Example of a fresh load with 10 users: the first 3 are copied into charmUsers, removed
		// from the response and bound to the header, and the other 7 go to the list. On a fresh
		// load with 2 users both go to the header and the list gets no data. On a load-more every
		// user goes to the list.
		charmUsers = new ArrayList<HiCoinsB>();
		//有更多的数据
		if(data.getUsers().size() > 3){
			
			// addAll copies the three elements out of the subList view before removeAll changes
			// the underlying list, so charmUsers keeps them.
			if(charmRefreshing){
				//取前三个
				charmUsers.addAll(data.getUsers().subList(0, 3));
				
				//删除前面三个,列表只显示三个之后的数据
				data.getUsers().removeAll(charmUsers);
				
				//绑定前三个用户的信息到页面
				bindTopUsers(charmUsers);
				
				// Clearing the flag sends later load-more pages straight to the list, skipping the
				// header.
				charmRefreshing = false;
			}
			
			//剩余的用户显示在下面列表中
			host.setHiCoinsData(data);
		}
		//只有前三个数据,没有更多的数据
		else{
			//取前三个
			if(charmRefreshing){
			// Takes every user, which in this branch is at most three.
			charmUsers.addAll(data.getUsers().subList(0, data.getUsers().size()));
			
			//绑定前三个用户的信息到页面
			bindTopUsers(charmUsers);
			//列表不需要再绑定数据
			charmRefreshing = false;
			}else{
				host.setHiCoinsData(data);
			}
		}
		
		//只在第一页显示tips
		if(data.getCurrent_page() == 1){
			// Only page 1 updates the rank line, so load-more pages leave the earlier text in
			// place.
			showRankText(data.getCurrent_rank_text(), data.getChanged_rank());
		}
		
		//显示出topview
		viewTop.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Builds one HTML snippet for the current rank and one for the change. It then reads both back
	 * as plain text and joins them with the guide prompt into a single line in the rank view. For
	 * the change, -3 gives the fall text with 3 (its absolute value), 0 gives the no-change text,
	 * and 5 gives the rise text with 5.
	 */
	private void showRankText(String currentRank, int changedRank) {
		TextView textRank = host.getRankView();
		TextView textWin = host.getWinView();
		StringBuffer tempText = new StringBuffer();
		tempText.append("我目前排名");
		
		tempText.append("<font color='#151515'>").append(currentRank).append("</font>");
		tempText.append(", ");
		
		textRank.setText(Html.fromHtml(tempText.toString()));
		
		StringBuffer changedText = new StringBuffer();
		if(changedRank<0){
			changedText.append("下降了").append("<font color='#F45189'>").append(" "+Math.abs(changedRank)+" ").append("</font>").append("位");
		}else if(changedRank == 0){
			changedText.append("无变化");
		}else{
			changedText.append("上升了").append("<font color='#F45189'>").append(" "+changedRank+" ").append("</font>").append("位");
		}
		textWin.setText(Html.fromHtml(changedText.toString()));
		// The change view is hidden, and its text appears instead inside the rank line built
		// below.
		textWin.setVisibility(View.GONE);
		
		String text1 = textRank.getText().toString();
		String text2 = textWin.getText().toString();
		StringBuffer text = new StringBuffer();
		text.append(text1);
		text.append(text2);
		text.append(" 如何上榜?");
		
		String strText = text.toString();
		SpannableString sp = new SpannableString(strText);
		// The link covers the last five characters, which is the prompt without its leading space;
		// tapping it runs rankGuideListener.
		sp.setSpan(new RedLinkSpan(rankGuideListener), strText.length() - 5, strText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textRank.setText(sp);
		//它决定一个TextView中的文字的滚动方式，同时决定是否响应文字点击事件
		//该方法用来设置文本的移动方式
		textRank.setMovementMethod(LinkMovementMethod.getInstance());
	}

/**
 * 绑定前三个用户的信息
 * @param users
 */
	private void bindTopUsers(List<HiCoinsB> users) {
		// Fills header slot i+1 from users[i]; indices of 2 or more all go to slot 3, and slots
		// past the list size are not touched. Each filled slot gets its avatar, nickname, grade,
		// sex badge, age, value text and medal. Its layout is tagged with the user id for onClick.
		for (int i = 0; i < users.size(); i++) {
			if(i == 0){
				rankLayout1.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(users.get(i).getAvatar_url())) {
					imageLoader.displayImage(users.get(i).getAvatar_small_url(),avatar1);
				}
				if (!TextUtils.isEmpty(users.get(i).getNickname())) {
					nickname1.setText(users.get(i).getNickname());
				}
				
				//设置等级
				if (!TextUtils.isEmpty(users.get(i).getSegment_image_small_url())) {
					gradeIcon1.setVisibility(View.VISIBLE);
					imageLoader.displayImage(users.get(i).getSegment_image_small_url(), gradeIcon1,R.drawable.details_classless);
				}else{
					gradeIcon1.setVisibility(View.GONE);
				}
				
				Drawable sexDrawable;
				Drawable sexIcon;
				// Sex 0 selects the female badge and icon; any other value selects the male ones.
				if(users.get(i).getSex() == 0){
					sexDrawable = getDrawable(R.drawable.shape_details_woman);
					sexIcon = getDrawable(R.drawable.icon_room_gril);
				}else{
					sexDrawable = getDrawable(R.drawable.shape_details_man);
					sexIcon = getDrawable(R.drawable.icon_room_boy);
				}
				
				// An age of 0 leaves the slot's age text unchanged.
				if(!String.valueOf(users.get(i).getAge()).equals("0")){
					sexAgeText1.setText(""+users.get(i).getAge());
					sexAgeText1.setCompoundDrawablePadding(15);
				}
				sexAgeText1.setBackground(sexDrawable);
				sexAgeText1.setCompoundDrawablesWithIntrinsicBounds(sexIcon, null, null, null);
				
				//按榜单类型显示魅力值或财富值
				if(this.getRankType() == 0){
					valueText1.setText(users.get(i).getCharm_value_text());
				}else{
					valueText1.setText(users.get(i).getWealth_value_text());
				}
				
				if(!TextUtils.isEmpty(users.get(i).getMedal_image_url())){
					medalIcon1.setVisibility(View.VISIBLE);
					imageLoader.displayImage(users.get(i).getMedal_image_url(), medalIcon1);
				}else{
					medalIcon1.setVisibility(View.GONE);
				}
				
				// onClick casts this user id tag back to int.
				rankLayout1.setTag(users.get(i).getId());
				rankLayout1.setOnClickListener(this);
				
				if(users.size() == 1){
					return;
				}
				
			}else if(i == 1){
				rankLayout2.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(users.get(i).getAvatar_url())) {
					imageLoader.displayImage(users.get(i).getAvatar_small_url(),avatar2);
				}
				if (!TextUtils.isEmpty(users.get(i).getNickname())) {
					nickname2.setText(users.get(i).getNickname());
				}
				
				//设置等级
				if (!TextUtils.isEmpty(users.get(i).getSegment_image_small_url())) {
					gradeIcon2.setVisibility(View.VISIBLE);
					imageLoader.displayImage(users.get(i).getSegment_image_small_url(), gradeIcon2,R.drawable.details_classless);
				}else{
					gradeIcon2.setVisibility(View.GONE);
				}
				
				Drawable sexDrawable;
				Drawable sexIcon;
				if(users.get(i).getSex() == 0){
					sexDrawable = getDrawable(R.drawable.shape_details_woman);
					sexIcon = getDrawable(R.drawable.icon_room_gril);
				}else{
					sexDrawable = getDrawable(R.drawable.shape_details_man);
					sexIcon = getDrawable(R.drawable.icon_room_boy);
				}
				
				if(!String.valueOf(users.get(i).getAge()).equals("0")){
					sexAgeText2.setText(""+users.get(i).getAge());
					sexAgeText2.setCompoundDrawablePadding(15);
				}
				if(!TextUtils.isEmpty(users.get(i).getMedal_image_url())){
					medalIcon2.setVisibility(View.VISIBLE);
					imageLoader.displayImage(users.get(i).getMedal_image_url(), medalIcon2);
				}else{
					medalIcon2.setVisibility(View.GONE);
				}
				if(this.getRankType() == 0){
					valueText2.setText(users.get(i).getCharm_value_text());
				}else{
					valueText2.setText(users.get(i).getWealth_value_text());
				}
				sexAgeText2.setBackground(sexDrawable);
				sexAgeText2.setCompoundDrawablesWithIntrinsicBounds(sexIcon, null, null, null);
				
				rankLayout2.setTag(users.get(i).getId());
				rankLayout2.setOnClickListener(this);
				if(users.size() == 2){
					return;
				}
				
			}
			else{
				rankLayout3.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(users.get(i).getAvatar_url())) {
					imageLoader.displayImage(users.get(i).getAvatar_small_url(),avatar3);
				}
				if (!TextUtils.isEmpty(users.get(i).getNickname())) {
					nickname3.setText(users.get(i).getNickname());
				}
				
				//设置等级
				if (!TextUtils.isEmpty(users.get(i).getSegment_image_small_url())) {
					gradeIcon3.setVisibility(View.VISIBLE);
					imageLoader.displayImage(users.get(i).getSegment_image_small_url(), gradeIcon3,R.drawable.details_classless);
				}else{
					gradeIcon3.setVisibility(View.GONE);
				}
				
				Drawable sexDrawable;
				Drawable sexIcon;
				if(users.get(i).getSex() == 0){
					sexDrawable = getDrawable(R.drawable.shape_details_woman);
					sexIcon = getDrawable(R.drawable.icon_room_gril);
				}else{
					sexDrawable = getDrawable(R.drawable.shape_details_man);
					sexIcon = getDrawable(R.drawable.icon_room_boy);
				}
				
				if(!String.valueOf(users.get(i).getAge()).equals("0")){
					sexAgeText3.setText(""+users.get(i).getAge());
					sexAgeText3.setCompoundDrawablePadding(15);
				}
				sexAgeText3.setBackground(sexDrawable);
				sexAgeText3.setCompoundDrawablesWithIntrinsicBounds(sexIcon, null, null, null);
				
				if(!TextUtils.isEmpty(users.get(i).getMedal_image_url())){
					medalIcon3.setVisibility(View.VISIBLE);
					imageLoader.displayImage(users.get(i).getMedal_image_url(), medalIcon3);
				}else{
					medalIcon3.setVisibility(View.GONE);
				}
				if(this.getRankType() == 0){
					valueText3.setText(users.get(i).getCharm_value_text());
				}else{
					valueText3.setText(users.get(i).getWealth_value_text());
				}
				
				rankLayout3.setTag(users.get(i).getId());
				rankLayout3.setOnClickListener(this);
			}
		}
	}
	
	/**
	 * Requires createTopView to have run, since context is only set there.
	 */
	private Drawable getDrawable(int id) {
		return context.getResources().getDrawable(id);
	}

	public int getRankType() {
		return host.getCount();
	}

	//加载财富
	public void loadWealthRank(boolean isRefresh){
		
		// Mirrors loadCharmRank, using fetchHiCoinsByName, wealthData and wealthRefreshing; its
		// handler message value 1 is treated the same as 0.
		host.startRequestData();
		initWealthCallback();
		
		//标志是魅力还是财富
		isCharmMode = false;
		
		//刷新
		if(isRefresh){
			wealthRefreshing = true;
			dataController.fetchHiCoinsByName(host.getType(), null, wealthCallback);
		}
		//加载更多
		else{
			//已经到了最后一页
			if(wealthData != null && wealthData.getCurrent_page() >= wealthData.getTotal_page()){
				refreshHandler.sendEmptyMessage(1);
			}
			//执行加载更多逻辑
			else{
				dataController.fetchHiCoinsByName(host.getType(), wealthData, wealthCallback);
			}
		}
	}
	
	private void initWealthCallback() {
		wealthCallback = new WealthDataCallback(this);
	}
	
	/**
	 * Same split as showCharmData using the wealth fields. For example, 5 users on a fresh load
	 * put 3 in the header and 2 in the list.
	 */
	void showWealthData(HiCoinsP data) {
		wealthUsers = new ArrayList<HiCoinsB>();
		if(data.getUsers().size() > 3){
			
			if(wealthRefreshing){
				//取前三个
				wealthUsers.addAll(data.getUsers().subList(0, 3));
				
				//删除前面三个,列表只显示三个之后的数据
				data.getUsers().removeAll(wealthUsers);
				
				//绑定前三个用户的信息到页面
				bindTopUsers(wealthUsers);
				
				wealthRefreshing = false;
			}
			
			//剩余的用户显示在下面列表中
			host.setHiCoinsData(data);
		}
		//只有前三个数据,没有更多的数据
		else{
			//取前三个
			if(wealthRefreshing){
			wealthUsers.addAll(data.getUsers().subList(0, data.getUsers().size()));
			
			//绑定前三个用户的信息到页面
			bindTopUsers(wealthUsers);
			//列表不需要再绑定数据
			wealthRefreshing = false;
			}else{
				host.setHiCoinsData(data);
			}
		}
		//只在第一页显示tips
		if(data.getCurrent_page() == 1){
			showRankText(data.getCurrent_rank_text(), data.getChanged_rank());
		}
		
		//显示出topview
		viewTop.setVisibility(View.VISIBLE);
	}
	/**
	 * 创建头布局
	 * @param context
	 * @return 头布局
	 */
	public View createTopView(Context context) {
		// Inflated without a parent because the result is added as a ListView header. Calling it
		// again repoints every slot field and viewTop at the new header.
		this.context = context;
		
		View v = LayoutInflater.from(context).inflate(R.layout.item_rank_list_top, null);
		avatar1 = (CircleImageView) v.findViewById(R.id.img_cb_avater_1);
		avatar2 = (CircleImageView) v.findViewById(R.id.img_cb_avater_2);
		avatar3 = (CircleImageView) v.findViewById(R.id.img_cb_avater_3);
		
		nickname1 = (TextView) v.findViewById(R.id.txt_contribution_nickname_1);
		nickname2 = (TextView) v.findViewById(R.id.txt_contribution_nickname_2);
		nickname3 = (TextView) v.findViewById(R.id.txt_contribution_nickname_3);
		
		gradeIcon1 = (ImageView) v.findViewById(R.id.img_contribution_grade_1);
		gradeIcon2 = (ImageView) v.findViewById(R.id.img_contribution_grade_2);
		gradeIcon3 = (ImageView) v.findViewById(R.id.img_contribution_grade_3);
		
		medalIcon1 = (ImageView) v.findViewById(R.id.img_medal_1);
		medalIcon2 = (ImageView) v.findViewById(R.id.img_medal_2);
		medalIcon3 = (ImageView) v.findViewById(R.id.img_medal_3);
		
		valueText1 = (TextView) v.findViewById(R.id.txt_contribution_hb_1);
		valueText2 = (TextView) v.findViewById(R.id.txt_contribution_hb_2);
		valueText3 = (TextView) v.findViewById(R.id.txt_contribution_hb_3);
		
		sexAgeText1 = (TextView) v.findViewById(R.id.txt_contribution_sex_1);
		sexAgeText2 = (TextView) v.findViewById(R.id.txt_contribution_sex_2);
		sexAgeText3 = (TextView) v.findViewById(R.id.txt_contribution_sex_3);
		
		rankLayout1 = v.findViewById(R.id.layout_rank_1);
		rankLayout2 = v.findViewById(R.id.layout_rank_2);
		rankLayout3 = v.findViewById(R.id.layout_rank_3);
		
		// viewTop keeps its layout visibility until a response is shown or found empty; the show
		// methods and callbacks toggle it.
		viewTop = v.findViewById(R.id.view_top);
		
		return v;
	}
	
	@Override
	public void onClick(View v) {
		// The tag is the user id set in bindTopUsers. When the tapped user is the current user,
		// user_id is left unset in the form before the detail page opens.
		int userId = (int) v.getTag();
		
		UserForm f = new UserForm();
		if (userId != getCurrentUser().getId()) {
			f.user_id = userId;
		}
		
		//直接进入个人详情页面
		ControllerHub2.getEventDispatcher().goToUserDeatails(f);
	}
	
}
