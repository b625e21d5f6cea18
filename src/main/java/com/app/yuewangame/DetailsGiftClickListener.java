/*
 * Handles taps on the profile page's gift grid. On another user's profile (userId not 0), the
 * first cell logs an analytics event and opens the gift store with the activity's userForm. Every
 * other tap fills the activity's grade popup with the tapped gift's details and shows it centered.
 * The popup also carries grade and medal fields, so this path hides those before filling in the
 * gift data. gradeMode records which action the more text stands for.
 */
package com.app.yuewangame;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.app.chatRoom.GiftStoreActivity;
import com.app.model.protocol.bean.GiftB;
import com.app.yuewangame.callback.ItemClickListener;
import com.kakazhibo.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 礼物网格面板点击处理器
 * 处理打开礼物商店，以及显示某礼物的详情弹窗。
 */
class DetailsGiftClickListener implements ItemClickListener
{

	/**
	 * 父级DetailsActivity实例引用
	 */
	final DetailsActivity  activity;

	/**
	 * 构造礼物点击处理器
	 *
	 * @param activity 父级Activity
	 */
	DetailsGiftClickListener(DetailsActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 礼物项的点击回调
	 *
	 * @param view 被点击的视图
	 * @param position 位置索引（0 且查看他人主页时打开礼物商店）
	 */
	@Override
	public void onItemClick(View view, int position)
	{
		// With userId 0, position 0 is handled like any other gift cell.
		if (position == 0 && activity.userId != 0)
		{
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("src", "个人主页");
			// The nickname and the "profile" source are copied into userForm only when a non-empty
			// nickname is known; otherwise userForm keeps its earlier values.
			if (activity.userDetail != null && !TextUtils.isEmpty(activity.userDetail.getNickname()))
			{
				activity.userForm.nickName = activity.userDetail.getNickname();
				activity.userForm.src = "profile";
			}
			MobclickAgent.onEvent(activity.getActivity(), "10012", map);
			activity.goTo(GiftStoreActivity.class, activity.userForm);
		}
		else
		{
			activity.initGradePopup();
			activity.popTitleLayout.setVisibility(View.VISIBLE);
			activity.bigGradeText.setText("礼物详情");
			activity.bigGiftLayout.setVisibility(View.VISIBLE);
			activity.gradeNameText.setVisibility(View.GONE);
			activity.gradeNameText.setText("");
			activity.expireDayText.setVisibility(View.GONE);
			activity.medalDescribeText.setVisibility(View.GONE);
			activity.gradeCloseImage.setVisibility(View.VISIBLE);
			activity.gradeShareText.setVisibility(View.GONE);
			// The tapped gift is kept on the activity as selectedGift rather than locally, so it
			// outlives this call; a null entry skips the whole fill, and the popup is then not
			// shown.
			activity.selectedGift = (GiftB) activity.giftAdapter.getGifts().get(position);
			if (activity.selectedGift != null)
			{
				// The action text appears only on another user's profile. gradeMode is 2 for an
				// expired gift and 1 for a sendable one, and is left unchanged when the text is
				// hidden.
				if (activity.userId != 0)
				{
					activity.gradeMoreText.setVisibility(View.VISIBLE);
					if (activity.selectedGift.isIs_expired())
					{
						activity.gradeMoreText.setText("绝版礼物");
						activity.gradeMode = 2;
					}
					else
					{
						activity.gradeMoreText.setText("给Ta送礼物");
						activity.gradeMode = 1;
					}
				}
				else
				{
					activity.gradeMoreText.setVisibility(View.GONE);
				}

				// A "gold" pay type shows the coin icon and any other non-empty type shows the
				// diamond icon. An amount of 0 shows the "天价" label instead of a number. With an
				// empty pay type, neither the icon nor the price text is updated.
				if (!TextUtils.isEmpty(activity.selectedGift.getPay_type()))
				{
					if (activity.selectedGift.getPay_type().equals("gold"))
					{
						Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_gift_coins);
						activity.giftMoneyText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
					}
					else
					{
						Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_gift_diamond);
						activity.giftMoneyText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
					}
					if (activity.selectedGift.getAmount() == 0)
					{
						activity.giftMoneyText.setText("天价");
					}
					else
					{
						activity.giftMoneyText.setText(activity.selectedGift.getAmount() + "");
					}
				}
				if (!TextUtils.isEmpty(activity.selectedGift.getName()))
				{
					activity.giftNameText.setText(activity.selectedGift.getName());
				}

				// The large image is hidden when the gift has no big image URL, so an earlier
				// gift's picture does not stay visible.
				if (!TextUtils.isEmpty(activity.selectedGift.getImage_big_url()))
				{
					activity.bigGradeImage.setVisibility(View.VISIBLE);
					activity.imageLoader.displayImage(activity.selectedGift.getImage_big_url(), activity.bigGradeImage);
				}
				else
				{
					activity.bigGradeImage.setVisibility(View.GONE);
				}

				// The popup is shown centered in the window, using the tapped view as the anchor.
				activity.bigGradePopup.showAtLocation(view, Gravity.CENTER, 0, 0);
			}
		}
	}
}
