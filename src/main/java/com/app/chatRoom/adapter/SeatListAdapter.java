/*
 * ListView adapter that renders each LiveSeatB as a row with an avatar, a nickname and a check
 * box. getView reuses recycled rows through a SeatListViewHolder kept in the view tag. It fills
 * occupied and empty seats differently and attaches a SeatListSelectListener to the avatar. That
 * listener toggles the seat's flag and passes the seat to the PkView in the package-visible
 * listener field. This adapter itself does not redraw on a click. selectedPosition is compared
 * with user ids to enable or disable avatars.
 */
package com.app.chatRoom.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.chatRoom.view.PkView;
import com.app.chatroomwidget.R;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;

import java.util.List;

public class SeatListAdapter extends BaseAdapter {

    class SeatListViewHolder {
        private CircleImageView avatarView;
        private CheckBox checkView;
        private TextView nameView;
    }

    private ImageLoadPresenter imageLoader;
    /**
     * Package-visible so SeatListSelectListener can reach the PkView through the adapter.
     */
    PkView listener;
    private int selectedPosition;

    private List<LiveSeatB> seats;

    public SeatListAdapter(List<LiveSeatB> seats, PkView listener) {
        this.seats = seats;
        this.listener = listener;

        imageLoader = new ImageLoadPresenter(R.drawable.img_load_default);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Redraws all rows only when the value actually changes, since every row's enabled check reads
     * it.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is not called in that case.
        return seats == null ? 0 : seats.size();
    }

    @Override
    public Object getItem(int position) {
        return seats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LiveSeatB seat = seats.get(position);

        SeatListViewHolder holder;
        // A null convertView means there is no recycled row to reuse. In that case the row is
        // inflated and its child views are cached in a holder stored as the tag. Otherwise the
        // cached holder is reused and no view lookup is repeated.
        if (convertView == null) {
            holder = new SeatListViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pk_pop_seat,
                    parent, false);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.img_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_username);
            holder.checkView = (CheckBox) convertView.findViewById(R.id.cb_seat_check_status);

            convertView.setTag(holder);
        } else {
            holder = (SeatListViewHolder) convertView.getTag();
        }

        // Only a positive user id counts as occupied. An id of 0 or below gets the empty-seat
        // icon, a blank name and a hidden check box. Both branches set all three views, so a
        // recycled row keeps nothing from its previous seat.
        if (seat.getUser_id() > 0) {
            // 显示multi-selector
            holder.checkView.setVisibility(View.VISIBLE);

            // 显示用户名
            if (!TextUtils.isEmpty(seat.getNickname())) {
                holder.nameView.setText(seat.getNickname());
            } else {
                holder.nameView.setText("");
            }

            // 显示用户头像
            if (!TextUtils.isEmpty(seat.getAvatar_small_url())) {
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
        if (seat.getUser_id() > 0 && seat.getUser_id() != selectedPosition) {
            // For example, with selectedPosition 42, a seat with id 42 or 0 stays disabled, while
            // id 17 is clickable.
            holder.avatarView.setEnabled(true);
        } else {
            holder.avatarView.setEnabled(false);
        }

        // 多选框选择状态显示
        holder.checkView.setChecked(seat.isSelect());

        // 选择点击事件
        holder.avatarView.setOnClickListener(new SeatListSelectListener(this, seat));

        return convertView;
    }
}
