/*
 * Shows the groups the user has applied to or been invited to, backed by a GroupListPresenter that
 * owns the list. The adapter reads that list live by position, so showGroupChat only redraws and
 * toggles the empty view. Pull-down and pull-up go through GroupApplyPullListener to refresh and
 * loadMore, and requestDataFinish closes the refresh indicator. Tapping a row opens
 * GroupMainActivity only for groups the user already belongs to.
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

import com.app.form.MessageChatForm;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.yuewangame.GroupMainActivity;
import com.app.yuewangame.callback.GroupInfoEditView;
import com.app.yuewangame.presenter.GroupListPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

/**
 *  群申请
 */
public class GroupApplyFragment extends BaseVisibleFragment implements View.OnClickListener,GroupInfoEditView {

    /**
     * Package-visible so GroupApplyPullListener can call refresh and loadMore on it; created
     * lazily by createPresenter.
     */
    GroupListPresenter presenter;
    private GroupApplyAdapter adapter;
    private PullToRefreshListView listView;// 下拉刷新listview
    private ListView listView2;

    private ImageLoadPresenter imageLoader = new ImageLoadPresenter(-1);

    /**
     * Built during field initialisation with this fragment, but only attached to the list in
     * initViews.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new GroupApplyPullListener(this);


    private void showEmptyView() {
        this.findView(R.id.rl_nofriend).setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        this.findView(R.id.rl_nofriend).setVisibility(View.GONE);
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // Reuses one presenter if createPresenter is called more than once.
        if (presenter == null){
            presenter = new GroupListPresenter(this);
        }
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_groupapply, container, false);
        setRootView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are set up before the first refresh, so the adapter and list exist when results
        // arrive and requestDataFinish calls onRefreshComplete.
        initViews();
        presenter.refresh();
    }

    private void initViews() {
        listView = (PullToRefreshListView) findView(R.id.pullToRefreshListView);
        listView2 = listView.getRefreshableView();
        adapter = new GroupApplyAdapter(getActivity());
        listView2.setAdapter(adapter);
        listView.setOnRefreshListener(refreshListener);
    }



    @Override
    public void showGroupChat(GroupChatP groupChat) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (presenter.getGroups().size()>0){
            hideEmptyView();
        }else {
            showEmptyView();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Reads presenter.getGroups() on each call, so count and rows follow the presenter's current
     * list; item ids are simply positions.
     */
    public class GroupApplyAdapter extends BaseAdapter implements View.OnClickListener {

        private Context context;
        private LayoutInflater inflater;

        public GroupApplyAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(GroupApplyFragment.this.getActivity());
        }

        @Override
        public int getCount() {
            return presenter.getGroups().size();
        }

        @Override
        public Object getItem(int position) {
            return presenter.getGroups().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Items are cast to GroupChatB, so the presenter's list must hold only that type.
            GroupChatB mGroup = (GroupChatB) presenter.getGroups().get(position);
            ViewHolder2 holder;
            // A recycled row is reused only when it carries a holder tag; otherwise a new row is
            // inflated and its holder is tagged on it.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder2) convertView.getTag();
            } else {
                holder = new ViewHolder2();
                convertView = inflater.inflate(R.layout.activity_groupapply_item, parent, false);
                convertView.setTag(null);
                holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
                holder.avatarView = (ImageView) convertView.findViewById(R.id.imgView_avatar);
                holder.addText = (TextView) convertView.findViewById(R.id.txt_add);
                holder.detailsText = (TextView) convertView.findViewById(R.id.txt_details);
                convertView.setTag(holder);
            }
            // Groups without a small avatar url show the launcher icon, so a recycled row never
            // keeps the previous group's picture.
            if (TextUtils.isEmpty(mGroup.getAvatar_file_small_url())) {
                holder.avatarView.setImageResource(R.mipmap.ic_launcher);
            } else {
                imageLoader.displayImage(mGroup.getAvatar_file_small_url(), holder.avatarView);
            }
            // Concatenating with an empty string shows a null name as the text null rather than
            // failing.
            holder.nameText.setText("" + mGroup.getName());
            // Member groups get a gray framed 已添加 label; other groups get a pink 等待验证 label on a
            // transparent background.
            if (mGroup.isIs_member()){
                holder.addText.setBackgroundResource(R.drawable.shape_button_gray_frame_round);
                holder.addText.setText("已添加");
                holder.addText.setTextColor(Color.parseColor("#969696"));
            }else {
                holder.addText.setBackgroundResource(com.app.hx.R.color.transparent);
                holder.addText.setText("等待验证");
                holder.addText.setTextColor(Color.parseColor("#FF3D80"));
            }
            if (mGroup.isIs_invite()){
                holder.detailsText.setText("群主已邀请你进入此群");
            }else {
                holder.detailsText.setText("我申请加入该群");
            }
            // The group is stored under a second, keyed tag, so onClick can find it without
            // disturbing the holder tag.
            convertView.setTag(R.layout.item_contact_group, mGroup);
            convertView.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            GroupChatB b = (GroupChatB) v.getTag(R.layout.item_contact_group);
            if (b != null ){
                // Only groups the user already belongs to open GroupMainActivity; pending
                // applications and invitations do nothing on tap.
                if(b.isIs_member()){
                    navigateTo(GroupMainActivity.class, new MessageChatForm(b));

                }
            }
        }

        private class ViewHolder2 {
            private ImageView avatarView;
            private TextView nameText;
            private TextView addText;
            private TextView detailsText;
        }

    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Stops the pull-to-refresh indicator for both refresh and loadMore requests.
        listView.onRefreshComplete();
    }

}
