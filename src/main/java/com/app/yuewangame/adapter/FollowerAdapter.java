/*
 * Binds a paged list of FollowerB users to item_follow_list rows and routes taps on them. setData
 * takes a FollowerP page, picks the total shown under the last row, and passes the users to the
 * base adapter. getView fills each recycled row through a FollowerHolder. The adapter itself is
 * the click listener for both the row body and the in-room icon, and onClick tells them apart by
 * view id; avatar taps go to a FollowerDetailListener instead. Pull-to-refresh and load-more go to
 * the FollowerPresenter.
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
import com.app.model.protocol.FollowerP;
import com.app.model.protocol.bean.FollowerB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.app.widget.DialogManager;
import com.app.widget.ListAdapterBase;
import com.app.yuewangame.DetailsActivity;
import com.app.yuewangame.callback.FollowerListView;
import com.app.yuewangame.presenter.FollowerPresenter;
import com.kakazhibo.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class FollowerAdapter extends ListAdapterBase<FollowerB> implements View.OnClickListener {
    private LayoutInflater inflater;
    private Context context;
    private ImageLoadPresenter imageLoader;
    FollowerListView navigator;
    FollowerPresenter controller;
    private final ListView listView;
    /**
     * Chooses both the source and the wording of the total. True reads getTotal_entries and shows
     * the 粉丝 text; false reads getFollow_num and shows the 关注 text.
     */
    private boolean showingFans = false;
    /**
     * Written only by setData and read only when the last row is bound.
     */
    private int followerCount;

    public FollowerAdapter(Context context, FollowerListView navigator, FollowerPresenter controller, ListView lv) {
        super(lv);
        this.context = context;
        this.navigator = navigator;
        this.controller = controller;
        this.listView = lv;
        imageLoader = new ImageLoadPresenter(com.app.hx.R.drawable.avatar_default_round);
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Same as the four-argument constructor, but also sets showingFans, which the other
     * constructor leaves false.
     */
    public FollowerAdapter(Context context, FollowerListView navigator, FollowerPresenter controller, ListView lv,
                           boolean showingFans) {
        super(lv);
        this.context = context;
        this.navigator = navigator;
        this.controller = controller;
        this.listView = lv;
        imageLoader = new ImageLoadPresenter(com.app.hx.R.drawable.avatar_default_round);
        inflater = LayoutInflater.from(this.context);
        this.showingFans = showingFans;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FollowerHolder holder;
        // A new row has its child views looked up once and cached in a FollowerHolder kept as the
        // view tag. A recycled row reuses that holder, so each branch below must reset whatever an
        // earlier item set.
        if (view == null) {
            holder = new FollowerHolder();
            view = inflater.inflate(R.layout.item_follow_list, parent, false);
            holder.avatarView = (CircleImageView) view.findViewById(R.id.follow_user_avatar);
            holder.nameView = (TextView) view.findViewById(R.id.follow_user_name);
            holder.messageView = (TextView) view.findViewById(R.id.follow_user_lastmsg);
            holder.inHouseView = (ImageView) view.findViewById(R.id.img_follow_show_inhouse);
            holder.countView = (TextView) view.findViewById(R.id.txt_total_nums);
            holder.itemView = view.findViewById(R.id.ll_parent_id);
            view.setTag(holder);

        } else {
            holder = (FollowerHolder) view.getTag();
        }
        final FollowerB follower = getItemAt(position);
        // A non-empty friend note takes precedence over the nickname as the shown name.
        if (!TextUtils.isEmpty(follower.getFriend_note())) {
            holder.nameView.setText(follower.getFriend_note());
        } else {
            holder.nameView.setText(follower.getNickname());
        }
        imageLoader.displayImage(follower.getAvatar_small_url(), holder.avatarView, R.drawable.img_default_photo,
                null);
        // A fresh listener per bind makes the avatar open the item now shown, not the one the
        // recycled row held before.
        holder.avatarView.setOnClickListener(new FollowerDetailListener(this, follower));
        holder.messageView.setText(TextUtils.isEmpty(follower.getMonologue()) ? "" : follower.getMonologue());
        // Only a positive room id counts as being in a room, and the follower is put on the icon's
        // tag so onClick can read it back. The else branch also clears the listener, so a recycled
        // row cannot join a stale room.
        if (follower.getCurrent_room_id() > 0) {
            holder.inHouseView.setVisibility(View.VISIBLE);
            holder.inHouseView.setTag(follower);
            holder.inHouseView.setOnClickListener(this);
        } else {
            holder.inHouseView.setVisibility(View.INVISIBLE);
            holder.inHouseView.setOnClickListener(null);
        }
        // The total appears only under the last row. With 20 loaded items, position 19 shows it
        // and positions 0 to 18 hide it. The number comes from followerCount, not from getCount.
        if (position == getCount() - 1) {
            holder.countView.setVisibility(View.VISIBLE);
            if (showingFans) {
                holder.countView.setText("共" + followerCount + "个粉丝");
            } else {
                holder.countView.setText("关注" + followerCount + "个人");
            }
        } else {
            holder.countView.setVisibility(View.GONE);
        }
        holder.itemView.setTag(follower);
        holder.itemView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Both the row body and the room icon use this adapter as listener, so the view id picks
        // the action. Each case reads its FollowerB from the tag set in getView.
        int id = v.getId();
        if (id == R.id.ll_parent_id) {
            // Row taps log an analytics event with the list source before opening details; avatar
            // taps go through FollowerDetailListener and log nothing.
            Map<String, String> params = new HashMap<>();
            params.put("src", "关注列表");
            MobclickAgent.onEvent(context, "10013", params);
            FollowerB followberB = (FollowerB) v.getTag();
            UserForm form = new UserForm();
            form.user_id = followberB.getId();
            navigator.navigateTo(DetailsActivity.class, form);
        } else if (id == R.id.img_follow_show_inhouse) {
            FollowerB followerB = (FollowerB) v.getTag();
            // Passes empty strings for the last two arguments, which FollowerRoomPasswordCallback
            // otherwise fills with the typed text and the uuid.
            controller.joinRoom(followerB.getCurrent_room_id(), followerB.getId(), "", "");
        }
    }

    @SuppressWarnings("unused")
    private void showRoomPasswordDialog(int roomId, int userId, String uuid) {
        DialogManager.getInstance().showInputDialog(context, "房间已上锁", "密码", "请输入密码",
                0, "取消", "进入房间", new FollowerRoomPasswordCallback(this, roomId, userId, uuid));
    }

    @Override
    protected void onBeginRefresh() {
        controller.refresh();
    }

    @Override
    protected void onEndRefresh() {
        controller.loadMore();
    }

    private class FollowerHolder {
        private CircleImageView avatarView;
        private TextView nameView;
        private TextView messageView;
        private ImageView inHouseView;
        private TextView countView;
        private View itemView;
    }

    public void setData(FollowerP p) {
        // Only a non-null page with at least one user updates the count and the items. A null
        // page, a null list or an empty list clears the rows and leaves followerCount as it was;
        // it stays unseen because no last row is drawn.
        if (p != null && p.getUsers() != null && p.getUsers().size() > 0) {
            if (showingFans) {
                followerCount = p.getTotal_entries();
            } else {
                followerCount = p.getFollow_num();
            }
            super.refreshItems(p.getUsers());

        } else {
            clearItems();
            notifyDataSetChanged();
        }
    }
}
