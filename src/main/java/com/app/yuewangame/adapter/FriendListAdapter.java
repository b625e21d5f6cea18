/*
 * Lists friend entries with avatar, nickname, an optional self-introduction and a friend-status
 * indicator, and lets the user send a friend request from a row. getView binds each UserSimpleB.
 * The adapter itself handles action-button clicks: it asks FriendListPresenter to add the friend
 * and updates the row at once. A row click goes to FriendItemClickListener, which opens the
 * details screen through the navigator. The refresh and load-more hooks call the presenter, whose
 * results arrive through setData, and markFriendAdded updates a record's status from a callback.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.form.UserForm;
import com.app.hx.R;
import com.app.model.protocol.UserP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.app.widget.ListAdapterBase;
import com.app.yuewangame.DetailsActivity;
import com.app.yuewangame.callback.UserView;
import com.app.yuewangame.presenter.FriendListPresenter;

public class FriendListAdapter extends ListAdapterBase<UserSimpleB> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private ImageLoadPresenter imageLoader;
    private FriendListPresenter friendPresenter;
    private ListView listView;
    /**
     * Package-private so that FriendItemClickListener can use it for navigation.
     */
    UserView navigator;

    public FriendListAdapter(Context context, UserView navigator, FriendListPresenter friendPresenter, ListView listView) {
        super(listView);
        this.context = context;
        this.navigator = navigator;
        this.friendPresenter = friendPresenter;
        this.listView = listView;
        imageLoader = new ImageLoadPresenter(R.drawable.avatar_default_round);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Caches a row's child views and is kept in the row's tag.
     */
    private class FriendViewHolder {
        private CircleImageView avatarView;
        private TextView nameView;
        private TextView introduceView;
        private TextView stateView;
        private TextView actionView;
    }

    @Override
    public View getView(final int position, View convertVoew, ViewGroup parent) {
        FriendViewHolder viewHolder;
        // Only a newly inflated row gets the holder and, on the action view, a keyed tag holding
        // that holder, so onClick can reach the whole row from the clicked button. The plain tag
        // on the same view is a separate slot and is set on every bind.
        if (convertVoew == null) {
            viewHolder = new FriendViewHolder();
            convertVoew = inflater.inflate(com.kakazhibo.main.R.layout.item_newfriend_list, parent, false);
            viewHolder.avatarView = (CircleImageView) convertVoew.findViewById(com.kakazhibo.main.R.id.friend_user_avatar);
            viewHolder.nameView = (TextView) convertVoew.findViewById(com.kakazhibo.main.R.id.friend_user_name);
            viewHolder.introduceView = (TextView) convertVoew.findViewById(com.kakazhibo.main.R.id.friend_user_introduce);
            viewHolder.stateView = (TextView) convertVoew.findViewById(com.kakazhibo.main.R.id.txt_friend_state1);
            viewHolder.actionView = (TextView) convertVoew.findViewById(com.kakazhibo.main.R.id.txt_friend_state2);
            convertVoew.setTag(viewHolder);
            viewHolder.actionView.setTag(com.kakazhibo.main.R.id.tag_position, viewHolder);
            viewHolder.actionView.setOnClickListener(this);
        } else {
            viewHolder = (FriendViewHolder) convertVoew.getTag();
        }
        final UserSimpleB friend = getItemAt(position);
        viewHolder.nameView.setText(friend.getNickname());
        // A null or empty introduction hides the line entirely instead of leaving a blank gap.
        if (!TextUtils.isEmpty(friend.getSelf_introduce())) {
            viewHolder.introduceView.setText(friend.getSelf_introduce());
            viewHolder.introduceView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.introduceView.setVisibility(View.GONE);
        }
        imageLoader.displayImage(friend.getAvatar_small_url(), viewHolder.avatarView, null);
        // The state view starts hidden. friend_status 1 then shows the added text and color, 2
        // shows the waiting text and color, and any other value keeps it hidden. Every branch sets
        // visibility because the view may be recycled from a row in another state.
        viewHolder.stateView.setVisibility(View.GONE);
        if (friend.getFriend_status() == 1) {
            viewHolder.stateView.setVisibility(View.VISIBLE);
            viewHolder.stateView.setText(context.getString(com.kakazhibo.main.R.string.state_newfriend_added));
            viewHolder.stateView.setTextColor(context.getResources().getColor(com.kakazhibo.main.R.color.color_state_newfriend_added));
        } else if (friend.getFriend_status() == 2) {
            viewHolder.stateView.setVisibility(View.VISIBLE);
            viewHolder.stateView.setText(context.getString(com.kakazhibo.main.R.string.state_newfriend_waiting));
            viewHolder.stateView.setTextColor(context.getResources().getColor(com.kakazhibo.main.R.color.color_state_newfriend_waiting));
        } else {
            viewHolder.stateView.setVisibility(View.GONE);
        }
        // Only status 3 shows the action button and wires it to this adapter. For every other
        // status the button is hidden and its listener removed, so a hidden button cannot fire.
        if (friend.getFriend_status() == 3) {
            viewHolder.actionView.setVisibility(View.VISIBLE);
            viewHolder.actionView.setOnClickListener(this);
        } else {
            viewHolder.actionView.setVisibility(View.GONE);
            viewHolder.actionView.setOnClickListener(null);
        }
        // The position is rewritten on each bind because a recycled row now stands at another
        // index, and onClick reads it to find the record.
        viewHolder.actionView.setTag(position);
        // A new listener on each bind ties the row click to the current friend.
        convertVoew.setOnClickListener(new FriendItemClickListener(this,friend));
        return convertVoew;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.kakazhibo.main.R.id.ll_parent_id:
                UserSimpleB friend = getItemAt(((Integer) view.getTag(com.kakazhibo.main.R.id.tag_position)).intValue());
                UserForm form = new UserForm();
                form.user_id = friend.getId();
                navigator.goTo(DetailsActivity.class, form);
                break;
            // For the action button, the position comes from the plain tag and the request goes to
            // the presenter. The record is then marked 1 locally so the row changes before any
            // reply. The holder from the keyed tag is redrawn by the same rules as in getView.
            // With status now 1, the added text shows and the button hides with its listener
            // removed, so a second tap cannot send another request.
            case com.kakazhibo.main.R.id.txt_friend_state2:
                Integer pos = (Integer) view.getTag();
                UserSimpleB friend1 = getItemAt(pos);
                friendPresenter.addFriend(friend1.getId(), pos);
                friend1.setFriend_status(1);
                FriendViewHolder holder = (FriendViewHolder) view.getTag(com.kakazhibo.main.R.id.tag_position);
                holder.stateView.setVisibility(View.GONE);
                if (friend1.getFriend_status() == 1) {
                    holder.stateView.setVisibility(View.VISIBLE);
                    holder.stateView.setText(context.getString(com.kakazhibo.main.R.string.state_newfriend_added));
                    holder.stateView.setTextColor(context.getResources().getColor(com.kakazhibo.main.R.color.color_state_newfriend_added));
                } else if (friend1.getFriend_status() == 2) {
                    holder.stateView.setVisibility(View.VISIBLE);
                    holder.stateView.setText(context.getString(com.kakazhibo.main.R.string.state_newfriend_waiting));
                    holder.stateView.setTextColor(context.getResources().getColor(com.kakazhibo.main.R.color.color_state_newfriend_waiting));
                } else {
                    holder.stateView.setVisibility(View.GONE);
                }
                if (friend1.getFriend_status() == 3) {
                    holder.actionView.setVisibility(View.VISIBLE);
                    holder.actionView.setOnClickListener(this);
                } else {
                    holder.actionView.setVisibility(View.GONE);
                    holder.actionView.setOnClickListener(null);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Sets status 1 only when the record still at listPosition has the expected id, so if the list
     * changed and that position now holds another user, nothing is marked. Only the data changes
     * here; the row shows it on its next bind.
     */
    public void markFriendAdded(int friendId, int listPosition) {
        UserSimpleB user = getItemAt(listPosition);
        if (user != null) {
            if (user.getId() == friendId)
                user.setFriend_status(1);
        }
    }

    private void refreshItemView(ListView listView, int friendId) {
        if (listView != null) {
            int first = listView.getFirstVisiblePosition();
            int last = listView.getLastVisiblePosition();
            for (int i = first; i <= last; i++) {
                UserSimpleB user = getItemAt(i);
                if (friendId == user.getId()) {
                    View view = listView.getChildAt(i - first);
                    getView(i, view, listView);
                    break;
                }
            }
        }
    }

    @Override
    protected void onBeginRefresh() {
        // Refresh hook; it reloads the friend list from the start.
        friendPresenter.refreshFriendList();
    }

    @Override
    protected void onEndRefresh() {
        // End-of-list hook; it asks the presenter for more friends.
        friendPresenter.loadMoreFriends();
    }

    public void setData(UserP p) {
        // A null response, a null list or an empty list clear the rows and notify the list.
        // Otherwise the users go to refreshItems.
        if (p != null && p.getUsers() != null && p.getUsers().size() > 0) {
            refreshItems(p.getUsers());
        } else {
            clearItems();
            notifyDataSetChanged();
        }
    }
}
