/*
 * Lists users applying to join a group, with pull down to reload and pull up to load more.
 * GroupMemberListPresenter owns the member list, and the inner adapter reads it directly, so
 * showGroupInfo only calls notifyDataSetChanged and toggles the empty view. onActivityCreated
 * builds the list and adapter before asking for the first page. Tapping a row passes that user to
 * presenter.removeMember, and requestDataFinish also closes the pull-to-refresh animation.
 */
package com.app.yuewangame.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.yuewangame.callback.GroupInfoView;
import com.app.yuewangame.presenter.GroupMemberListPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

/**
 * 申请加入群的列表
 */
public class GroupApplyFragment2 extends BaseVisibleFragment implements
        View.OnClickListener, GroupInfoView {

    /**
     * Package-private so GroupApplyRefreshListener can call refresh and loadMore on it.
     */
    GroupMemberListPresenter presenter;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private GroupApplyAdapter adapter;
    private ImageLoadPresenter imageLoader = new ImageLoadPresenter(-1);

    /**
     * Maps pull down to presenter.refresh and pull up to presenter.loadMore.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new GroupApplyRefreshListener(this);

    private void showNoFriendView() {
        findView(R.id.rl_nofriend).setVisibility(View.VISIBLE);
    }

    private void hideNoFriendView() {
        findView(R.id.rl_nofriend).setVisibility(View.GONE);
    }

    /**
     * Creates the presenter once; repeated calls return the same instance, which the adapter and
     * the refresh listener also use.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        if (presenter == null) {
            presenter = new GroupMemberListPresenter(this);
        }
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_groupapply, container,
                false);
        setRootView(layout);
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListView();
        presenter.refresh();
    }


    private void initListView() {
        refreshListView = (PullToRefreshListView) findView(R.id.pullToRefreshListView);
        listView = refreshListView.getRefreshableView();
        adapter = new GroupApplyAdapter(getActivity());
        listView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(refreshListener);
    }

    /**
     * The result argument is not read; the count comes from presenter.getMembers, so an empty
     * member list shows the no-friend view.
     */
    @Override
    public void showGroupInfo(GroupChatP result) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (presenter.getMembers().size() <= 0) {
            showNoFriendView();
        } else {
            hideNoFriendView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    /**
     * Has no list of its own: count, items and rows all read presenter.getMembers at call time, so
     * the adapter shows whatever the presenter last stored once notifyDataSetChanged runs.
     */
    public class GroupApplyAdapter extends BaseAdapter implements
            View.OnClickListener {
        private Context context;
        private LayoutInflater inflater;

        public GroupApplyAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            return presenter.getMembers().size();
        }

        @Override
        public Object getItem(int position) {
            return presenter.getMembers().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            UserSimpleB user = (UserSimpleB) presenter.getMembers().get(position);
            ViewHolder2 holder = null;
            // Inflates a new row when there is nothing to recycle or the recycled view carries no
            // holder; otherwise it reuses the holder's views.
            if (convertView == null || convertView.getTag() == null) {
                holder = new ViewHolder2();
                convertView = inflater.inflate(
                        R.layout.fragment_groupreview_item, parent, false);
                convertView.setTag(null);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.txt_name);
                holder.avatarView = (ImageView) convertView
                        .findViewById(R.id.imgView_avatar);
                holder.detailsView = (TextView) convertView
                        .findViewById(R.id.txt_details);
                holder.addView = (TextView) convertView
                        .findViewById(R.id.txt_add);
                holder.handlerView = (TextView) convertView.findViewById(R.id.txt_handler);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }
            // A null or empty small avatar URL falls back to the default icon instead of a network
            // load.
            if (TextUtils.isEmpty(user.getAvatar_small_url())) {
                holder.avatarView.setImageResource(com.app.hx.R.mipmap.icon_avatar_default);
            } else {
                imageLoader.displayImage(user.getAvatar_small_url(),
                        holder.avatarView);
            }
            // String concatenation prints a null nickname as the text null rather than throwing.
            holder.nameView.setText("" + user.getNickname());

            holder.detailsView.setText("申请加入群:" + user.getGroup_name());

            // Non-members get a filled agree button; members get a grey framed button labelled as
            // already added.
            if (!user.isIs_member()) {
                holder.addView.setText("同意");
                holder.addView.setBackgroundResource(com.app.hx.R.drawable.selector_button_maincolor_round);
                holder.addView.setTextColor(Color.WHITE);
            } else {
                holder.addView.setText("已添加");
                holder.addView.setBackgroundResource(R.drawable.shape_button_gray_frame_round);
                holder.addView.setTextColor(Color.parseColor("#FF969696"));
            }

            // Stores the user under the layout id as key, separate from the holder kept in the
            // plain tag, so onClick can find the row's user.
            convertView.setTag(R.layout.fragment_groupreview_item, user);
            convertView.setOnClickListener(this);


            return convertView;
        }

        /**
         * Runs for any row that carries a user, whatever its member state: it calls
         * startRequestData and then passes the user to presenter.removeMember.
         */
        @Override
        public void onClick(View v) {
            //同意
            UserSimpleB user = (UserSimpleB) v.getTag(R.layout.fragment_groupreview_item);
            if (user != null) {
                startRequestData();
                presenter.removeMember(user);
            }
        }

        private class ViewHolder2 {
            private TextView nameView;
            private ImageView avatarView;
            private TextView detailsView;
            private TextView addView;
            private TextView handlerView;

        }

    }

    /**
     * Extends the base handling so the pull-to-refresh indicator also stops, for both pull
     * directions.
     */
    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        refreshListView.onRefreshComplete();
    }
}
