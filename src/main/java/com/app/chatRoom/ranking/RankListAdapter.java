/*
 * Binds HiCoinsB ranking rows into a list view. rankType 0 selects charm data and any other value
 * selects wealth data. The pull-to-refresh hooks from ListAdapterBase call RankTopPresenter's
 * loadCharmRank or loadWealthRank, with true when a refresh begins and false when it ends. Results
 * come back through onRankLoaded, which replaces the rows or clears them. getView fills each row
 * and attaches a RankItemClickListener to the avatar. That listener reads tabListener to get the
 * current user.
 */
package com.app.chatRoom.ranking;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.model.ViewHolder;
import com.app.model.protocol.HiCoinsP;
import com.app.model.protocol.bean.HiCoinsB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.app.widget.ListAdapterBase;

import java.util.ArrayList;
import java.util.List;

public class RankListAdapter extends ListAdapterBase<HiCoinsB> {

	private ImageLoadPresenter imageLoader;
	/**
	 * Package-private so that RankItemClickListener can reach getCurrentUser.
	 */
	RankTopPresenter tabListener;
	private int rankType = 0;
	private Context context;
	private List<HiCoinsB> items2=new ArrayList<HiCoinsB>();

	public RankListAdapter(Context context,RankTopPresenter listener,ListView listView, int rankType) {
		super(listView);
		this.context = context;
		this.tabListener = listener;
		this.rankType = rankType;
		this.imageLoader = new ImageLoadPresenter(0);
	}

	@Override
	protected void onBeginRefresh() {
		// Only 0 selects charm. Any other rankType, for example 1, loads wealth.
		if(rankType == 0){
			tabListener.loadCharmRank(true);
		}else{
			tabListener.loadWealthRank(true);
		}
	}

	@Override
	protected void onEndRefresh() {
		if(rankType == 0){
			tabListener.loadCharmRank(false);
		}else{
			tabListener.loadWealthRank(false);
		}
	}
	public void onRankLoaded(HiCoinsP p) {
		// getUsers() must not be null here, or this line throws a NullPointerException.
		if (p.getUsers().size()>0){
			setItems(p.getUsers(), 200);
		}else {
			clearItems();
			// The list is notified explicitly so that an empty result redraws as an empty list
			// instead of keeping old rows.
			notifyDataSetChanged();
		}
	}
	private Drawable loadDrawable(int resId){
		return context.getResources().getDrawable(resId);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, which is why visibility and images below are set on both branches of
		// each check.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_rank_list, parent, false);
		}
		TextView ranking_order = ViewHolder.get(convertView, R.id.txt_ranking_order);
		CircleImageView ranking_url = ViewHolder.get(convertView, R.id.icon_ranking_url);
		TextView ranking_name = ViewHolder.get(convertView, R.id.txt_ranking_name);
		ImageView ranking_level = ViewHolder.get(convertView, R.id.icon_ranking_level);
		TextView ranking_money = ViewHolder.get(convertView, R.id.txt_ranking_money);
		TextView ranking_sex = ViewHolder.get(convertView, R.id.txt_ranking_sex);
		ImageView medal_lcon_url = ViewHolder.get(convertView, R.id.icon_ranking_medal);
		final HiCoinsB rank = getItemAt(position);
		// Appending "" turns the number into a String. Passing an int directly to setText would be
		// read as a string resource id.
		ranking_order.setText(rank.getRank()+"");
		if (!TextUtils.isEmpty(rank.getAvatar_url())) {
			imageLoader.displayImage(rank.getAvatar_small_url(),
					ranking_url, R.drawable.avatar_default_round);
		} else {
			ranking_url.setImageResource(R.drawable.avatar_default_round);
		}

		if (!TextUtils.isEmpty(rank.getNickname())) {
			ranking_name.setText(rank.getNickname());
		}

		// The level icon is hidden when there is no URL, so a recycled row does not keep the
		// previous user's icon.
		if (!TextUtils.isEmpty(rank.getSegment_image_small_url())) {
			ranking_level.setVisibility(View.VISIBLE);
			imageLoader.displayImage(rank.getSegment_image_small_url(),
					ranking_level, R.drawable.details_classless);
		} else {
			ranking_level.setVisibility(View.GONE);
		}


		// The amount text follows the same rankType choice as loading, for example the charm text
		// for rankType 0.
		if (rankType == 0) {
			ranking_money.setText(rank.getCharm_value_text());
		} else {
			ranking_money.setText(rank.getWealth_value_text());
		}
		// String.valueOf(age).equals("0") holds only when age is 0. For example, age 23 shows "23"
		// with 5px padding before the icon, while age 0 shows empty text but still gets the sex
		// background and icon.
		if (!String.valueOf(rank.getAge()).equals("0")) {
			ranking_sex.setText(rank.getAge()+"");
			ranking_sex.setCompoundDrawablePadding(5);
		}else {
			ranking_sex.setText("");
		}

		//1 男 0 女
		if(rank.getSex()==0)//女性
		{
			ranking_sex.setBackground(loadDrawable(R.drawable.shape_details_woman));
			ranking_sex.setCompoundDrawablesWithIntrinsicBounds(
					loadDrawable(R.drawable.icon_room_gril),null,null,null);
		}
		else {//男性
			// This branch is reached for every sex value except 0, not only 1.
			ranking_sex.setBackground(loadDrawable(R.drawable.shape_details_man));
			ranking_sex.setCompoundDrawablesWithIntrinsicBounds(
					loadDrawable(R.drawable.icon_room_boy),null,null,null);
		}

		if (!TextUtils.isEmpty(rank.getMedal_image_url())){
			medal_lcon_url.setVisibility(View.VISIBLE);
			imageLoader.displayImage(rank.getMedal_image_url(),
					medal_lcon_url);
		}else {
			medal_lcon_url.setVisibility(View.GONE);
		}

		// A new listener is attached on each bind, replacing the one from the row's previous use,
		// so a recycled avatar opens the user of the current row.
		ranking_url.setOnClickListener(new RankItemClickListener(this, rank));
		return convertView;
	}

}
