/*
 * Lists live seats so one can be picked for a PK. Occupied seats show nickname, avatar and a
 * checkbox bound to the seat's select flag, while empty seats show placeholders and are disabled.
 * Row taps go to SeatClickListener, which reads the package-private seats, currentUser and
 * seatListener fields to toggle selection and report a choice. selectSeat records an index and
 * clears every select flag, and getSelectedIndex returns the last index recorded. Selection state
 * lives in the LiveSeatB objects of the list passed in, not in the adapter.
 */
package com.app.chatRoom.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.chatRoom.views.seat.SeatSelectController;
import com.app.chatroomwidget.R;
import com.app.controller.ControllerHub2;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;

import java.util.List;

/**
 * Description : pk 选择 座位hangadapter
 */
public class PkSeatAdapter extends RecyclerView.Adapter {
    private ImageLoadPresenter imageLoader;
    List<LiveSeatB> seats;
    SeatSelectController.SeatListener seatListener;
    /**
     * Fetched once at construction; SeatClickListener compares seat user ids against its id to
     * spot the user's own seat.
     */
    UserDetailP currentUser;
    //已经选中的座位
    private LiveSeatB selectedSeat = null;
    /**
     * Stays 0 until selectSeat records another index.
     */
    private int selectedIndex;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSeatViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSeatViewHolder((SeatViewHolder) holder, position);
    }

    public PkSeatAdapter(List<LiveSeatB> data, SeatSelectController.SeatListener listener) {
        seats = data;
        seatListener = listener;
        imageLoader = new ImageLoadPresenter(R.drawable.avatar_default_round);
        // The current user is read once here, so a later change of user is not seen by this
        // adapter.
        currentUser = ControllerHub2.getChatManager().getUserDetail();
    }

    public SeatViewHolder createSeatViewHolder(ViewGroup parent, int position) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pk_pop_seat, parent, false);
        SeatViewHolder viewHolder = new SeatViewHolder(v);
        return viewHolder;
    }

    public void bindSeatViewHolder(final SeatViewHolder holder, int position) {
        LiveSeatB seat = seats.get(position);
        //有人的状态
        if (seat.getUser_id() > 0) {
            holder.checkBox.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(seat.getNickname())) {
                holder.nameText.setText(seat.getNickname());
            } else {
                holder.nameText.setText("");
            }
            if (!TextUtils.isEmpty(seat.getAvatar_small_url())) {
                // The seat background drawable is the fallback both while loading and when no
                // avatar URL is present.
                imageLoader.displayImage(seat.getAvatar_small_url(), holder.avatar, R.drawable.icon_particle_item_seat_bg);
            } else {
                holder.avatar.setImageResource(R.drawable.icon_particle_item_seat_bg);
            }

        } else {    //没人的状态
            holder.checkBox.setVisibility(View.GONE);
            holder.avatar.setImageResource(R.drawable.icon_particle_item_seat_bg);
            holder.nameText.setText("");
        }
        // A disabled row ignores taps, so only occupied seats reach SeatClickListener.
        if (seat.getUser_id() > 0) {
            holder.itemView.setEnabled(true);
        } else {
            holder.itemView.setEnabled(false);
        }
        // The checkbox is reset from the model on every bind so a reused row never keeps another
        // seat's check mark.
        holder.checkBox.setChecked(seat.isSelect());
        holder.itemView.setOnClickListener(new SeatClickListener(this, seat));
    }

    // 记录座位序号并清除所有选中状态
    public void selectSeat(int seatIndex) {
        if (selectedIndex != seatIndex) {
            selectedIndex = seatIndex;
        }
        selectedSeat = null;
        // Only rows whose flag was set are redrawn; for example, if seats 2 and 5 were selected,
        // both flags are cleared and only rows 2 and 5 are notified.
        for (int i = 0; i < seats.size(); i++) {
            if (seats.get(i).isSelect()) {
                seats.get(i).setSelect(false);
                notifyItemChanged(i);
            }
        }
    }
    public int getSelectedIndex() {
        return selectedIndex;
    }

    class SeatViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private TextView nameText;
        private CheckBox checkBox;

        public SeatViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.img_avatar);
            nameText = (TextView) itemView.findViewById(R.id.tv_username);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_seat_check_status);
        }
    }

    @Override
    public int getItemCount() {
        return seats.size();
    }
}
