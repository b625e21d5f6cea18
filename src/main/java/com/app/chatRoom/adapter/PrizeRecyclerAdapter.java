/*
 * Shows prizes from a list of PrizeB in the gift cell layout, each with an icon, a name and a
 * value beside a diamond icon, and records the tapped prize. A tap goes to
 * PrizeSelectClickListener, which notifies SelectListener and PositionListener. It then writes
 * this adapter's mode into the static selectedPosition shared by all instances, stores the prize
 * as selected and rebinds the cell. No flag on the beans marks the selected prize in the cells.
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
import com.app.model.protocol.bean.PrizeB;
import com.app.presenter.ImageLoadPresenter;

import java.util.List;

public class PrizeRecyclerAdapter extends RecyclerView.Adapter{
    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_NUMBERED = 1;

    private List<PrizeB> prizes;
    private PrizeB selectedPrize;
    private ImageLoadPresenter imageLoader;
    /**
     * Package-visible, like positionListener and mode, so PrizeSelectClickListener can reach them
     * through the holder.
     */
    SelectListener selectListener;
    PositionListener positionListener;
    /**
     * Static and shared across instances; -1 until the first tap, then the mode of the adapter
     * last tapped.
     */
    public static  int selectedPosition = -1;
    /**
     * Identifies this adapter; PrizeSelectClickListener writes it into selectedPosition on each
     * tap.
     */
    int mode;

    public PrizeRecyclerAdapter(List<PrizeB> gifts, int mode) {
        this.prizes = gifts;
        this.mode = mode;
        this.imageLoader = new ImageLoadPresenter(R.drawable.img_load_defult_gift);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PrizeHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Replaces the list and rebinds every cell; getItemCount treats a null list as empty.
     */
    public void setPrizes(List<PrizeB> prizes) {
        this.prizes = prizes;
        notifyDataSetChanged();
    }

    public PrizeHolder createHolder(ViewGroup parent, int viewType) {
        View view;
        // getItemViewType is not overridden, so RecyclerView passes 0 and this branch runs; both
        // branches build the same holder anyway.
        if (viewType == VIEW_TYPE_EMPTY) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_pop_gift, parent, false);
            return new PrizeViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_pop_gift, parent, false);
            return new PrizeViewHolder(view);
        }
    }

    public void bindHolder(PrizeHolder holder, int position) {
        holder.bind(prizes.get(position), position);
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    @Override
    public int getItemCount() {
        return prizes == null ? 0 : prizes.size();
    }

    /**
     * Common base, so onBindViewHolder can cast to it and call bind on whichever holder
     * createHolder built.
     */
    public abstract class PrizeHolder extends RecyclerView.ViewHolder {

        public PrizeHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(PrizeB bean, int position);
    }


    public class PrizeViewHolder extends PrizeHolder {

        // 所属适配器，供点击监听使用
        final PrizeRecyclerAdapter adapter = PrizeRecyclerAdapter.this;
        private View root;
        private ImageView giftImage;
        private TextView nameText;
        private TextView priceText;
        private View background;
        private ImageView priceIcon;

        public PrizeViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            giftImage = (ImageView) itemView.findViewById(R.id.img_gift);
            nameText = (TextView) itemView.findViewById(R.id.tv_gift_name);
            priceText = (TextView) itemView.findViewById(R.id.tv_gift_price);
            background = itemView.findViewById(R.id.view_bg);
            priceIcon = (ImageView) itemView.findViewById(R.id.img_price_icon);
        }

        @Override
        public void bind(PrizeB bean, int position) {
            // Taps are wired only for prizes that have an icon URL; otherwise the listener is
            // removed, so a reused cell cannot report a prize without one.
            if (!TextUtils.isEmpty(bean.getIcon())) {
                imageLoader.displayImage(bean.getIcon(), giftImage, R.drawable.img_load_defult_gift);
                root.setOnClickListener(new PrizeSelectClickListener(this, bean, position));
            } else {
                root.setOnClickListener(null);
            }
            // Name, value and the diamond icon are set together, and only when the name is
            // non-empty, so a nameless prize in a reused cell keeps the earlier text.
            if (!TextUtils.isEmpty(bean.getName())) {
                nameText.setText(bean.getName());
                // Appending an empty string shows the value as text, e.g. 500 appears as "500".
                priceText.setText(bean.getValue() + "");
                priceIcon.setImageResource(R.drawable.icon_gift_diamond);
            }
        }

    }

    public PrizeB getSelectedPrize() {
        return selectedPrize;
    }

    public void setSelectedPrize(PrizeB selectedPrize) {
        this.selectedPrize = selectedPrize;
    }

    final void clearSelection() {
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
     * Receives the tapped prize before selectedPosition or the selected prize change.
     */
    public interface SelectListener {
        abstract void onSelect(PrizeB bean);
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
