/*
 * Binds a ranked list of coin contributions for one user into list rows, and fetches the data
 * through ContributionPresenter. The refresh hooks ask the presenter to load contributions for
 * userId, or to load more of them. The presenter's results come back through updateContributions,
 * which replaces or clears the items. Each row shows its rank, but the avatar, name, level, medal,
 * coin amount and sex/age badge are filled and shown only for ranks above 3, and tapping that
 * avatar opens the contributor's details screen.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.hx.R;
import com.app.model.ViewHolder;
import com.app.model.protocol.bean.HiCoinsB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.app.widget.ListAdapterBase;
import com.app.yuewangame.presenter.ContributionPresenter;

import java.util.List;

public class ContributionAdapter extends ListAdapterBase<HiCoinsB> {

	Context context;
	ContributionPresenter presenter;
	ImageLoadPresenter imagePresenter;//图片加载
	/**
	 * User whose contributions are listed; it is passed to every presenter load.
	 */
	String userId;

	public ContributionAdapter(Context context,
			ContributionPresenter presenter, ListView listView,String userId) {
		super(listView);
		this.context = context;
		this.presenter = presenter;
		this.userId = userId;
		imagePresenter = new ImageLoadPresenter(R.drawable.avatar_default_round);
	}

	/**
	 * Start-of-list refresh asks the presenter to load contributions for userId; onEndRefresh asks
	 * for more of them.
	 */
	@Override
	protected void onBeginRefresh() {
		presenter.loadHiCoins(userId);
	
	}

	@Override
	protected void onEndRefresh() {
		presenter.loadMore(userId);

	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	View view = null;
		// Rows are recycled, so each branch below sets or resets every field it touches; otherwise
		// a reused row would keep the previous contributor's image, text or visibility.
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(
					com.kakazhibo.main.R.layout.item_rank_list, parent, false);
		} else {
			view = convertView;
		}
		TextView txt_ranking_order = ViewHolder.get(view, com.kakazhibo.main.R.id.txt_ranking_order);
		CircleImageView icon_ranking_url  = ViewHolder.get(view,com.kakazhibo.main.R.id.icon_ranking_url);
		TextView txt_ranking_name = ViewHolder.get(view, com.kakazhibo.main.R.id.txt_ranking_name);
		ImageView icon_ranking_level = ViewHolder.get(view, com.kakazhibo.main.R.id.icon_ranking_level);
		TextView txt_ranking_money = ViewHolder.get(view, com.kakazhibo.main.R.id.txt_ranking_money);
		TextView txt_ranking_sex = ViewHolder.get(view, com.kakazhibo.main.R.id.txt_ranking_sex);
		RelativeLayout rl_cb_tion = ViewHolder.get(view, com.kakazhibo.main.R.id.rl_cb_tion);
		ImageView medal = ViewHolder.get(view, com.kakazhibo.main.R.id.icon_ranking_medal);
		
		final HiCoinsB coins = getItemAt(position);
		txt_ranking_order.setText(coins.getRank()+"");
		// Only rank 4 and above fill the detail section. For example, rank 2 hides rl_cb_tion and
		// shows just the number, while rank 4 shows avatar, name, level, medal, coins and badge.
		if (coins.getRank()>3) {
			rl_cb_tion.setVisibility(View.VISIBLE);
			// 头像
			String avatar_url = coins.getAvatar_url();
			if(!TextUtils.isEmpty(avatar_url)){
				imagePresenter.displayImage(avatar_url, icon_ranking_url, R.drawable.avatar_default_round);
			}else{
				icon_ranking_url.setImageResource(R.drawable.avatar_default_round);
			}
			
			// 名字
			String name = coins.getNickname();
			if(!TextUtils.isEmpty(name)){
				txt_ranking_name.setText(name);
			}else{
				txt_ranking_name.setText("");
			}
			
			// 等级图片
			String level_url = coins.getSegment_image_small_url();
			if(!TextUtils.isEmpty(level_url)){
				icon_ranking_level.setVisibility(View.VISIBLE);
				imagePresenter.displayImage(level_url, icon_ranking_level, com.kakazhibo.main.R.drawable.details_classless);
			}else{
				icon_ranking_level.setVisibility(View.GONE);
			}
			
			if(!TextUtils.isEmpty(coins.getMedal_image_url())){
				medal.setVisibility(View.VISIBLE);
				imagePresenter.displayImage(coins.getMedal_image_url(),medal);
			}else{
				medal.setVisibility(View.GONE);
			}
			
			// 金币
			txt_ranking_money.setText(context.getText(com.kakazhibo.main.R.string.hi_coin_colon) + coins.getHi_coin());
			
			// 0=girl,1=boy
			if(coins.getSex()==0){
				// Sex 0 gets the woman background and icon; any other value falls through to the
				// man style.
				txt_ranking_sex.setBackground(getDrawable(com.kakazhibo.main.R.drawable.shape_details_woman));
				txt_ranking_sex.setCompoundDrawablesWithIntrinsicBounds(getDrawable(com.kakazhibo.main.R.drawable.icon_room_gril), null, null, null);
			}else{
				txt_ranking_sex.setBackground(getDrawable(com.kakazhibo.main.R.drawable.shape_details_man));
				txt_ranking_sex.setCompoundDrawablesWithIntrinsicBounds(getDrawable(com.kakazhibo.main.R.drawable.icon_room_boy), null, null, null);
			}
			
			// For a numeric age this is age != 0. Age 25 shows "25" with a 15px gap after the sex
			// icon, while age 0 leaves only the icon.
			if(!String.valueOf(coins.getAge()).equals("0")){
				txt_ranking_sex.setText(""+coins.getAge());
				txt_ranking_sex.setCompoundDrawablePadding(15);
			}else{
				txt_ranking_sex.setText("");
				
			}
			
			// A new listener on each bind ties the click to this row's current item, not to
			// whatever item the recycled view showed before.
			icon_ranking_url.setOnClickListener(new ContributionUserClickListener(this,coins));
		}else{
			rl_cb_tion.setVisibility(View.GONE);
		}
		
		return view;
    }
    
	private Drawable getDrawable(int resid){
		return context.getResources().getDrawable(resid);
	}
	
	/**
	 * A non-empty list replaces the items through refreshItems. Null or an empty list clears them
	 * and notifies, so the list shows no rows.
	 */
	public void updateContributions(List<HiCoinsB> contributions) {
		if (null != contributions && contributions.size() > 0) {
			refreshItems(contributions);
		}
		else {
			clearItems();
			notifyDataSetChanged();
		}
	}
    
}
