/*
 * Shows a horizontal row of users from a list the caller owns and keeps adding to. Count and
 * binding read that list directly, so the caller must notify the adapter after each change. A tap
 * on a row goes through UserClickListener to the optional OnUserClickListener set with
 * setListener.
 */
package com.app.yuewangame.game.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.kakazhibo.main.R;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserHolder> {
    /**
     * The caller's list, not a copy; it must not be null, since getItemCount and bindUser read it
     * directly.
     */
    private List<UserSimpleB> users;
    private ImageLoadPresenter imageLoader;
    /**
     * Package-private so UserClickListener can read it at tap time; while it is null, taps do
     * nothing.
     */
    OnUserClickListener listener;

    public void setListener(OnUserClickListener listener) {
        this.listener = listener;
    }

    public UserAdapter(List<UserSimpleB> users) {
        this.users = users;

        imageLoader = new ImageLoadPresenter(0);
    }

    public UserHolder createUserHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's own context and without attaching, leaving attachment to
        // RecyclerView.
        return new UserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_list, parent, false));
    }

    public void bindUser(UserHolder holder, int position) {
        UserSimpleB user = users.get(position);
        // Empty avatar, nickname or distance fields are reset to the default avatar or empty text,
        // so a recycled holder does not keep its earlier values.
        if (!TextUtils.isEmpty(user.getAvatar_small_url())) {
            imageLoader.displayImage(user.getAvatar_small_url(), holder.avatar, com.app.hx.R.drawable.avatar_default_round);
        } else {
            holder.avatar.setImageResource(com.app.hx.R.drawable.avatar_default_round);
        }
        if (!TextUtils.isEmpty(user.getNickname())) {
            holder.nicknameText.setText(user.getNickname());
        } else {
            holder.nicknameText.setText("");
        }
        if (!TextUtils.isEmpty(user.getDistance())) {
            holder.distanceText.setText(user.getDistance());
        } else {
            holder.distanceText.setText("");
        }
        // The listener is bound to the inner container rather than itemView, and a new one holds
        // this bind's user.
        holder.container.setOnClickListener(new UserClickListener(this, user));
    }

    @Override
    public void onBindViewHolder(UserHolder holder, int position) {
        bindUser(holder, position);
    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUserHolder(parent,viewType);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Inner, non-static holder that finds the container, avatar, nickname and distance views once
     * per row.
     */
    class UserHolder
            extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView nicknameText, distanceText;
        LinearLayout container;

        public UserHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_item);
            avatar = (CircleImageView) itemView.findViewById(com.app.hx.R.id.img_head);
            nicknameText = (TextView) itemView.findViewById(com.app.hx.R.id.tv_name);
            distanceText = (TextView) itemView.findViewById(R.id.tv_distance);
        }
    }

    /**
     * Callback for a tapped row; it receives the UserSimpleB that row was last bound to.
     */
    public interface OnUserClickListener {
        void onClick(UserSimpleB user);
    }
}
