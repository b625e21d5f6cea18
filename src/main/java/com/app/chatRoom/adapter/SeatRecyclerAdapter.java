/*
 * RecyclerView version of SeatListAdapter: binds every LiveSeatB in the list to a row with an
 * avatar, a nickname and a check box. onCreateViewHolder and onBindViewHolder forward to
 * createSeatViewHolder and bindSeat. bindSeat sets every view for both occupied and empty seats,
 * so recycled rows carry nothing over. Each bind attaches a SeatSelectListener that toggles the
 * seat's flag and reports the seat to the PkView in the package-visible listener field.
 * selectedPosition decides which avatars are disabled.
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

public class SeatRecyclerAdapter extends RecyclerView.Adapter<SeatRecyclerAdapter.SeatViewHolder> {

    class SeatViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatarView;
        private CheckBox checkView;
        private TextView nameView;

        public SeatViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.img_avatar);
            checkView = (CheckBox) itemView.findViewById(R.id.cb_seat_check_status);
            nameView = (TextView) itemView.findViewById(R.id.tv_username);
        }
    }

    private ImageLoadPresenter imageLoader;
    private int selectedPosition;
    private List<LiveSeatB> seats;

    /**
     * Package-visible so SeatSelectListener can call updatePkSeat through the adapter.
     */
    PkView listener;

    public SeatRecyclerAdapter(List<LiveSeatB> seats, PkView listener) {
        this.seats = seats;
        this.imageLoader = new ImageLoadPresenter(R.drawable.img_load_default);
        this.listener = listener;
    }


    public SeatViewHolder createSeatViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pk_pop_seat, parent, false);
        return new SeatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SeatViewHolder holder, int position) {
        bindSeat(holder, position);
    }

    @Override
    public SeatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSeatViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size; a null list gives no rows.
        return seats == null ? 0 : seats.size();
    }

    /**
     * This setter does not notify the adapter, so rows already on screen keep their enabled state
     * until they are bound again.
     */
    public void setSelectedPosition(int selectedPosition) {
        if(this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
    }

    public void bindSeat(SeatViewHolder holder, final int position) {
        final LiveSeatB seat = seats.get(position);
        // A positive user id marks an occupied seat; 0 or below shows the empty-seat icon, a blank
        // name and a hidden check box.
        if(seat.getUser_id() > 0) {
            // 显示multi-selector
            holder.checkView.setVisibility(View.VISIBLE);

            // 显示用户名
            if(!TextUtils.isEmpty(seat.getNickname())) {
                holder.nameView.setText(seat.getNickname());
            } else {
                holder.nameView.setText("");
            }

            // 显示用户头像
            if(!TextUtils.isEmpty(seat.getAvatar_100x100_url())) {
                // The 100x100 URL is tried first, then the small one, then the free-seat icon. For
                // example, an empty 100x100 URL with a small URL set loads the small URL.
                imageLoader.displayImage(seat.getAvatar_100x100_url(), holder.avatarView, R.drawable.icon_pk_seat_free);
            } else if(!TextUtils.isEmpty(seat.getAvatar_small_url())) {
                imageLoader.displayImage(seat.getAvatar_small_url(), holder.avatarView, R.drawable.icon_pk_seat_free);
            } else {
                holder.avatarView.setImageResource(R.drawable.icon_pk_seat_free);
            }
        } else {
            // 隐藏multi-selector
            holder.checkView.setVisibility(View.GONE);

            // 显示头像类型的空麦标识
            holder.avatarView.setImageResource(R.drawable.icon_pk_seat_free);
            // 显示麦位用户名为空白
            holder.nameView.setText("");
        }

        // 判断是否可以点击
        if(seat.getUser_id() > 0 && seat.getUser_id() != selectedPosition) {
            // Enabled only for occupied seats whose user id differs from selectedPosition, so the
            // seat whose id equals it cannot be toggled.
            holder.avatarView.setEnabled(true);
        } else {
            holder.avatarView.setEnabled(false);
        }

        // 多选框选择状态显示
        holder.checkView.setChecked(seat.isSelect());

        // 选择点击事件
        holder.avatarView.setOnClickListener(new SeatSelectListener(this, seat));
    }
}
