/*
 * Builds a bottom popup that shows the remaining call minutes and a grid of gifts for a video call
 * (callType 1) or a voice call, and hands the chosen gift to a GiftListener. The gift list comes
 * from runtime data for the given user and is shared by the adapter and both click listeners.
 * GiftItemClickListener sets selectedIndex and calls updateHint. SendGiftClickListener dismisses
 * the popup and passes on the selected gift, or shows a toast when none is chosen. toggle shows or
 * hides the window.
 */
package com.app.chatRoom.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.chatRoom.listener.GiftListener;
import com.app.model.FRuntimeData;
import com.app.model.protocol.bean.GiftB;
import com.app.presenter.ImageLoadPresenter;
import com.example.agoralib.R;

import java.util.ArrayList;
import java.util.List;

public class GiftSelectPopup {
	PopupWindow popupWindow;
	List<GiftB> gifts;
	/**
	 * Index of the chosen cell in gifts; -1 means nothing is chosen, which SendGiftClickListener
	 * checks before sending.
	 */
	int selectedIndex = -1;
	private TextView hintText;
	private TextView titleText;
	private GiftListener sendListener;
	private View contentView;
	private boolean isInvitation = false;
	private int callType = 0;

	public GiftSelectPopup(int mUserId,Context context,int remainTime,GiftListener sendListener, int callType){
		this.callType = callType;
		if(callType == 1)
			this.gifts =  FRuntimeData.getInstance().getCallerGiftInfo(mUserId).getVideo_gifts();
		else
			this.gifts =  FRuntimeData.getInstance().getCallerGiftInfo(mUserId).getVoice_gifts();
		// A missing list becomes empty, so the adapter's count and loops work on an empty grid.
		if(gifts==null)
			gifts = new ArrayList<>();
		this.sendListener = sendListener;
		contentView = LayoutInflater.from(context).inflate(R.layout.pop_add_timer, null);
		TextView countDownText = (TextView) contentView.findViewById(R.id.txt_remain_timer);
		// Integer division drops the remainder, e.g. remainTime 150 shows 2.
		countDownText.setText(remainTime / 60 + "分钟");

		RecyclerView recyclerView = (RecyclerView)contentView.findViewById(R.id.recy_view);
		GiftAdapter giftAdapter = new GiftAdapter(context, gifts);
		recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
		recyclerView.setAdapter(giftAdapter);

		TextView sendGiftButton = (TextView) contentView.findViewById(R.id.btn_send_gift);
		hintText = (TextView) contentView.findViewById(R.id.tv_hint);
		titleText = (TextView) contentView.findViewById(R.id.tv_title);
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		// A non-null background together with outside-touchable lets a touch outside the window
		// dismiss it.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.animation_camera_pop_menu);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		sendGiftButton.setOnClickListener(new SendGiftClickListener(this, sendListener, giftAdapter, context));
		updateTitles();
	}

	public GiftSelectPopup(int mUserId,Context context,int remainTime,GiftListener sendListener, int callType, boolean isInvitation) {
		this(mUserId,context,remainTime,sendListener, callType);
		this.isInvitation = isInvitation;
		// The delegated constructor drew titles while isInvitation was still false; this redraw
		// applies the invitation texts and shows the hint.
		updateTitles();
		
	}

	/**
	 * Picks title and hint text from isInvitation and callType; only invitation mode shows the
	 * hint.
	 */
	private void updateTitles() {
		if (isInvitation) {
			hintText.setVisibility(View.VISIBLE);
			if (callType == 1) {
				titleText.setText("送礼物邀请视频通话");
				hintText.setText("对方接受邀请后可开始视频，未接受钻石将退回");
			} else {
				titleText.setText("送礼物邀请语音通话");
				hintText.setText("对方接受邀请后可开始语音，未接受钻石将退回");
			}
		} else {
			hintText.setVisibility(View.GONE);
			if (callType == 1) {
				titleText.setText("送礼物增加视频通话时长");
			} else {
				titleText.setText("送礼物增加语音通话时长");
			}
		}
	}

