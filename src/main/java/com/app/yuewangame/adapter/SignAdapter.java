/*
 * Shows sign-in days in a RecyclerView, one cell per SignDayInfoB with a day number, a status icon
 * and a background. Each cell is a seventh of the parent's width. A status of 3 makes the
 * background clickable and sends taps to SignClickListener, which hands the day to the
 * SignPresenter. A status of 1 shows an opened box and turns clicks off.
 */
package com.app.yuewangame.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.model.protocol.bean.SignDayInfoB;
import com.app.yuewangame.presenter.SignPresenter;
import com.kakazhibo.main.R;

import java.util.List;

public class SignAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference; when it is null the adapter shows no cells.
     */
    private List<SignDayInfoB> days;
    SignPresenter presenter;

    class SignViewHolder extends RecyclerView.ViewHolder {
        private View background;
        private ImageView statusIcon;
        private TextView dayText;

        public SignViewHolder(View itemView) {
            super(itemView);
            this.background = itemView.findViewById(R.id.img_sign_item_bg);
            this.statusIcon = (ImageView) itemView.findViewById(R.id.img_sign_status);
            this.dayText = (TextView) itemView.findViewById(R.id.tv_day);
        }
    }

    public SignAdapter(List<SignDayInfoB> days, SignPresenter presenter) {
        this.days = days;
        this.presenter = presenter;
    }

    public SignViewHolder createSignViewHolder(ViewGroup parent, int viewType) {
        View signView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign, parent, false);
        // Starts from the inflated layout params so the height from the layout is kept. With a 700
        // px parent, each cell is 100 px wide.
        ViewGroup.LayoutParams layoutParams = signView.getLayoutParams();
        // Seven days fit in one row
        layoutParams.width = parent.getWidth() / 7;
        signView.setLayoutParams(layoutParams);
        return new SignViewHolder(signView);
    }

    public void bindSignViewHolder(SignViewHolder signViewHolder, int position) {
        SignDayInfoB sign = this.days.get(position);
        signViewHolder.dayText.setText(String.valueOf(sign.getDay()));
        if (sign.getSign_in_status() == 1) {
            signViewHolder.statusIcon.setImageResource(R.drawable.icon_day_sing_box_open);
            signViewHolder.background.setSelected(true);
            // The listener is cleared because a recycled holder may still have a status-3 listener
            // from another day.
            signViewHolder.background.setOnClickListener(null);
            signViewHolder.background.setClickable(false);
        } else if (sign.getSign_in_status() == 3) {
            signViewHolder.statusIcon.setImageResource(R.drawable.icon_sign_agin);
            signViewHolder.background.setClickable(true);
            // A new listener is made on each bind so it holds this cell's day.
            signViewHolder.background.setOnClickListener(new SignClickListener(this, sign));
        } else {
            // Any status other than 1 or 3 gets the closed box, unselected and not clickable.
            signViewHolder.statusIcon.setImageResource(R.drawable.icon_day_sing_box);
            signViewHolder.background.setClickable(false);
            signViewHolder.background.setSelected(false);
            signViewHolder.statusIcon.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return this.days != null ? this.days.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSignViewHolder((SignViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSignViewHolder(parent, viewType);
    }
}
