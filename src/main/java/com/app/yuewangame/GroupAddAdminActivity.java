/*
 * Lists a group's members under an add-administrator title, with a keyword search over member
 * nicknames. The group arrives as a GroupChatB launch parameter and is handed to
 * GroupInvitePresenter, whose user list AdminListAdapter reads directly. showGroupChat switches
 * the empty tips and redraws the list. Tapping a row calls presenter.invite with that user's id,
 * and showGroupMembers returns RESULT_OK to the caller and closes. Without a parameter the
 * activity finishes in onCreateContent and addViewAction skips its setup.
 */
package com.app.yuewangame;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.yuewangame.callback.GroupMembersView;
import com.app.yuewangame.presenter.GroupInvitePresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

public class GroupAddAdminActivity extends YWBaseActivity implements
        View.OnClickListener, GroupMembersView {
    private PullToRefreshListView refreshView;
    private ListView listView;
    private AdminListAdapter adapter;
    private EditText searchEdit;
    GroupInvitePresenter presenter = null;
    private ImageLoadPresenter imageLoader = new ImageLoadPresenter(-1);
    //下拉刷新监听器
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new GroupAddAdminRefreshListener(this);

    /**
     * The tip text and its image always change visibility together.
     */
    private void showEmptyTips() {
        findViewById(R.id.txt_tips).setVisibility(View.VISIBLE);
        findViewById(R.id.mgView_tips).setVisibility(View.VISIBLE);
    }

    private void hideEmptyTips() {
        findViewById(R.id.txt_tips).setVisibility(View.GONE);
        findViewById(R.id.mgView_tips).setVisibility(View.GONE);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_groupsearch);
        super.onCreateContent(savedInstanceState);
        // The launch parameter must be a GroupChatB; any other type fails this cast.
        GroupChatB param = (GroupChatB) this.getParam();
        // With no group it finishes and returns before any view is looked up, leaving refreshView
        // null for the guard in addViewAction.
        if (param == null) {
            finish();
            return;
        }
        // The presenter is used without a null check, so it must already have been created through
        // getPresenter.
        presenter.setGroup(param);
        refreshView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        listView = refreshView.getRefreshableView();
        adapter = new AdminListAdapter(getActivity());
        listView.setAdapter(adapter);
        searchEdit = (EditText) findViewById(R.id.edt_search);
        // A generic search layout is relabelled here for group members.
        searchEdit.setHint("请输入群成员昵称");
        ((TextView) findViewById(R.id.txt_head)).setText("群成员");
        ((TextView) findViewById(R.id.txt_tips)).setText("无群成员");
    }

    @Override
    protected void addViewAction() {
        super.addViewAction();
        setTitle("添加管理员");
        setLeftPic(R.drawable.icon_return_arrow, this);
        // Null only when onCreateContent returned early for a missing parameter.
        if (refreshView == null) {
            return;
        }
        refreshView.setOnRefreshListener(refreshListener);
        findViewById(R.id.txt_search).setOnClickListener(this);
        findViewById(R.id.imgView_clear).setOnClickListener(this);
        // The first load uses an empty keyword, unlike the search button, which ignores empty
        // input.
        presenter.search("");
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        refreshView.onRefreshComplete();
    }

    @Override
    protected BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new GroupInvitePresenter(this);
        }
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_search:
                String keyword = searchEdit.getText().toString();
                // Empty input is ignored, so the list keeps its last results.
                if (!TextUtils.isEmpty(keyword)) {
                    startRequestData();
                    presenter.search(keyword);
                }
                break;

            case R.id.imgView_clear:
                // Clears the presenter's keyword and the box but does not reload the list.
                presenter.setKeyword("");
                searchEdit.setText("");
                break;

            // Every title-bar id, left or right, just closes the screen.
            case com.app.hx.R.id.view_top_right:

            case com.app.hx.R.id.view_top_left:
            case com.app.hx.R.id.iv_top_right:
            case com.app.hx.R.id.btn_top_right:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void showGroupChat(GroupChatP p) {
        // Zero users shows the empty tips, otherwise they hide; the list then redraws from the
        // presenter's data.
        if (presenter.getUsers().size() <= 0) {
            showEmptyTips();
        } else {
            hideEmptyTips();
        }
        adapter.notifyDataSetChanged();
    }

    public class AdminListAdapter extends BaseAdapter implements
            View.OnClickListener {
        private LayoutInflater inflater;
        private Context context;

        public AdminListAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            return presenter.getUsers().size();
        }

        @Override
        public Object getItem(int position) {
            return presenter.getUsers().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UserSimpleB user = presenter.getUsers().get(position);
            ViewHolder2 holder = null;
            // A recycled row is reused only when it carries a holder tag; otherwise a new row is
            // inflated.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder2) convertView.getTag();
            } else {
                holder = new ViewHolder2();
                convertView = inflater.inflate(
                        R.layout.activity_groupsearch_item, parent, false);
                convertView.setTag(null);
                holder.avatarView = (ImageView) convertView
                        .findViewById(R.id.imgView_avatar);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.txt_name);
                holder.numberView = (TextView) convertView
                        .findViewById(R.id.txt_number);
                holder.addButton = (TextView) convertView
                        .findViewById(R.id.txt_add);

                convertView.setTag(holder);
            }

            // The add button from the shared row layout stays hidden; the whole row takes the
            // click.
            holder.addButton.setVisibility(View.GONE);
            holder.nameView.setText("" + user.getNickname());
            // The default avatar is set first, so a row without a small-avatar URL shows it
            // instead of a recycled image.
            holder.avatarView.setImageResource(com.app.hx.R.drawable.avatar_default_round);
            if (!TextUtils.isEmpty(user.getAvatar_small_url())) {
                imageLoader.displayImage(user.getAvatar_small_url(),
                        holder.avatarView);
            }
            // Shows the uid in parentheses, for example uid 1024 becomes "(1024)".
            holder.numberView.setText("(" + user.getUid() + ")");
            // The user is stored under a layout id used as the tag key, and onClick reads it back
            // with the same key.
            convertView.setTag(R.layout.activity_groupinvite_item, user);
            convertView.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.imgView_avatar) {
                showToast("去用户资料");
            } else {
                // A row click invites that user by id; a row without the user tag does nothing.
                UserSimpleB user = (UserSimpleB) v
                        .getTag(R.layout.activity_groupinvite_item);
                if (user != null) {
                    presenter.invite(user.getId() + "");
                }

            }

        }

        private class ViewHolder2 {
            private ImageView avatarView;
            private TextView nameView;
            private TextView numberView;
            private TextView addButton;
        }
    }

    @Override
    public void showGroupMembers(GroupChatP p) {
        // Reports success to the caller with RESULT_OK and closes.
        setResult(RESULT_OK);
        finish();
    }
}
