/*
 * Lists gifts with image, name, validity in days, price and an action button, in one of two modes
 * fixed at construction. In mode 0 the button reads renew or buy depending on the gift's buy
 * status; in any other mode it reads give. The list can be swapped by setGiftInfo or refilled in
 * place by updateGifts, and both redraw. Clicks on the row layout and on the button go to
 * listeners built from this adapter and the row's gift.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hx.R;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.bean.GiftB;
import com.app.presenter.ImageLoadPresenter;
import com.app.yuewangame.presenter.GiftPresenter;

import java.util.List;

public class GiftAdapter extends BaseAdapter {

	Context context;
	GiftPresenter presenter;
	ImageLoadPresenter imagePresenter;//图片加载
	List<GiftB> gifts;
	int mode;//0: 商城礼物,1: 发送礼物
	int index;
	/**
	 * Set only through setListener, so it stays null until that is called.
	 */
	GiftClickCallback listener;
	
	/**
	 * @param mode 0: 商城，1发送
	 */
	public GiftAdapter(Context context, GiftPresenter presenter,
			List<GiftB> gifts, int mode) {
		super();
		this.context = context;
		this.presenter = presenter;
		imagePresenter = new ImageLoadPresenter(R.drawable.avatar_default_round);
		this.gifts = gifts;
		this.mode = mode;
		
	}

	@Override
	public int getCount() {
		// A null list, as left by setGiftInfo(null), counts as zero rows, so the view shows
		// nothing.
		int count = 0;
		if (null != gifts) {
			count = gifts.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		final GiftItemHolder holder;
		final GiftB gift = gifts.get(position);
		// Holder pattern: child views are looked up once per inflated row and kept in its tag, and
		// a recycled row reads them back.
		if(convertView == null){
			holder = new GiftItemHolder();
			view = LayoutInflater.from(context).inflate(com.kakazhibo.main.R.layout.item_autoshop, null);
			holder.avatarView = (ImageView) view.findViewById(com.kakazhibo.main.R.id.img_auto_shop);
			holder.layout = (LinearLayout) view.findViewById(com.kakazhibo.main.R.id.ll_autoshop_test);
			holder.nameText = (TextView) view.findViewById(com.kakazhibo.main.R.id.txt_autoshop_name);
			holder.validityText = (TextView) view.findViewById(com.kakazhibo.main.R.id.txt_autoshop_validity);
			holder.diamondText = (TextView) view.findViewById(com.kakazhibo.main.R.id.txt_autoshop_diamond);
			holder.purchaseButton = (Button) view.findViewById(com.kakazhibo.main.R.id.btn_autoshop_purchase);
			view.setTag(holder);
		}else{
			view = convertView;
			holder = (GiftItemHolder) view.getTag();
		}
		String url;
		if(!TextUtils.isEmpty((url = gift.getImage_url()))){
			imagePresenter.displayImage(url, holder.avatarView,com.kakazhibo.main.R.drawable.img_car_default);
		}
		if(!TextUtils.isEmpty((url = gift.getName()))){
			holder.nameText.setText(url);
		}
		// For example, expire_day 30 gives "有效时间：30天".
		holder.validityText.setText("有效时间："+gift.getExpire_day()+"天");
		holder.diamondText.setText(gift.getAmount()+"");
		// In mode 0 the label follows buy status: bought gifts read "续费" and others "购买". Mode 1,
		// or any other value, reads "赠送".
		if(mode==0){
			if(gift.isBuy_status()){
				holder.purchaseButton.setText("续费");
			}else{
				holder.purchaseButton.setText("购买");
			}
		}else{
			holder.purchaseButton.setText("赠送");
		}
		holder.layout.setOnClickListener(new GiftLayoutClickListener(this, gift));
		holder.purchaseButton.setOnClickListener(new GiftClickListener(this, gift));
		return view;
	}

	public interface GiftClickCallback {
		public void onGiftClick(View view,GiftB gift,String num);
	}
	
	/**
	 * Shows the gifts of the reply; a reply without gifts empties the list.
	 */
	public void setGiftInfo(GiftInfoP giftInfo) {
		gifts = giftInfo == null ? null : giftInfo.getGifts();
		notifyDataSetChanged();
	}

	public void setListener(GiftClickCallback listener) {
		this.listener = listener;
	}
	
	private class GiftItemHolder {
		private ImageView avatarView;
		private LinearLayout layout;
		private TextView nameText;//名字
		private TextView validityText;//有效时间
		private TextView diamondText;//钻石
		private Button purchaseButton;//购买按钮
	}

	/**
	 * 更新礼物列表
	 * @param p
	 */
	public void updateGifts(GiftInfoP p) {
		// Refills in place: the list object given to the constructor or taken from setGiftInfo is
		// cleared and filled, so anything else holding that list sees the change. If the held list
		// is null or the reply has no gifts, nothing is copied, but the view still redraws. p and
		// p.getGifts() must not be null while a list is held.
		if(null!= gifts){
			if(p.getGifts().size()>0){
				gifts.clear();
				gifts.addAll(p.getGifts());
			}
		}
		this.notifyDataSetChanged();
	}
	
}
