/*
 * Handles a tap on a gift cell. It notifies the listeners, records this adapter's mode in the
 * shared selectedPosition, and leaves the tapped gift as the only one in its adapter with
 * buy_status set.
 */
package com.app.chatRoom.adapter;

import android.view.View;

import com.app.model.protocol.bean.GiftB;

class GiftSelectClickListener implements View.OnClickListener {
    final GiftRecyclerAdapter.GiftViewHolder holder;
    final GiftB gift;
    final int position;

    GiftSelectClickListener(GiftRecyclerAdapter.GiftViewHolder holder, GiftB bean, int position) {
        this.holder = holder;
        this.gift = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.selectListener != null) {
            holder.adapter.selectListener.onSelect(gift);
        }
        // Runs only when an earlier tap has stored a mode, and passes that stored value, e.g. 1 if
        // the previous tap was in the adapter with mode 1.
        if (GiftRecyclerAdapter.selectedPosition > -1) {
            holder.adapter.positionListener.onPositionChanged(GiftRecyclerAdapter.selectedPosition);
        }
        GiftRecyclerAdapter.selectedPosition = holder.adapter.mode;
        // Clearing before setting the flag leaves the tapped gift marked; in the reverse order its
        // flag would be cleared as well.
        holder.adapter.clearBuyStatus();
        gift.setBuy_status(true);
        holder.adapter.setSelectedGift(gift);
        holder.adapter.notifyItemChanged(position);


    }
}
