/*
 * Fills a room member ListView from LiveUserB items held by ListAdapterBase, whose refresh and
 * load-more hooks call the LiveSeatPresenter's loadUsers and loadMoreUsers. listType is fixed at
 * construction. Type 0 shows role labels and optional kick icons, and a row tap opens user
 * details. Any other type hides those, and a row tap becomes a loadSeat request for that user.
 * updateUsers sets whether user ids are shown and replaces the items.
 */
package com.app.chatRoom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatRoom.presenter.LiveSeatPresenter;
import com.app.chatroomwidget.R;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.presenter.ImageLoadPresenter;
import com.app.model.ViewHolder;
import com.app.model.protocol.LiveUserP;
import com.app.model.protocol.bean.LiveUserB;
import com.app.widget.CircleImageView;
import com.app.widget.ListAdapterBase;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

//房间人员列表
public class UserListAdapter  extends ListAdapterBase<LiveUserB> implements View.OnClickListener {

	Context context;
	LiveSeatPresenter callback;
	private ImageLoadPresenter imageLoader;
	/**
	 * Changed from outside through setKickable and read in each getView call, so a change appears
	 * once rows are redrawn.
	 */
	private boolean kickable = false;
	private boolean showUid;
	private int listType;

	public UserListAdapter(Context context, ListView list, LiveSeatPresenter callback,int listType) {
		super(list);
		this.context = context;
		this.callback = callback;
		this.listType = listType;
		this.imageLoader = new ImageLoadPresenter(R.mipmap.ic_launcher);
	}

	@Override
	protected void onBeginRefresh() {
		callback.loadUsers();
	}

	@Override
	protected void onEndRefresh() {
		callback.loadMoreUsers();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LiveUserB item =  getItemAt(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_room_userlist, parent, false);
		}
		final CircleImageView avatar = (CircleImageView) ViewHolder.get(convertView, R.id.icon_user_avatar);
		final TextView userName = (TextView) ViewHolder.get(convertView, R.id.txt_user_name);
		final TextView userRole = (TextView) ViewHolder.get(convertView, R.id.txt_user_role);
		final ImageView kickImg = (ImageView) ViewHolder.get(convertView, R.id.icon_out_persol);
		final View userContent = ViewHolder.get(convertView, R.id.item_room_userlist);
		final ImageView medalImg = (ImageView) ViewHolder.get(convertView,R.id.img_user_medal);
		final ImageView levelImg = (ImageView) ViewHolder.get(convertView,R.id.img_user_level);

		final TextView userId = (TextView) ViewHolder.get(convertView, R.id.tv_id);
		if(showUid){//显示UID
			userId.setVisibility(View.VISIBLE);
			userId.setText("("+item.getUid()+")");
		}else {
			userId.setVisibility(View.GONE);
		}

		// Reset before the async load so a recycled row shows neither the previous user's avatar
		// nor a stale one when there is no URL.
		avatar.setImageResource(R.mipmap.ic_launcher);
		if(!TextUtils.isEmpty(item.getAvatar_url())){
			imageLoader.displayImage(item.getAvatar_url(), avatar, R.drawable.avatar_default_round);
		}

		if(!TextUtils.isEmpty(item.getNickname())){
			userName.setText(item.getNickname());
		}

		//按角色设置标签(房主、管理员、上麦)
		if(listType == 0){
			// Role 5 gets the owner label, 10 the admin label and 15 the on-mic label; any other
			// role clears both the label and its background.
			if(item.getUser_role() == 5){
				userRole.setText("房主");
				userRole.setBackground(context.getResources().getDrawable(R.drawable.shape_room_owners));
			} else if(item.getUser_role() == 10){
				userRole.setText("管理员");
				userRole.setBackground(context.getResources().getDrawable(R.drawable.shape_room_owners));
			} else if(item.getUser_role() == 15){
				userRole.setText("上麦");
				userRole.setBackground(context.getResources().getDrawable(R.drawable.shape_room_mai));

			} else {
				userRole.setText("");
				userRole.setBackground(null);
			}

			if(getKickable()){
				// The first row never gets a kick icon, even when kicking is allowed. Other rows
				// get a handler bound to this item and position.
				if (position == 0) {
					kickImg.setVisibility(View.GONE);
				}else{
					kickImg.setVisibility(View.VISIBLE);
					kickImg.setOnClickListener(new UserKickClickListener(this, item, position));
				}
			} else {
				kickImg.setVisibility(View.GONE);
			}

		}else{
			userRole.setVisibility(View.GONE);
			kickImg.setVisibility(View.GONE);
		}


		// Level and medal badges appear only when their image URL is present and are hidden
		// otherwise, so recycled rows drop old badges.
		if(!TextUtils.isEmpty(item.getSegment_image_small_url())){
			levelImg.setVisibility(View.VISIBLE);
			imageLoader.displayImage(item.getSegment_image_small_url(),levelImg);
		}else {
			levelImg.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(item.getMedal_image_url())){
			medalImg.setVisibility(View.VISIBLE);
			imageLoader.displayImage(item.getMedal_image_url(),medalImg);
		}else {
			medalImg.setVisibility(View.GONE);
		}

		// The item is stored on the row view as its tag so the shared onClick can tell which user
		// was tapped.
		userContent.setTag(item);
		userContent.setOnClickListener(this);
		return convertView;
	}

	/**
	 * Finds a drawable resource id by field name through reflection on R.drawable. Any failure,
	 * such as an unknown name, prints the stack trace and returns a fixed fallback id.
	 */
	public int getDrawableId(String  variableName) {
		int id;
		Class drawable = R.drawable.class;
		try {
			Field field = drawable.getField(variableName);
			id = field.getInt(new R.drawable());
		} catch (Exception e) {
			e.printStackTrace();
			// 找不到时使用默认图片资源
			id = 2130837515;
		}
		return id;
	}

	public void updateUsers(LiveUserP dataP , boolean showUid) {
		this.showUid = showUid;
		// A null or empty user list empties the adapter and redraws it; otherwise refreshItems
		// replaces the items.
		if (dataP.getUsers() != null && dataP.getUsers().size()>0) {
			refreshItems(dataP.getUsers());
		} else {
			clearItems();
			notifyDataSetChanged();
		}
	}



	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.item_room_userlist) {
			// 用户个人信息
			LiveUserB user = (LiveUserB) view.getTag();
			// For the member list, the tap logs an analytics event and opens user details with the
			// user's current room. room_src is set to 1 only when the tapped user is not the
			// current user.
			if(listType == 0){
				Map<String,String> map=new HashMap<>();
				map.put("src","房间在线人列表");
				MobclickAgent.onEvent(context, "10013", map);
				UserForm userForm = new UserForm();
				userForm.user_id = user.getId();
				userForm.room_id = user.getCurrent_room_id();
				//不是自己
				if(userForm.user_id!=callback.getCurrentUserId()){
					userForm.room_src = 1;
				}
				ControllerHub2.getEventDispatcher().goToUserDeatails(userForm);
			} else {
				callback.loadSeat(user.getId());
			}
		}

	}

	public boolean getKickable() {
		return kickable;
	}

	public void setKickable(boolean kickable) {
		this.kickable = kickable;
	}

}
