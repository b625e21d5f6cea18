/*
 * Lists the user's car gifts as recycled rows that show each UserCarGift's image, name, remaining
 * days and an in-use label. Clicks on a row's purchase text or container go through
 * CarGiftBuyListener and CarGiftItemListener to the registered CarGiftActionListener. Clicks on
 * the status text go through CarGiftUseListener, which calls the CarGiftPresenter and flips
 * per-position flags in selectedStates. getView reads those flags, so the in-use label reflects
 * them only when the list next redraws.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.model.protocol.bean.UserCarGift;
import com.app.presenter.ImageLoadPresenter;
import com.app.yuewangame.presenter.CarGiftPresenter;
import com.kakazhibo.main.R;

import java.util.List;

public class CarGiftAdapter extends BaseAdapter{

    /*
	 * Context
	 */
    Context context;

    /**
     * Held by reference, not copied. getCount treats null as empty, but getView reads it directly.
     */
    List<UserCarGift> gifts;

    /**
     * Read directly by the purchase and item click listeners in this package; it is only assigned
     * through setActionListener.
     */
    CarGiftActionListener listener;


    /**
     * Receives enable and disable calls, keyed by gift id, from CarGiftUseListener.
     */
    CarGiftPresenter callback;

    ImageLoadPresenter imageLoader;

    /**
     * Maps a list position to its in-use flag; a position that was never put reads as false. The
     * keys are positions, not gifts, and setGifts does not clear them.
     */
    SparseBooleanArray selectedStates = new SparseBooleanArray();

    public CarGiftAdapter(Context context, List<UserCarGift> gifts, CarGiftPresenter callback) {
        this.context = context;
        this.gifts = gifts;
        this.callback = callback;
        imageLoader = new ImageLoadPresenter(R.drawable.img_car_default);
    }

    @Override
    public int getCount() {
        return gifts!=null?gifts.size():0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Merges the given flags key by key. Matching keys are overwritten and other existing keys are
     * kept. No notifyDataSetChanged is called, so rows show the merged flags on the next redraw.
     */
    public void restoreSelection(SparseBooleanArray selectedArray) {
        for (int i = 0; i < selectedArray.size(); i++) {
            selectedStates.put(selectedArray.keyAt(i), selectedArray.valueAt(i));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        UserCarGift car = gifts.get(position);

        CarGiftViewHolder holder;
        // Inflates and looks up child views only when no recycled row is offered, and caches them
        // in the row's tag for later binds.
        if(convertView==null){
            holder = new CarGiftViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myauto, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.img_auto_shop);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_autoshop_test);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_autoshop_name);
            holder.validityText = (TextView) convertView.findViewById(R.id.txt_autoshop_validity);
            holder.purchaseText = (TextView) convertView.findViewById(R.id.tv_autoshop_purchase);
            holder.statusText = (TextView) convertView.findViewById(R.id.txt_auto_unused);
            holder.root = (RelativeLayout) convertView.findViewById(R.id.rl_myauto);

            convertView.setTag(holder);
        }else {
            holder = (CarGiftViewHolder) convertView.getTag();
        }

        // An empty URL skips loading, so a recycled row keeps whatever image it last showed.
        if(!TextUtils.isEmpty(car.getImage_url())) {
            imageLoader.displayImage(car.getImage_url(),holder.icon,R.drawable.img_car_default);
        }

        if(!TextUtils.isEmpty(car.getName())) {
            holder.nameText.setText(car.getName());
        }

        if(!TextUtils.isEmpty(car.getName())) {
            holder.nameText.setText(car.getName());
        }

        // Appends "天" to the day count, so an expire_day of 7 shows "7天".
        holder.validityText.setText(car.getExpire_day()+"天");

        // New listeners are attached on every bind, so a recycled row always acts on the car now
        // bound to it.
        holder.purchaseText.setOnClickListener(new CarGiftBuyListener(this,car));

        holder.container.setOnClickListener(new CarGiftItemListener(this,car));

        // Only gifts with days left react to status-text clicks. For 0 or fewer days the listener
        // is removed, so a recycled row cannot keep an earlier one.
        if(car.getExpire_day()>0) {
            holder.statusText.setOnClickListener(new CarGiftUseListener(this,position, car));
        }else {
            holder.statusText.setOnClickListener(null);
        }

        // The status text is visible, and so clickable, only while this position's flag is true.
        if(selectedStates.get(position)) {
            holder.statusText.setText("使用中");
            holder.statusText.setVisibility(View.VISIBLE);
        }else {
            holder.statusText.setVisibility(View.GONE);
        }
        return convertView;
    }



    /**
     * Shows the given cars instead of the current ones.
     */
    public void setGifts(List<UserCarGift> gifts) {
        // Replaces the reference and redraws; selectedStates keeps its position flags.
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    public void setActionListener(CarGiftActionListener listener){
        this.listener = listener;
    }

    private class CarGiftViewHolder {
        private ImageView icon;
        private LinearLayout container;
        private TextView nameText;
        private TextView validityText;
        private TextView purchaseText;
        private TextView statusText;
        private RelativeLayout root;
    }


    /**
     * payType is always taken from the gift's getPay_type by the listeners that call this.
     */
    public interface CarGiftActionListener {
        public void onAction(View button, UserCarGift bean, String payType);
    }

}
