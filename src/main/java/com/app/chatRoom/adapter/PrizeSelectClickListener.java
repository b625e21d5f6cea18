/*
 * Handles a tap on a prize cell. It tells the select listener, then reports the previously stored
 * mode to the position listener. Next it records this adapter's mode in the shared
 * selectedPosition and the prize as the adapter's selected prize, then rebinds the cell.
 */
package com.app.chatRoom.adapter;

import android.view.View;

import com.app.model.protocol.bean.PrizeB;

class PrizeSelectClickListener implements View.OnClickListener {
    final PrizeRecyclerAdapter.PrizeViewHolder holder;
    final PrizeB prize;
    final int position;

    PrizeSelectClickListener(PrizeRecyclerAdapter.PrizeViewHolder holder, PrizeB bean, int position) {
        this.holder = holder;
        this.prize = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.selectListener != null) {
            holder.adapter.selectListener.onSelect(prize);
        }
        // Reports only when an earlier tap stored a mode and a position listener is set; e.g.
        // after a tap in the adapter with mode 0, the next tap reports 0.
        if (PrizeRecyclerAdapter.selectedPosition > -1&&holder.adapter.positionListener!=null) {
            holder.adapter.positionListener.onPositionChanged(PrizeRecyclerAdapter.selectedPosition);
        }
        PrizeRecyclerAdapter.selectedPosition = holder.adapter.mode;
        holder.adapter.clearSelection();
        holder.adapter.setSelectedPrize(prize);
        holder.adapter.notifyItemChanged(position);

    }
}
