/*
 * Lists seat holders from LiveSeatB as gift recipients, each with an avatar, a nickname and a
 * check mark shown while the seat is selected. Selection lives in each bean's select flag.
 * selectAll, selectByUserId, clearSelection and addSelectedSeat change those flags and notify, so
 * rebinding shows them, and getSelectedSeats reads them back. Taps go to a
 * RecipientSeatClickListener, which is given this adapter, the bean and its position.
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
import com.app.model.protocol.bean.LiveSeatB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SeatAdapter extends RecyclerView.Adapter<SeatAdapter.SeatHolder> {

    private List<LiveSeatB> seats;

    private ImageLoadPresenter imageLoader;
    /**
     * 0 stands for no user; selectByUserId then deselects every seat.
     */
    private int selectedUserId = 0;
    ImageView selectIndicator;

    public SeatAdapter(List<LiveSeatB> seats, ImageView selectIndicator) {
        this.seats = seats;
        this.selectIndicator = selectIndicator;
        this.imageLoader = new ImageLoadPresenter(R.drawable.img_load_default);
    }

    /**
     * Empties the held list and leaves only the given seat in that same list object.
     */
    public void addSeat(LiveSeatB bean) {
        if (seats != null) {
            seats.clear();
        }
        seats.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Empties the previously held list before switching to the new one, so any other code holding
     * the old list sees it empty.
     */
    public void setSeats(List<LiveSeatB> seats) {
        this.seats.clear();
        this.seats = seats;
        notifyDataSetChanged();
    }

    @Override
    public SeatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_sendgift_user, parent, false);
        return new SeatHolder(view);
    }

    @Override
    public void onBindViewHolder(SeatHolder holder, int position) {
        LiveSeatB bean = seats.get(position);
        // The check mark follows the bean's select flag; GONE also removes the space it would
        // take.
        if (bean.isSelect()) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // Without an avatar URL the default image is set explicitly, so a reused row does not keep
        // the previous avatar.
        if (!TextUtils.isEmpty(bean.getAvatar_small_url())) {
            imageLoader.displayImage(bean.getAvatar_small_url(), holder.avatar, R.drawable.img_load_default);
        } else {
            holder.avatar.setImageResource(R.drawable.img_load_default);
        }
        if (!TextUtils.isEmpty(bean.getNickname())) {
            holder.nameText.setText(bean.getNickname());
        }

        holder.itemView.setOnClickListener(new RecipientSeatClickListener(this,bean,position));


    }

    @Override
    public int getItemCount() {
        return seats.size();
    }

    /**
     * Returns a new list, empty rather than null when nothing matches, of seats that are selected
     * and have a positive receive_gift_uid; a selected seat whose uid is 0 is left out.
     */
    public List<LiveSeatB> getSelectedSeats() {
        List<LiveSeatB> beans = new ArrayList<>();

        if (seats != null) {
            for (int i = 0; i < seats.size(); i++) {

                if (seats.get(i).isSelect() && seats.get(i).getReceive_gift_uid() > 0) {
                    beans.add(seats.get(i));
                }
            }

        }
        return beans;
    }

    /**
     * Clears the select flag on selected seats and rebinds only the rows whose flag changed.
     */
    final void clearSelection() {
        if (seats != null) {
            for (int i = 0; i < seats.size(); i++) {
                if (seats.get(i).isSelect()) {
                    seats.get(i).setSelect(false);
                    notifyItemChanged(i);
                }
            }
        }
    }


    class SeatHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private TextView nameText;
        private View checkBox;


        public SeatHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.img_avatar);
            nameText = (TextView) itemView.findViewById(R.id.tv_username);
            checkBox = itemView.findViewById(R.id.cb_send_user);
        }
    }

    public int getSelectedUserId() {
        return selectedUserId;
    }

    public void setSelectedUserId(int selectedUserId) {
        this.selectedUserId = selectedUserId;
    }

    /**
     * Sets every seat's flag and rebinds the whole list once rather than per row.
     */
    public void selectAll() {
        if (seats != null) {
            for (int i=0; i<seats.size();i++){
                seats.get(i).setSelect(true);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Selects each seat whose user id equals selectedUserId and deselects the rest. With
     * selectedUserId 42 and seats for users 7 and 42, only the second is selected; with 0, none
     * is.
     */
    public void selectByUserId() {
        if (seats != null) {
            for (int i = 0; i < seats.size(); i++) {
                if (seats.get(i).getUser_id() == selectedUserId&&selectedUserId!=0) {
                    seats.get(i).setSelect(true);
                } else {
                    seats.get(i).setSelect(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Puts the seat, marked selected, at the front and keeps the other seats after it in their
     * order. The LinkedHashSet drops any later entry equal to it, so seats [A, B] plus B become
     * [B, A].
     */
    public void addSelectedSeat(LiveSeatB seat){
        Set<LiveSeatB> set = new LinkedHashSet<LiveSeatB>();
        seat.setSelect(true);
        set.add(seat);
        if (seats!=null){
            set.addAll(seats);
        }
        // The set already holds the references, so clearing the list before refilling it keeps
        // every seat.
        seats.clear();
        seats.addAll(set);
        notifyDataSetChanged();
      }


}
