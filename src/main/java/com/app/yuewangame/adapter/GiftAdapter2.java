/*
 * Shows gifts as RecyclerView cells of fixed height, each with an image and a count. The list is
 * shared by reference with the creator, and reloadGifts refills it from the ProfilePresenter. When
 * headerMode is nonzero, reloadGifts puts an empty GiftB first, and the first cell shows that as
 * the "send a gift" entry. Each cell stores its position as a tag. The adapter is the click
 * listener for every cell and passes that position to the ItemClickListener.
 */
package com.app.yuewangame.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.util.ScreenUtils;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.bean.GiftB;
import com.app.presenter.ImageLoadPresenter;
import com.app.yuewangame.callback.ItemClickListener;
import com.app.yuewangame.presenter.ProfilePresenter;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter2 extends RecyclerView.Adapter implements View.OnClickListener {
    private ItemClickListener itemClickListener = null;
    Context context;
    public List<GiftB> gifts;
    ImageLoadPresenter imageLoader;
    int itemWidth;
    private ProfilePresenter presenter;

    static class GiftViewHolder extends RecyclerView.ViewHolder {
        ImageView giftImage;
        TextView giftName;

        public GiftViewHolder(View itemView) {
            super(itemView);
            this.giftImage = (ImageView) itemView.findViewById(R.id.item_img_details_gift);
            this.giftName = (TextView) itemView.findViewById(R.id.item_txt_details_gift);
        }
    }

    /**
     * A nonzero value makes reloadGifts insert an empty header gift at index 0.
     */
    int headerMode;

    public GiftAdapter2(List<GiftB> objects, Context context, int extHeader, ProfilePresenter presenter) {
        this.gifts = objects;
        this.headerMode = extHeader;
        this.context = context;
        this.presenter = presenter;
        // The context must be an Activity, or the cast fails. The cell height is a quarter of the
        // screen width, so 1080 px gives 270 px.
        this.itemWidth = ScreenUtils.getScreenWidth((Activity) context) / 4;
        this.imageLoader = new ImageLoadPresenter(R.mipmap.ic_launcher);
    }

    public GiftViewHolder createGiftViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_details_gift, parent, false);
        GiftViewHolder gifViewHolder = new GiftViewHolder(view);
        view.setOnClickListener(this);
        return gifViewHolder;
    }

    public void bindGiftViewHolder(GiftViewHolder viewHolder, int position) {
        // -1 is MATCH_PARENT for the width, and the quarter-screen value fixes the height, so all
        // cells match.
        viewHolder.itemView.setLayoutParams(new LinearLayout.LayoutParams(-1, this.itemWidth));
        GiftB gift = this.gifts.get(position);
        // An empty first item is the "send a gift" entry
        if (position != 0 || !TextUtils.isEmpty(gift.getImage_small_url())) {
            // For a real gift, the image loads only when a URL exists, with a default drawable
            // while it loads. The count shows as, for example, "(3)" only when it is above zero.
            if (!TextUtils.isEmpty(gift.getImage_small_url())) {
                this.imageLoader.displayImage(gift.getImage_small_url(), viewHolder.giftImage, R.drawable.img_details_gift_default);
            }
            if (gift.getNum() > 0) {
                viewHolder.giftName.setText("(" + gift.getNum() + ")");
            }
        } else {
            viewHolder.giftImage.setImageResource(R.drawable.details_img_gift);
            viewHolder.giftName.setText("送TA礼物");
        }
        // onClick reads this tag back, so it is set again on every bind because recycled views
        // change position.
        viewHolder.itemView.setTag(Integer.valueOf(position));
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemCount() {
        return this.gifts.size();
    }

    /**
     * Refills the same list object in place, so anyone holding getGifts() sees the new contents.
     * It starts from the presenter's gifts, or from nothing when those are null.
     */
    public void reloadGifts(GiftInfoP giftInfo, boolean isLeft) {
        if (this.gifts == null) {
            this.gifts = new ArrayList<>();
        }
        if (this.gifts.size() > 0) {
            this.gifts.clear();
        }
        if (this.presenter.getGifts() != null) {
            this.gifts.addAll(this.presenter.getGifts());
        }
        if (this.headerMode != 0) {
            GiftB gif = new GiftB();
            if (this.gifts == null && this.gifts.size() == 0) {
                this.gifts.add(gif);
            }
            // This empty gift at index 0 is drawn as the header cell in bindGiftViewHolder.
            this.gifts.add(0, gif);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // A click is dropped when no listener is set or the list is empty.
        if (this.itemClickListener != null && this.gifts.size() > 0) {
            this.itemClickListener.onItemClick(v, ((Integer) v.getTag()).intValue());
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGiftViewHolder((GiftViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGiftViewHolder(parent, viewType);
    }

    public List<GiftB> getGifts() {
        return this.gifts;
    }
}
