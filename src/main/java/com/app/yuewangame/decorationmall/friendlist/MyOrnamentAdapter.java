/*
 * Binds the user's own ornaments into a RecyclerView with image, name, remaining days or a
 * permanent label, a worn layout and a selection highlight. The purchase text and the whole row
 * both report the ornament and its pay type to the OnPayClickListener given to setListener; only
 * the row click also changes selectedPosition and redraws the list. OrnamentMallAdapter reuses the
 * same callback interface.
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

import com.app.model.protocol.bean.OrnamentInfoB;
import com.app.presenter.ImageLoadPresenter;
import com.kakazhibo.main.R;

import java.util.List;

public class MyOrnamentAdapter extends RecyclerView.Adapter<MyOrnamentAdapter.MyOrnamentViewHolder> {
	private ImageLoadPresenter imageLoader;
	private List<OrnamentInfoB> ornaments;
	/**
	 * Selected row index, 0 by default so the first ornament starts highlighted.
	 */
	public int selectedPosition = 0;

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	OnPayClickListener listener;

	public MyOrnamentAdapter(List<OrnamentInfoB> ornaments) {
		this.ornaments = ornaments;
		imageLoader = new ImageLoadPresenter(0);
	}

	@Override
	public MyOrnamentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_my_decoration, parent, false);
		return new MyOrnamentViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyOrnamentViewHolder holder, int position) {
		OrnamentInfoB ornament = ornaments.get(position);
		if (!TextUtils.isEmpty(ornament.getImage_url()))
			imageLoader.displayImage(ornament.getImage_url(), holder.image,
					R.drawable.img_car_default);
		if (!TextUtils.isEmpty(ornament.getName()))
			holder.nameText.setText(ornament.getName());
		if (!TextUtils.isEmpty(ornament.getName()))
			holder.nameText.setText(ornament.getName());
		// Permanent items hide the purchase text; timed ones show it with the days, e.g.
		// expire_day 15 shows "15天".
		if (ornament.isIs_permanent()) {
			holder.purchaseText.setVisibility(View.GONE);
			holder.validityText.setText("永久");
		} else {
			holder.purchaseText.setVisibility(View.VISIBLE);
			holder.validityText.setText(ornament.getExpire_day() + "天");
		}

		// Listeners are replaced on each bind so a recycled holder reports the ornament and
		// position it now shows.
		holder.purchaseText.setOnClickListener(new MyOrnamentPurchaseListener(
				this, ornament));
		holder.itemLayout.setOnClickListener(new MyOrnamentItemClickListener(
				this, position, ornament));

		// is_wear equal to 1 shows the ll_auto_unused layout; any other value hides it.
		if (ornament.getIs_wear() == 1) {
			holder.unusedLayout.setVisibility(View.VISIBLE);
		} else {
			holder.unusedLayout.setVisibility(View.GONE);
		}

		// Set in both branches so recycled holders drop a stale highlight.
		if (selectedPosition == position) {
			holder.itemLayout.setSelected(true);
		} else {
			holder.itemLayout.setSelected(false);
		}

	}

	@Override
	public int getItemCount() {
		// A null list is treated as empty.
		return null != ornaments ? ornaments.size() : 0;
	}

	public void setListener(OnPayClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Callback for purchase and row clicks; PayType is the item's getPay_type value, passed as is.
	 */
	public interface OnPayClickListener {
		public void onPayClick(View v, OrnamentInfoB bean, String PayType);
	}

	class MyOrnamentViewHolder extends RecyclerView.ViewHolder {
		ImageView image;
		TextView nameText;
		TextView validityText;
		TextView purchaseText;
		LinearLayout unusedLayout;
		RelativeLayout itemLayout;

		public MyOrnamentViewHolder(View view) {
			super(view);
			image = (ImageView) view.findViewById(R.id.img_auto_shop);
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
