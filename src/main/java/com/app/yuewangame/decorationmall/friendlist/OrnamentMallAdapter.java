/*
 * Feeds the ornament mall list: each row shows one OrnamentInfoB with image, name, amount and
 * duration or a permanent label, a diamond icon, a new badge and a selection highlight. Only the
 * whole row is clickable; OrnamentItemClickListener updates selectedPosition, reports to the
 * OnPayClickListener from setListener and refreshes, so that listener needs to be set before rows
 * are tapped.
 */
package com.app.yuewangame.decorationmall.friendlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.model.protocol.bean.OrnamentInfoB;
import com.app.presenter.ImageLoadPresenter;
import com.app.utils.CommonUtils;
import com.kakazhibo.main.R;

import java.util.List;

public class OrnamentMallAdapter extends BaseAdapter {
	private Context context;
	private ImageLoadPresenter imageLoader;
	private List<OrnamentInfoB> ornaments;
	
	/**
	 * Index of the highlighted row, 0 until a row is tapped.
	 */
	public int selectedPosition = 0;

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * Uses MyOrnamentAdapter's callback type; OrnamentItemClickListener reads this field directly.
	 */
	MyOrnamentAdapter.OnPayClickListener listener;

	public OrnamentMallAdapter(Context context, List<OrnamentInfoB> ornaments) {
		this.context = context;
		this.ornaments = ornaments;
		imageLoader = new ImageLoadPresenter(0);
	}

	@Override
	public int getCount() {
		return ornaments.size();
	}

	@Override
	public Object getItem(int position) {
		return ornaments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrnamentViewHolder holder = null;
		// Row views are inflated once per holder and kept in the tag; a recycled row reuses its
		// holder.
		if (CommonUtils.isNull(convertView)) {
			holder = new OrnamentViewHolder();
			convertView = holder.root;
			convertView.setTag(holder);
		} else {
			holder = (OrnamentViewHolder) convertView.getTag();
		}
		OrnamentInfoB ornament = ornaments.get(position);
		if (!TextUtils.isEmpty(ornament.getImage_url()))
			imageLoader.displayImage(ornament.getImage_url(), holder.image,
					R.drawable.img_car_default);
		if (!TextUtils.isEmpty(ornament.getName()))
			holder.nameText.setText(ornament.getName());
		if (!TextUtils.isEmpty(ornament.getName()))
			holder.nameText.setText(ornament.getName());
		// Timed ornaments show amount and days, e.g. amount 50 and expire_day 30 give "50 / 30天".
		if (ornament.isIs_permanent()) {
			holder.validityText.setText("永久");
		} else {
			holder.validityText.setText(ornament.getAmount() + " / "
					+ ornament.getExpire_day() + "天");

		}
		// A new listener each bind keeps a recycled row tied to its current position and ornament.
		holder.itemLayout.setOnClickListener(new OrnamentItemClickListener(
				this, position, ornament));

		if (selectedPosition == position) {
			holder.itemLayout.setSelected(true);
		} else {
			holder.itemLayout.setSelected(false);
		}
		
		// An ornament with both activity text and activity URL hides the diamond icon and validity
		// text; INVISIBLE keeps their space so the row does not shift. Missing either field shows
		// both again.
		if(!TextUtils.isEmpty(ornament.getActivity_text()) && !TextUtils.isEmpty(ornament.getActivity_url())){
			holder.diamondIcon.setVisibility(View.INVISIBLE);
			holder.validityText.setVisibility(View.INVISIBLE);
		}else{
			holder.diamondIcon.setVisibility(View.VISIBLE);
			holder.validityText.setVisibility(View.VISIBLE);
		}
		
		// The new badge follows is_new on every bind, so recycled rows never keep a stale badge.
		if(ornament.isIs_new()) 
			holder.newBadge.setVisibility(View.VISIBLE);
		else
			holder.newBadge.setVisibility(View.GONE);

		return convertView;
	}

	public void setListener(
			MyOrnamentAdapter.OnPayClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Inflates item_mall_decoration without a parent and looks up its children in field
	 * initialisers, so each new holder is one new row.
	 */
	class OrnamentViewHolder {
		View root = LayoutInflater.from(context).inflate(
				R.layout.item_mall_decoration, null);
		ImageView image = (ImageView) root.findViewById(R.id.img_auto_shop);
		TextView nameText = (TextView) root
				.findViewById(R.id.txt_autoshop_name);
		TextView validityText = (TextView) root
				.findViewById(R.id.txt_autoshop_validity);
		RelativeLayout itemLayout = (RelativeLayout) root
				.findViewById(R.id.rl_myauto);
		ImageView diamondIcon = (ImageView)root.findViewById(R.id.img_diamond);
		private View newBadge = root.findViewById(R.id.imgView_new);
	}

}
