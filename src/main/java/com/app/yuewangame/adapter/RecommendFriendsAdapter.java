/*
 * Fills a ListView-style list of recommended friends with avatar, name, sex badge, check mark and
 * an optional rank icon. Row views are reused by storing a ViewHolder2 as each view's tag. A row
 * tap goes through RecommendItemClickListener to the caller's OnItemClickListener, together with
 * that row's check image. `addFriends` appends to the list given to the constructor and redraws.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.hx.R;
import com.app.model.protocol.bean.RecommendFriendsB;
import com.app.presenter.ImageLoadPresenter;
import com.app.utils.CommonUtils;
import com.app.widget.CircleImageView;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 推荐好友列表适配器
 */
public class RecommendFriendsAdapter extends BaseAdapter {
	private List<RecommendFriendsB> friends;
	private ImageLoadPresenter avatarLoader;
	private Context context;
	OnItemClickListener listener;
	/**
	 * Both sex icons are loaded once in the constructor and shared by every row, instead of being
	 * fetched on each bind.
	 */
	private Drawable womanDrawable;
	private Drawable manDrawable;

	public RecommendFriendsAdapter(Context mContext, List<RecommendFriendsB> friendsList, OnItemClickListener listener) {
		this.context = mContext;
		this.friends = friendsList;
		this.avatarLoader = new ImageLoadPresenter(R.drawable.avatar_default_round);
		this.listener = listener;
		womanDrawable = context.getResources().getDrawable(com.kakazhibo.main.R.drawable.img_recommend_friend_women);
		manDrawable = context.getResources().getDrawable(com.kakazhibo.main.R.drawable.img_recommend_friend_men);
	}


	/**
	 * Appends to the caller's own list, so the caller sees the added friends too.
	 */
	public void addFriends(List<RecommendFriendsB> list) {
		friends.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Reports 0 whenever CommonUtils.isListEmpty judges the list empty, and the list size
		// otherwise.
		return CommonUtils.isListEmpty(friends)? 0:friends.size();
	}

	public RecommendFriendsB getFriend(int position){
		return friends.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getFriend(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder;
		// The first use of a row inflates a holder and tags the view with it. Later reuse reads
		// the tag back, so every row view must carry a ViewHolder2 tag.
		if (CommonUtils.isNull(convertView)){
			holder=new ViewHolder2();
			convertView=holder.itemView;
			convertView.setTag(holder);
		}else {
			holder= (ViewHolder2) convertView.getTag();
		}
		bindView(position,holder);
		return convertView;
	}

	/**
	 * Each branch below sets the view state for both outcomes, so a recycled row never keeps a
	 * previous friend's sex, check mark or rank.
	 */
	private void bindView(final int position, final ViewHolder2 holder) {
		final RecommendFriendsB friendsB = getFriend(position);
		avatarLoader.displayImage(friendsB.getAvatar_url(),holder.avatar, com.kakazhibo.main.R.drawable.img_default_photo);
		holder.nameText.setText(friendsB.getNickname());
		// Any friend for whom isMan is false gets the female text, background and icon.
		if (friendsB.isMan()) {
			holder.sexText.setText("男");
			holder.sexText.setBackgroundResource(com.kakazhibo.main.R.drawable.bg_sex_men);
			holder.sexText.setCompoundDrawablesWithIntrinsicBounds(manDrawable, null, null, null);
		} else {
			holder.sexText.setText("女");
			holder.sexText.setBackgroundResource(com.kakazhibo.main.R.drawable.bg_sex_women);
			holder.sexText.setCompoundDrawablesWithIntrinsicBounds(womanDrawable,null, null,null);
		}
		//图标
		if (friendsB.isChecked()){
			holder.checkImage.setImageResource(com.kakazhibo.main.R.drawable.img_recommend_friend_checked);
		}else {
			holder.checkImage.setImageResource(com.kakazhibo.main.R.drawable.img_recommend_friend_uncheck);
		}
		// An empty segment hides the rank icon. Otherwise the segment text is used as a drawable
		// field name to look up the icon.
		if(TextUtils.isEmpty(friendsB.getSegment())){
			holder.rankImage.setVisibility(View.GONE);
		}else{
			holder.rankImage.setVisibility(View.VISIBLE);
			/**
			 * 根据名字动态设置等级图标
			 */
			holder.rankImage.setImageDrawable(context.getResources().getDrawable(getResourceIdByName(friendsB.getSegment())));
		}

		//整体item
		holder.itemView.setOnClickListener(new RecommendItemClickListener(this, holder, position, friendsB));
	}

	//通过反射按名称查找资源，找不到时返回默认图标
	public int getResourceIdByName(String name) {
		Class drawable = com.app.chatroomwidget.R.drawable.class;
		Field field;
		int resourceId = R.drawable.icon_gift_uncheck;
		try {
		    /**
			 * 匹配等级图标和名称
		     */
			field = drawable.getField(name);
			resourceId = (Integer) field.get(new com.app.chatroomwidget.R.drawable());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resourceId;
	}


	class ViewHolder2 {
		private final View itemView;
		private final CircleImageView avatar;
		private final TextView nameText;
		/**
		 * Left package-private so RecommendItemClickListener can hand this view to the item
		 * listener.
		 */
		final ImageView checkImage;
		private final TextView sexText;
		private ImageView rankImage;

		public ViewHolder2() {
			// Inflated with a null parent, so the layout's root layout parameters are not applied
			// until the ListView attaches the view.
			itemView = LayoutInflater.from(context).inflate(com.kakazhibo.main.R.layout.item_recommend_friends, null);
			avatar= (CircleImageView) itemView.findViewById(com.kakazhibo.main.R.id.iv_user_avator);
			avatar.setRadius(50,50);
			checkImage= (ImageView) itemView.findViewById(com.kakazhibo.main.R.id.v_check);
			nameText= (TextView) itemView.findViewById(com.kakazhibo.main.R.id.tv_username);
			sexText= (TextView) itemView.findViewById(com.kakazhibo.main.R.id.v_user_age);
			rankImage= (ImageView) itemView.findViewById(com.kakazhibo.main.R.id.imgView_rank);
		}
	}


	public interface OnItemClickListener{
		void onItemClick(ImageView itemView,int position ,RecommendFriendsB user);
	}

}
