/*
 * Binds LiveSeatB seats into RecyclerView rows, each showing an avatar, a nickname and a check box
 * for the seat's select flag. onCreateViewHolder and onBindViewHolder just forward to
 * createSeatViewHolder and bindSeat. Each bind attaches a PkSeatClickListener to the avatar. That
 * listener toggles the flag and calls notifyItemChanged, so bindSeat redraws the box.
 * selectedPosition is compared with each seat's user id to decide which avatars accept clicks.
 */
package com.app.chatRoom.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.chatRoom.view.PkView;
import com.app.chatroomwidget.R;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;

import java.util.List;

public class PkSeatRecyclerAdapter extends RecyclerView.Adapter<PkSeatRecyclerAdapter.PkSeatViewHolder> {

    class PkSeatViewHolder extends RecyclerView.ViewHolder {
        // 麦序头像
        private CircleImageView avatarView;
        // 麦序名字
        private TextView nameView;
        // 麦位选中状态
        private CheckBox checkView;

        public PkSeatViewHolder(View itemView) {
            super(itemView);

            avatarView = (CircleImageView) itemView.findViewById(R.id.img_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_username);
            checkView = (CheckBox) itemView.findViewById(R.id.cb_seat_check_status);
        }
    }

    private List<LiveSeatB> seats;
    private ImageLoadPresenter imageLoader;
    private PkView listener;
    // 被邀请者的ID
    private int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Setting the current value again does nothing. A new value redraws every row, because each
     * row's enabled check depends on it.
     */
    public void setSelectedPosition(int selectedPosition) {
        if(this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    public PkSeatRecyclerAdapter(List<LiveSeatB> seats, PkView listener) {
        this.seats = seats;
        this.listener = listener;
        imageLoader = new ImageLoadPresenter(R.drawable.img_load_default);
    }

    @Override
    public PkSeatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSeatViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PkSeatViewHolder holder, int position) {
        bindSeat(holder, position);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at eight, whatever the list's size. bindSeat therefore reads
        // positions 0 to 7, so the list must hold at least eight seats.
        return 8;
    }

    public PkSeatViewHolder createSeatViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pk_pop_seat, parent, false);
        return new PkSeatViewHolder(view);
    }

    public void bindSeat(PkSeatViewHolder holder, final int position) {
        final LiveSeatB seat = seats.get(position);
        // Only a user id of exactly 0 hides the check box; any other id, including a negative one,
        // shows it.
        if(seat.getUser_id() == 0) {
            holder.checkView.setVisibility(View.GONE);
        } else {
            holder.checkView.setVisibility(View.VISIBLE);
        }

        // avatar
        if(!TextUtils.isEmpty(seat.getAvatar_small_url())) {
            // The free-seat icon is passed as the fallback image for this load.
            imageLoader.displayImage(seat.getAvatar_small_url(), holder.avatarView, R.drawable.icon_pk_seat_free);
        } else {
            holder.avatarView.setImageResource(R.drawable.icon_pk_seat_free);
        }

        // name
        if(!TextUtils.isEmpty(seat.getNickname())) {
            holder.nameView.setText(seat.getNickname());
        } else {
            holder.nameView.setText("");
        }

        // Clickable only when the user id is positive and differs from selectedPosition. For
        // example, with selectedPosition 42, seats with id 42 or 0 are disabled and id 17 is
        // enabled.
        if(seat.getUser_id() > 0 && seat.getUser_id() != selectedPosition) {
            holder.avatarView.setEnabled(true);
        } else {
            holder.avatarView.setEnabled(false);
        }

        holder.checkView.setChecked(seat.isSelect());

        // A new listener is made on every bind, so a recycled row never keeps the previous seat's
        // listener.
        holder.avatarView.setOnClickListener(new PkSeatClickListener(this, seat, position));
    }

}
