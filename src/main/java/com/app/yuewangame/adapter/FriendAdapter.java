/*
 * Binds loaded UserSimpleB friends to item_friend_list rows and routes taps on them. setData
 * passes a UserP page's users to the base adapter or clears it, and getView fills recycled rows
 * through a FriendHolder. onClick is shared by the row body and the in-room icon and tells them
 * apart by view id. Avatar taps use a FriendDetailListener, and refresh and load-more go to the
 * UserSearchPresenter.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.form.UserForm;
import com.app.model.protocol.UserP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.app.widget.DialogManager;
import com.app.widget.ListAdapterBase;
import com.app.yuewangame.DetailsActivity;
import com.app.yuewangame.callback.UserSettingView;
import com.app.yuewangame.presenter.UserSearchPresenter;
import com.kakazhibo.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class FriendAdapter extends ListAdapterBase<UserSimpleB> implements View.OnClickListener {
    private LayoutInflater inflater;
    private Context context;
    private ImageLoadPresenter imageLoader;
    private ListView listView;
    /**
     * Used as the navigator for the details screen and, in FriendRoomPasswordCallback, for toasts.
     */
    UserSettingView presenter;
    UserSearchPresenter controller;

    public FriendAdapter(Context context, UserSettingView presenter, UserSearchPresenter controller, ListView lv) {
        super(lv);
        this.context = context;
        this.presenter = presenter;
        this.listView = lv;
        this.controller = controller;
        imageLoader = new ImageLoadPresenter(com.app.hx.R.drawable.avatar_default_round);
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FriendHolder fHolder;
        // Child views are looked up once per new row and cached in the tag. Recycled rows reuse
        // them, so the branches below reset the visibility and listeners set for an earlier item.
        if (view == null) {
            fHolder = new FriendHolder();
            view = inflater.inflate(R.layout.item_friend_list, parent, false);
            fHolder.avatarView = (CircleImageView) view.findViewById(R.id.friend_user_avatar);
            fHolder.nameView = (TextView) view.findViewById(R.id.friend_user_name);
            fHolder.messageView = (TextView) view.findViewById(R.id.friend_user_lastmsg);
            fHolder.inHouseView = (ImageView) view.findViewById(R.id.img_friend_show_inhouse);
            fHolder.countView = (TextView) view.findViewById(R.id.txt_total_nums);
            fHolder.itemView = view.findViewById(R.id.ll_parent_id);
            view.setTag(fHolder);
        } else {
            fHolder = (FriendHolder) view.getTag();
        }

        final UserSimpleB friend = getItemAt(position);
        // A non-empty friend note replaces the nickname.
        if (!TextUtils.isEmpty(friend.getFriend_note())) {
            fHolder.nameView.setText(friend.getFriend_note());
        } else {
            fHolder.nameView.setText(friend.getNickname());
        }
        imageLoader.displayImage(friend.getAvatar_small_url(), fHolder.avatarView, R.drawable.img_default_photo,
                null);
        fHolder.avatarView.setOnClickListener(new FriendDetailListener(this,friend));
        fHolder.messageView.setText(TextUtils.isEmpty(friend.getMonologue()) ? "" : friend.getMonologue());
        // Only a positive room id shows the icon. Hiding it also clears the listener, so a
        // recycled row cannot start a join.
        if (friend.getCurrent_room_id() > 0) {
            fHolder.inHouseView.setVisibility(View.VISIBLE);
            fHolder.inHouseView.setOnClickListener(this);
        } else {
            fHolder.inHouseView.setVisibility(View.INVISIBLE);
            fHolder.inHouseView.setOnClickListener(null);
        }
        // The last row shows a total taken from getCount, the number of loaded items. With 20
        // items, position 19 shows 20位好友.
        if (position == getCount() - 1) {
            fHolder.countView.setVisibility(View.VISIBLE);
            fHolder.countView.setText(getCount() + "位好友");
        } else {
            fHolder.countView.setVisibility(View.GONE);
        }
        // The icon's tag is the row position, boxed as an Integer, and onClick looks the friend up
        // again with getItemAt. The row body's tag holds the friend itself.
        fHolder.inHouseView.setTag(position);
        fHolder.itemView.setTag(friend);
        fHolder.itemView.setOnClickListener(FriendAdapter.this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_parent_id) {
            UserSimpleB userSimpleB = (UserSimpleB) v.getTag();
            UserForm form = new UserForm();
            form.user_id = userSimpleB.getId();
            // Logs an analytics event marked with the friend-list source before navigating.
            Map<String, String> params = new HashMap<>();
            params.put("src", "好友列表");
            MobclickAgent.onEvent(context, "10013", params);
            presenter.navigateTo(DetailsActivity.class, form);
        } else if (id == R.id.img_friend_show_inhouse) {
            // Unboxes the position set in getView; the lookup uses the items as they are at tap
            // time.
            int position = (Integer) v.getTag();
            UserSimpleB friend = getItemAt(position);
            controller.joinRoom(friend.getCurrent_room_id(), friend.getId(), "", "");
        }
    }

    @SuppressWarnings("unused")
    private void showRoomPasswordDialog(int roomId, int userId, String uuid) {
        DialogManager.getInstance().showInputDialog(context, "房间已上锁", "密码", "请输入密码",
                0, "取消", "进入房间", new FriendRoomPasswordCallback(this, roomId, userId, uuid));
    }

    @Override
    protected void onBeginRefresh() {
        // Pull-to-refresh calls reset on this presenter, while FollowerAdapter calls refresh.
        controller.reset();
    }

    @Override
    protected void onEndRefresh() {
        controller.loadMore();
    }

    private class FriendHolder {
        private CircleImageView avatarView;
        private TextView nameView;
        private TextView messageView;
        private ImageView inHouseView;
        private TextView countView;
        private View itemView;
    }

    public void setData(UserP p) {
        // A null page or a null or empty list clears the rows. No separate total is kept, since
        // the footer counts loaded items.
        if (p != null && p.getUsers() != null && p.getUsers().size() > 0) {
            super.refreshItems(p.getUsers());
        } else {
            clearItems();
            notifyDataSetChanged();
        }
    }

}