	class GiftAdapter extends RecyclerView.Adapter{
		// 外部弹窗，供条目点击时更新选中项
		final GiftSelectPopup popup = GiftSelectPopup.this;
		List<GiftB> gifts;
		Context context;
		public GiftAdapter(Context context,List<GiftB> gifts)
		{
			this.context = context;
			this.gifts = gifts;
			// Clears checked flags left on the shared GiftB objects, so the grid opens with no
			// cell highlighted, matching selectedIndex -1.
			for (GiftB gift : gifts){
				if(gift.isCheck)
					gift.isCheck = false;
			}
		}
		public GiftViewHolder createHolder(ViewGroup parent, int viewType) {
			return new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.item_send_gift,parent,false));
		}

		public void bindHolder(GiftViewHolder holder, int position) {
			GiftB giftB = gifts.get(position);
			if(!TextUtils.isEmpty(giftB.getImage_url()))
			imageLoader.displayImage(giftB.getImage_url(),holder.giftImage);
			holder.nameText.setText(giftB.getName());
			holder.moneyText.setText(giftB.getAmount()+"");
			// A pay_type of "gold" gets the money tag and an amber price; any other value gets the
			// diamond tag and a blue price.
			if(giftB.getPay_type().equals("gold")){
				holder.typeIcon.setImageResource(R.drawable.img_gift_money_tag);
				holder.moneyText.setTextColor(0xFFFDB100);
			}else{
				holder.typeIcon.setImageResource(R.drawable.img_gift_diamond_tag);
				holder.moneyText.setTextColor(0xFF2D8AFB);
			}
			if(giftB.isCheck)
				holder.totalBackground.setSelected(true);
			else
				holder.totalBackground.setSelected(false);
			// A new listener on each bind captures that cell's position, so a recycled holder
			// reports the position it currently shows.
			holder.totalBackground.setOnClickListener(new GiftItemClickListener(this, position));
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createHolder(parent,viewType);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindHolder((GiftViewHolder)holder,position);
		}
		/**
		 * Returns the popup's selectedIndex, not state held by the adapter.
		 */
		public int getSelectedPosition() {
			return selectedIndex;
		}
		@Override
		public int getItemCount() {
			// At most the first three gifts are shown, one row of the three-column grid; e.g. five
			// gifts show three, so a selected index is at most 2.
			return gifts.size() <= 3 ? gifts.size() : 3;
		}
		private ImageLoadPresenter imageLoader = new ImageLoadPresenter(0);
		class GiftViewHolder extends RecyclerView.ViewHolder
		{
			ImageView giftImage,typeIcon;
			TextView nameText,moneyText;
			View totalBackground;
			public GiftViewHolder(View itemView) {
				super(itemView);
				giftImage = (ImageView) itemView.findViewById(R.id.img_gift);
				nameText = (TextView) itemView.findViewById(R.id.txt_gift_name);
				typeIcon = (ImageView) itemView.findViewById(R.id.img_gift_type);
				moneyText = (TextView) itemView.findViewById(R.id.txt_gift_money);
				totalBackground = itemView.findViewById(R.id.view_total_bg);
			}
		}
	}
	/**
	 * Dismisses the window when it is showing; otherwise shows it at the bottom of the screen.
	 */
	public void toggle() {
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
			}
		}
	}

	/**
	 * Only invitation mode changes the hint: index 1 or 2 gets the pink nudge text, while index 0
	 * restores the grey refund notice for the call type.
	 */
	final void updateHint(int index)
	{
		if (isInvitation) {
			if (index > 0) {
				hintText.setText("送高价礼物对方更快接通哦~");
				hintText.setTextColor(0xFFFF3D80);
			} else {
				if (callType == 1) {
					hintText.setText("对方接受邀请后可开始视频，未接受钻石将退回");
				} else {
					hintText.setText("对方接受邀请后可开始语音，未接受钻石将退回");
				}
				hintText.setTextColor(0xFF969696);
			}
		}
	}
}
