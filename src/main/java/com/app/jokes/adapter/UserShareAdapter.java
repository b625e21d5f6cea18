/*
 * Lists users as selectable share targets in a RecyclerView, reusing the group list's row layout
 * with an avatar, a nickname and a selected marker. It keeps and changes the list given to the
 * constructor. setData clears that list while the ShareTargetPresenter reports loading, then
 * appends every new user without filtering. Taps reach the OnUserShareSelectListener through
 * UserShareClickListener with the bound position.
 */
package com.app.jokes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jokes.feed.ShareTargetPresenter;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.example.funnyjokeprojects.R;

import java.util.List;

public class UserShareAdapter extends RecyclerView.Adapter<UserShareAdapter.UserShareViewHolder> {

    public interface OnUserShareSelectListener {
        void onUserSelect(int position);
    }

    private ImageLoadPresenter imageLoader = new ImageLoadPresenter(0);

    Context context;
    ShareTargetPresenter loginChecker;
    List<UserSimpleB> users;
    /**
     * Must be set through setOnSelectListener before a row can be tapped, because the click
     * listener does not check for null.
     */
    public OnUserShareSelectListener listener;

    public UserShareAdapter(Context context, List<UserSimpleB> users, ShareTargetPresenter loginChecker) {
        this.context = context;
        this.users = users;
        this.loginChecker = loginChecker;
    }

    @Override
    public UserShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_info, parent, false);
        return new UserShareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserShareViewHolder holder, final int position) {
        UserSimpleB user = users.get(position);
        if (user == null) {
            return;
        }

        // An empty avatar URL or nickname leaves those views untouched.
        if (!TextUtils.isEmpty(user.getAvatar_100x100_url())) {
            imageLoader.displayImage(user.getAvatar_100x100_url(), holder.avatarView);
        }
        if (!TextUtils.isEmpty(user.getNickname())) {
            holder.nameView.setText(user.getNickname());
        }
        // The selected state follows the user's isSeletor flag on every bind.
        if (user.isSeletor()) {
            holder.selectView.setSelected(true);
        } else {
            holder.selectView.setSelected(false);
        }
        // A new click listener is made on each bind and holds the position of that bind.
        holder.itemView.setOnClickListener(new UserShareClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class UserShareViewHolder extends RecyclerView.ViewHolder {

        private ImageView selectView;
        private CircleImageView avatarView;
        private TextView nameView;

        public UserShareViewHolder(View itemView) {
            super(itemView);
            selectView = (ImageView) itemView.findViewById(R.id.img_seletor_share);
            avatarView = (CircleImageView) itemView.findViewById(R.id.img_share_avatar);
            nameView = (TextView) itemView.findViewById(R.id.txt_share_name);
        }
    }

    public void setData(List<UserSimpleB> data) {
        // Without the loading flag, data is appended after the current users; data must be
        // non-null.
        if (loginChecker.isLoading() && null != users && users.size() > 0) {
            users.clear();
        }
        users.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnSelectListener(OnUserShareSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list, so callers see the adapter's contents and can change them.
     */
    public List<UserSimpleB> getUsers() {
        return users;
    }
}
