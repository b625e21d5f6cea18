/*
 * Lists gift quantity choices from GiftNumInfo in a RecyclerView, each row showing a description
 * and a count. A tapped row is reported to a GiftNumView through GiftNumClickListener. The
 * optional style decides whether rows get the black rounded background.
 */
package com.app.chatRoom.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.chatRoom.view.GiftNumView;
import com.app.chatroomwidget.R;
import com.app.model.protocol.bean.GiftNumInfo;

import java.util.List;

public class GiftNumAdapter extends RecyclerView.Adapter<GiftNumAdapter.GiftNumHolder> {

    List<GiftNumInfo> infos;
    GiftNumView listener;
    /**
     * Left at 0 by the two-argument constructor; with 0 each bound row gets
     * shape_bg_black_radius_4, and any other value keeps the background from the layout.
     */
    private int style = 0;

    public GiftNumAdapter(List<GiftNumInfo> infos, GiftNumView listener) {
        this.infos = infos;
        this.listener = listener;
    }

    public GiftNumAdapter(List<GiftNumInfo> infos, GiftNumView listener, int style) {
        this.infos = infos;
        this.listener = listener;
        this.style = style;
    }

    @Override
    public GiftNumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_gift_num, parent, false);
        return new GiftNumHolder(view);
    }

    @Override
    public void onBindViewHolder(GiftNumHolder holder, int position) {
        final GiftNumInfo info = infos.get(position);
        // Only style 0 sets a background here; for other styles nothing is reset on a reused row.
        if (style == 0) {
            holder.background.setBackgroundResource(R.drawable.shape_bg_black_radius_4);
        }
        holder.descText.setText(info.des);
        // Appending an empty string shows the count as text, e.g. 10 appears as "10".
        holder.numText.setText(info.num + "");
        // A new listener on each bind carries the GiftNumInfo for this position, so a reused row
        // reports its current choice.
        holder.itemView.setOnClickListener(new GiftNumClickListener(this, info));

    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    /**
     * Finds the description, count and background views once per inflated row, so binding only
     * sets values.
     */
    class GiftNumHolder extends RecyclerView.ViewHolder {
        private TextView descText;
        private TextView numText;
        private View background;

        public GiftNumHolder(View itemView) {
            super(itemView);
            descText = (TextView) itemView.findViewById(R.id.tv_num_des);
            numText = (TextView) itemView.findViewById(R.id.tv_gift_num);
            background = itemView.findViewById(R.id.pop_item_bg);
        }
    }
}
