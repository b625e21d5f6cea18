/*
 * Grid adapter that shows gift store or backpack entries and hands all loading to a
 * GiftStorePresenter. The base grid's refresh hooks and startLoading/stopLoading ask the presenter
 * for first or next pages. showGifts and showBackpacks replace the items with a response, or clear
 * them when the list is empty. Mode 0 shows a price and pay-type icon, and any other mode shows an
 * owned count. Each drawn cell gets a GiftClickListener, which reads the package-private listener
 * field.
 */
package com.app.chatRoom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.chatRoom.presenter.GiftStorePresenter;
import com.app.chatroomwidget.R;
import com.app.model.ViewHolder;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.bean.GiftB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.GridAdapterBase;

public class GiftStoreAdapter extends GridAdapterBase<GiftB> {

    private Context context;
    /**
     * Package-private so GiftClickListener can call showGift on it.
     */
    GiftStorePresenter listener;
    private ImageLoadPresenter imageLoader;
    /**
     * Only the value 0 is checked: 0 selects price display, and any other value selects count
     * display.
     */
    private int mode2 = 0;

    public GiftStoreAdapter(Context context, GiftStorePresenter listener, GridView gridView, int mode) {
        super(gridView);
        this.context = context;
        this.listener = listener;
        imageLoader = new ImageLoadPresenter(R.drawable.img_load_defult_gift);
        mode2 = mode;
    }

    /**
     * The start of a base-grid refresh reloads gifts through the presenter.
     */
    @Override
    protected void onBeginRefresh() {
        listener.loadGifts();
    }

    /**
     * The end-of-list refresh asks the presenter for the next gift page.
     */
    @Override
    protected void onEndRefresh() {
        listener.loadNextGiftPage();
    }

    /**
     * Marks the grid as refreshing before the presenter request, so the flag is set while the load
     * runs.
     */
    public void startLoading() {
        setRefreshing(true);
        listener.loadGiftList();
    }

    public void stopLoading() {
        setRefreshing(false);
        listener.loadNextGiftListPage();
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        GiftB gift = getItemAt(index);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_store, parent, false);
        }
        ImageView ivGiftPic = (ImageView) ViewHolder.get(convertView, R.id.icon_gift_pic);
        TextView txtGiftName = (TextView) ViewHolder.get(convertView, R.id.txt_gift_name);
        TextView txtGiftMoney = (TextView) ViewHolder.get(convertView, R.id.txt_gift_money);
        TextView txtSpecialTip = (TextView) ViewHolder.get(convertView, R.id.txt_special_tip);
        ImageView type_pay = (ImageView) ViewHolder.get(convertView, R.id.icon_pay_type);
        // Resets a recycled cell's picture first. If the gift has no image URL, this icon stays in
        // place.
        ivGiftPic.setImageResource(R.mipmap.ic_launcher);
        // The pay-type icon is chosen by exact string match: "gold" shows coins, and every other
        // value shows the diamond icon.
        if (mode2 == 0) {
            if (gift.getPay_type().equals("gold")) {
                type_pay.setImageResource(R.drawable.icon_gift_coins);
            } else {
                type_pay.setImageResource(R.drawable.icon_gift_diamond);
            }
        }

        if (!TextUtils.isEmpty(gift.getImage_url()))
            imageLoader.displayImage(gift.getImage_url(), ivGiftPic, R.drawable.img_load_defult_gift);
        txtGiftName.setText(!TextUtils.isEmpty(gift.getName()) ? gift.getName() : "");
        if (mode2 == 0) {
            // Amounts of zero or below are shown as "0". For example, -5 shows "0" and 12 shows
            // "12".
            txtGiftMoney.setText(gift.getAmount() > 0 ? String.valueOf(gift.getAmount()) : "0");
        } else {
            // Count mode appends the Chinese unit character to the number, so a count of 3 shows
            // "3个".
            txtGiftMoney.setText(gift.getNumber() + "个");
        }
        // A new listener is made on every bind, so a recycled cell's click uses the gift it
        // currently shows.
        convertView.setOnClickListener(new GiftClickListener(this, gift));
        return convertView;
    }

    public void showGifts(GiftInfoP giftP) {
        // A non-empty gift list is passed to updateItems. An empty list clears the grid and
        // triggers a redraw.
        if (giftP.getGifts().size() > 0)
            updateItems(giftP.getGifts(), 200, 0);
        // 没有数据，则清空
        else {
            clearItems();
            notifyDataSetChanged();
        }
    }

    public void showBackpacks(GiftInfoP backPackp) {
        // Same as showGifts, but it reads the backpack list from the response.
        if (backPackp.getBackpacks().size() > 0)
            updateItems(backPackp.getBackpacks(), 200, 0);
            // 没有数据，则清空
        else {
            clearItems();
            notifyDataSetChanged();
        }
    }
}
