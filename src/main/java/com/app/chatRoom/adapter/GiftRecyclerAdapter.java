/*
 * Shows gifts from a list of GiftB as selectable RecyclerView cells, each with an image, name,
 * price icon and price, and tracks the gift the user picked. A tap goes to
 * GiftSelectClickListener, which notifies SelectListener and PositionListener. It then clears
 * every buy_status flag in this adapter, marks the tapped gift, stores it as the selected gift and
 * rebinds that cell. The buy_status flag on each bean is the selection state the cells draw from.
 * The static selectedPosition, shared by all instances, holds the mode of the adapter last tapped.
 */
package com.app.chatRoom.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.model.protocol.bean.GiftB;
import com.app.presenter.ImageLoadPresenter;

import java.util.List;

public class GiftRecyclerAdapter extends RecyclerView.Adapter{
    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_NUMBERED = 1;

    private List<GiftB> gifts;
    private GiftB selectedGift;
    private ImageLoadPresenter imageLoader;
    /**
     * Package-visible, like positionListener and mode, so GiftSelectClickListener can reach them
     * through the holder.
     */
    SelectListener selectListener;
    PositionListener positionListener;
    /**
     * Static, so every instance shares one value. It is -1 until the first tap; after a tap it
     * holds the mode of the adapter that was tapped, not an item index.
     */
    public static  int selectedPosition = -1;
    /**
     * Identifies this adapter; GiftSelectClickListener writes it into selectedPosition on each
     * tap.
     */
    int mode;

    public GiftRecyclerAdapter(List<GiftB> gifts, int mode) {
        this.gifts = gifts;
        this.mode = mode;
        this.imageLoader = new ImageLoadPresenter(R.drawable.img_load_defult_gift);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GiftHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Replaces the list and rebinds every cell; getItemCount treats a null list as empty.
     */
    public void setGifts(List<GiftB> gifts) {
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A gift with a positive number, e.g. 3, gets type 1; zero or a negative number gets type
        // 0.
        return gifts.get(position).getNumber()>0?VIEW_TYPE_NUMBERED:VIEW_TYPE_EMPTY;
    }

    public GiftHolder createHolder(ViewGroup parent, int viewType) {
        View view;
        // Both types inflate item_room_pop_gift into a GiftViewHolder, so the type only separates
        // the cells in RecyclerView's recycling pools.
        if (viewType == VIEW_TYPE_EMPTY) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_pop_gift, parent, false);
            return new GiftViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_pop_gift, parent, false);
            return new GiftViewHolder(view);
        }
    }

    public void bindHolder(GiftHolder holder, int position) {
        holder.bind(gifts.get(position), position);
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    @Override
    public int getItemCount() {
        return gifts == null ? 0 : gifts.size();
    }

    /**
     * Common base, so onBindViewHolder can cast to it and call bind whichever concrete holder
     * createHolder built.
     */
    public abstract class GiftHolder extends RecyclerView.ViewHolder {

        public GiftHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(GiftB bean, int position);
    }


    public class GiftViewHolder extends GiftHolder {

        // 所属适配器，供点击监听使用
        final GiftRecyclerAdapter adapter = GiftRecyclerAdapter.this;
        private View root;
        private ImageView giftImage;
        private TextView nameText;
        private TextView priceText;
        private View background;
        private ImageView priceIcon;

        public GiftViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            giftImage = (ImageView) itemView.findViewById(R.id.img_gift);
            nameText = (TextView) itemView.findViewById(R.id.tv_gift_name);
            priceText = (TextView) itemView.findViewById(R.id.tv_gift_price);
            background = itemView.findViewById(R.id.view_bg);
            priceIcon = (ImageView) itemView.findViewById(R.id.img_price_icon);
        }

        @Override
        public void bind(GiftB bean, int position) {
            // Taps are wired only for gifts that have a small image URL; otherwise the listener is
            // removed, so a reused cell cannot select a gift that lacks one.
            if (!TextUtils.isEmpty(bean.getImage_small_url())) {
                imageLoader.displayImage(bean.getImage_small_url(), giftImage, R.drawable.img_load_defult_gift);
                root.setOnClickListener(new GiftSelectClickListener(this, bean, position));
            } else {
                root.setOnClickListener(null);
            }
            if (!TextUtils.isEmpty(bean.getName())) {
                nameText.setText(bean.getName());
            }
            // The price icon and text are set only when a pay type is present: "gold" gets the
            // coin icon and any other value gets the diamond icon.
            if (!TextUtils.isEmpty(bean.getPay_type())) {
                if (bean.getPay_type().equals("gold")) {
                    priceIcon.setImageResource(R.drawable.icon_gift_coins);
                } else {
                    priceIcon.setImageResource(R.drawable.icon_gift_diamond);
                }
                // Preformatted amount_text takes precedence over the numeric amount.
                if (!TextUtils.isEmpty(bean.amount_text)) {
                    priceText.setText(bean.amount_text + "");
                } else {
                    priceText.setText(bean.getAmount() + "");
                }
            }


            // The background's selected state mirrors buy_status, which a tap sets on the tapped
            // gift and clearBuyStatus removes from the rest.
            if (bean.isBuy_status()) {
                background.setSelected(true);
            } else {
                background.setSelected(false);
            }
            // Runs after the plain name is set, so a gift named "Rose" with number 3 shows
            // "RoseX3".
            if (bean.getNumber() > 0) {
                nameText.setText(bean.getName() + "X" + bean.getNumber());
            }
        }

    }

    public GiftB getSelectedGift() {
        return selectedGift;
    }

    public void setSelectedGift(GiftB selectedGift) {
        this.selectedGift = selectedGift;
    }

    /**
     * Resets buy_status on each gift in this adapter that has it set, and rebinds only those
     * positions. Gifts in other adapters are untouched, and a null list does nothing.
     */
    final void clearBuyStatus() {
        if (gifts != null) {
            for (int i = 0; i < gifts.size(); i++) {
                if (gifts.get(i).isBuy_status()) {
                    gifts.get(i).setBuy_status(false);
                    notifyItemChanged(i);
                }
            }
        }
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Receives the value selectedPosition held before the tap, which is an adapter mode.
     */
    public interface PositionListener {
        abstract void onPositionChanged(int position);
    }

    /**
     * Receives the tapped gift before selectedPosition, buy_status or the selected gift change.
     */
    public interface SelectListener {
        abstract void onSelect(GiftB bean);
    }

    class GiftItemHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView nameText;
        private TextView priceText;
        private View background;

        public GiftItemHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_gift);
            nameText = (TextView) itemView.findViewById(R.id.tv_gift_name);
            priceText = (TextView) itemView.findViewById(R.id.tv_gift_price);
            background = itemView.findViewById(R.id.view_bg);
        }
    }
}
