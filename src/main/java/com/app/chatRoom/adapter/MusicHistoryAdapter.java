/*
 * Shows the search history list held by the FRuntimeData singleton in a RecyclerView. The adapter
 * keeps no data of its own, so the item count and row text are read from that shared list on every
 * call. Each bound row gets two listeners that capture its position: tapping the name sends that
 * history entry to the presenter's searchKeyword, and tapping the delete icon sends the position
 * to removeMusic. After the shared list changes, a notify call on this adapter is what brings rows
 * and count back in line with it.
 */
package com.app.chatRoom.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.chatRoom.presenter.MusicSearchPresenter;
import com.app.chatroomwidget.R;
import com.app.model.FRuntimeData;

public class MusicHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Package-private so both history listeners can reach the presenter.
     */
    MusicSearchPresenter musicListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHistoryViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHistoryViewHolder((HistoryViewHolder) holder, position);
    }

    public MusicHistoryAdapter(MusicSearchPresenter listener) {
        musicListener = listener;
    }

    /**
     * The second parameter actually receives the view type from onCreateViewHolder; there is only
     * one row layout, so it is not read.
     */
    public HistoryViewHolder createHistoryViewHolder(ViewGroup parent, int position) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_music_history, parent, false);
        HistoryViewHolder viewHolder = new HistoryViewHolder(v);
        return viewHolder;
    }

    public void bindHistoryViewHolder(HistoryViewHolder holder, int position) {
        // The text and both listeners use the position at bind time; rows that are not rebound
        // after the list changes keep their old positions.
        holder.nameText.setText(FRuntimeData.getInstance().getList_history().get(position));
        //点击名称
        holder.nameText.setOnClickListener(new HistoryItemClickListener(this, position));
        //删除
        holder.deleteIcon.setOnClickListener(new HistoryDeleteClickListener(this, position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView deleteIcon;
        private TextView nameText;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            deleteIcon = (ImageView) itemView.findViewById(R.id.img_delete);
            nameText = (TextView) itemView.findViewById(R.id.tv_history_name);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes live from the singleton each time, so it follows any change to that
        // list.
        FRuntimeData.getInstance().getList_history();
        return FRuntimeData.getInstance().getList_history().size();
    }
}
