/*
 * Binds the user's own car gifts into a RecyclerView: each row shows image, name, remaining days
 * or a permanent label, an in-use layout and a selection highlight. The purchase text, the image
 * container and the whole row each get a listener that forwards the gift and its pay type to the
 * CarGiftActionListener given to setListener; only the row listener also moves selectedPosition
 * and refreshes the list.
 */
package com.app.yuewangame.decorationmall.friendlist;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.model.protocol.bean.UserCarGift;
import com.app.presenter.ImageLoadPresenter;
import com.app.yuewangame.adapter.CarGiftAdapter;
import com.kakazhibo.main.R;

import java.util.List;

public class MyCarGiftAdapter extends RecyclerView.Adapter<MyCarGiftAdapter.MyCarGiftViewHolder> {
	private List<UserCarGift> gifts;
	private ImageLoadPresenter imageLoader;
	/**
	 * Starts at 0, so the first car is highlighted until another row is tapped.
	 */
	public int selectedPosition = 0;

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}
	
	CarGiftAdapter.CarGiftActionListener listener;

	public MyCarGiftAdapter(List<UserCarGift> gifts) {
		this.gifts = gifts;
		imageLoader = new ImageLoadPresenter(0);
	}

	@Override
	public MyCarGiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
		// params without adding it twice.
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_myauto, parent, false);
		return new MyCarGiftViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyCarGiftViewHolder holder, int position) {
		UserCarGift bean = gifts.get(position);
		if (!TextUtils.isEmpty(bean.getImage_url()))
			imageLoader.displayImage(bean.getImage_url(), holder.image,
					R.drawable.img_car_default);
		if (!TextUtils.isEmpty(bean.getName()))
			holder.nameText.setText(bean.getName());
		if (!TextUtils.isEmpty(bean.getName()))
			holder.nameText.setText(bean.getName());
		// Permanent cars hide the purchase text and show the permanent label; timed ones show the
		// purchase text and the days, e.g. expire_day 30 gives "30天".
		if (bean.isIs_permanent()) {
			holder.purchaseText.setVisibility(View.GONE);
			holder.validityText.setText("永久");
		} else {
			holder.purchaseText.setVisibility(View.VISIBLE);
			holder.validityText.setText(bean.getExpire_day() + "天");
		}

		holder.purchaseText
				.setOnClickListener(new CarGiftPurchaseListener(this, bean));
		holder.container.setOnClickListener(new CarGiftImageListener(this,
				bean));
		holder.itemLayout.setOnClickListener(new CarGiftItemClickListener(this,
				position, bean));

		// A status of exactly 1 shows the ll_auto_unused layout; every other value hides it.
		if (bean.getStatus() == 1) {
			holder.unusedLayout.setVisibility(View.VISIBLE);
		} else {
			holder.unusedLayout.setVisibility(View.GONE);
		}

		// Both branches set the state explicitly so a recycled holder never keeps another row's
		// highlight.
		if (selectedPosition == position) {
			holder.itemLayout.setSelected(true);
		} else {
			holder.itemLayout.setSelected(false);
		}

	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the adapter can be built before data arrives.
		return null != gifts ? gifts.size() : 0;
	}

	public void setListener(
			CarGiftAdapter.CarGiftActionListener listener) {
		this.listener = listener;
	}

	class MyCarGiftViewHolder extends RecyclerView.ViewHolder {
		ImageView image;
		LinearLayout container;
		TextView nameText;
		TextView validityText;
		TextView purchaseText;
		LinearLayout unusedLayout;
		RelativeLayout itemLayout;

		public MyCarGiftViewHolder(View view) {
			super(view);
			image = (ImageView) view.findViewById(R.id.img_auto_shop);
			container = (LinearLayout) view
					.findViewById(R.id.ll_autoshop_test);
			nameText = (TextView) view.findViewById(R.id.txt_autoshop_name);
			validityText = (TextView) view
					.findViewById(R.id.txt_autoshop_validity);
			purchaseText = (TextView) view
					.findViewById(R.id.tv_autoshop_purchase);
			unusedLayout = (LinearLayout) view
					.findViewById(R.id.ll_auto_unused);
			itemLayout = (RelativeLayout) view.findViewById(R.id.rl_myauto);
		}
	}

}
