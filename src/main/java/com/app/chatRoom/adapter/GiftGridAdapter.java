/*
 * Grid adapter for the gift picker. Each cell shows one gift from a shared list with its image,
 * name, price and currency icon. A click goes to a GiftSlotClickListener built with this adapter,
 * the position, the cell's backing view and the gift. Images load through an ImageLoadPresenter
 * that the adapter creates for itself. Cells are recycled, so any field that is set on only one
 * branch keeps the value from the cell's previous gift on the other branch.
 */
package com.app.chatRoom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.chatRoom.manager.GiftSelectListener;
import com.app.chatroomwidget.R;
import com.app.model.ViewHolder;
import com.app.model.protocol.bean.GiftB;
import com.app.presenter.ImageLoadPresenter;
import com.app.utils.CommonUtils;

import java.util.List;

public class GiftGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference. getCount and getView read it on every call, so the owner's changes show
     * after notifyDataSetChanged.
     */
    private List<GiftB> gifts;
    /**
     * 1 switches to white names on a transparent backing; any other value keeps the layout's look.
     * It is fixed per adapter, so views never need resetting.
     */
    private int style;
    private ImageLoadPresenter imageLoader;
    GiftSelectListener giftListener;

    public GiftGridAdapter(Context context, List<GiftB> gifts, GiftSelectListener listener, int style) {
        this.context = context;
        this.gifts = gifts;
        this.style = style;
        giftListener = listener;
        imageLoader = new ImageLoadPresenter(0);
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null; read gifts directly instead of through getItem.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every position reports id 0, so item ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The layout is inflated without a parent, so the root's layout params from the XML
            // are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_chat_gift, null);
        }
        ImageView headImage = ViewHolder.get(view, R.id.img_emoji_avatar);
        TextView nameText = ViewHolder.get(view, R.id.txt_emoji_name);
        TextView priceText = ViewHolder.get(view, R.id.tv_gift_price);
        View goldImage = ViewHolder.get(view, R.id.iv_gold_icon);
        View back = ViewHolder.get(view, R.id.v_back);
        GiftB gift = gifts.get(i);  //礼物信息
        // The currency icon follows isGold while the price color follows pay_type; the two are set
        // independently.
        if (gift.isGold()) {
            goldImage.setBackgroundResource(R.drawable.img_gold_icon);
        } else {
            goldImage.setBackgroundResource(R.drawable.img_diamond_icon);
        }
        // The amount is shown as a plain number, so 520 becomes "520".
        priceText.setText(String.valueOf(gift.getAmount()));
        // With an empty pay_type the price color is left as the recycled view had it.
        if (!CommonUtils.isEmptyString(gift.getPay_type())) {
            // Any non-empty pay_type other than "gold" gets the blue color.
            if (gift.getPay_type().equals("gold")) {
                priceText.setTextColor(Color.parseColor("#FFBC26"));
            } else {
                priceText.setTextColor(Color.parseColor("#2D8AFB"));
            }
        }
        // Without an image URL the whole cell is hidden, not just its picture.
        if (!TextUtils.isEmpty(gift.getImage_url())) {
            view.setVisibility(View.VISIBLE);
            imageLoader.displayImage(gift.getImage_url(), headImage);
        } else {
            view.setVisibility(View.GONE);
        }
        // An empty name leaves the recycled cell's old name in place.
        if (!TextUtils.isEmpty(gift.getName())) {
            nameText.setText(gift.getName());
        }
        if (style == 1) {
            nameText.setTextColor(Color.WHITE);
            back.setBackgroundColor(Color.TRANSPARENT);
        }
        // The click listener gets the position, the backing view and the gift.
        view.setOnClickListener(new GiftSlotClickListener(this, i, back, gift));
        return view;
    }

}
