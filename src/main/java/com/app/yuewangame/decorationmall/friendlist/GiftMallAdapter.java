/*
 * Feeds the gift mall list: each row shows one GiftB with image, name, amount and duration or a
 * permanent label, a new badge and a selection highlight. A row click goes through
 * GiftItemClickListener, which moves selectedPosition and rebinds; a click on the inner container
 * goes through GiftBuyClickListener. Both forward to the GiftClickCallback given to setListener,
 * so it needs to be set before rows are tapped.
 */
package com.app.yuewangame.decorationmall.friendlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.model.protocol.bean.GiftB;
import com.app.presenter.ImageLoadPresenter;
import com.app.utils.CommonUtils;
import com.app.yuewangame.adapter.GiftAdapter;
import com.kakazhibo.main.R;

import java.util.List;

public class GiftMallAdapter extends BaseAdapter {
	private Context context;
	private ImageLoadPresenter imageLoader;
	private List<GiftB> gifts;
	/**
	 * Index of the highlighted row; it starts at 0 so the first row is highlighted before any
	 * click, and it is not checked against the list size.
	 */
	public int selectedPosition = 0;
	public void setSelectedPosition(int selectedPosition){
		this.selectedPosition = selectedPosition;
	}
	
	public int getSelectedPosition(){
		return selectedPosition;
	}
	
	/**
	 * Callback read directly by both row click listeners in this package.
	 */
	GiftAdapter.GiftClickCallback listener;

	public GiftMallAdapter(Context context, List<GiftB> gifts) {
		this.context = context;
		this.gifts = gifts;
		imageLoader = new ImageLoadPresenter(0);
	}
	
	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftViewHolder holder = null;
		// View recycling: a new holder inflates its row and is stored as the tag, so a recycled
		// row gets its holder back instead of repeating the lookups.
		if (CommonUtils.isNull(convertView)) {
			holder = new GiftViewHolder();
			convertView = holder.root;
			convertView.setTag(holder);
		} else {
			holder = (GiftViewHolder) convertView.getTag();
		}
		GiftB bean = gifts.get(position);
		// For a null entry the row is returned without rebinding.
		if (bean != null) {
			if (!TextUtils.isEmpty(bean.getImage_url()))
				imageLoader.displayImage(bean.getImage_url(), holder.image,
						R.drawable.img_car_default);
			else
				holder.image.setImageResource(R.drawable.img_car_default);
			if (!TextUtils.isEmpty(bean.getName()))
				holder.nameText.setText(bean.getName());
			// An empty or missing name clears the text so a recycled row does not keep another
			// gift's name.
			if (!TextUtils.isEmpty(bean.getName()))
				holder.nameText.setText(bean.getName());
			else
				holder.nameText.setText("");
			// Timed gifts show amount and days, for example amount 100 and expire_day 7 become
			// "100 / 7天".
			if (bean.isIs_permanent()) {
				holder.validityText.setText("永久");				
			} else {
				holder.validityText.setText(bean.getAmount() + " / "
						+ bean.getExpire_day() + "天");
				
			}
			
			// Fresh listeners are attached on every bind because a recycled row would otherwise
			// still point at its previous gift and position.
			holder.container.setOnClickListener(new GiftBuyClickListener(this, bean));
			holder.itemLayout
					.setOnClickListener(new GiftItemClickListener(this,
							position, bean));
			
			if(selectedPosition == position)
			{
				holder.itemLayout.setSelected(true);
			}else{
				holder.itemLayout.setSelected(false);
			}
			
			if(bean.isIs_new()) 
				holder.newBadge.setVisibility(View.VISIBLE);
			else
				holder.newBadge.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	public void setListener(GiftAdapter.GiftClickCallback listener) {
		this.listener = listener;
	}

	/**
	 * Inflates item_mall_car without a parent in field initialisers, so creating a holder is what
	 * creates a new row view.
	 */
	class GiftViewHolder {
		View root = LayoutInflater.from(context).inflate(
				R.layout.item_mall_car, null);
		ImageView image = (ImageView) root.findViewById(R.id.img_auto_shop);
		LinearLayout container = (LinearLayout) root
				.findViewById(R.id.ll_autoshop_test);
		TextView nameText = (TextView) root
				.findViewById(R.id.txt_autoshop_name);
		TextView validityText = (TextView) root
				.findViewById(R.id.txt_autoshop_validity);
		RelativeLayout itemLayout = (RelativeLayout) root.findViewById(R.id.rl_myauto);
		private View newBadge = root.findViewById(R.id.imgView_new);
	}

}
