/*
 * Lists groups from the presenter, lets the user search them by keyword and ask to join one, and
 * opens a group's details when its row is tapped. GroupSearchPresenter owns the group list and a
 * searching flag; the adapter reads that list on every call and showGroupDetail redraws it.
 * bindGroupItem relabels a given join button from its group's join_type. getPresenter must have
 * created the presenter before onCreateContent calls loadGroups.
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
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.yuewangame.callback.GroupItemView;
import com.app.yuewangame.presenter.GroupSearchPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

public class GroupSearchActivity extends YWBaseActivity implements View.OnClickListener,GroupItemView {
    /**
     * Created lazily by getPresenter and used unchecked by onCreateContent and the adapter.
     */
    GroupSearchPresenter presenter = null;
    private PullToRefreshListView pullListView;
    private ListView listView;
    private GroupSearchAdapter adapter;
    private ImageLoadPresenter imageLoader = new ImageLoadPresenter(-1);
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new GroupSearchRefreshListener(this);
    private EditText searchEdit;
    private View headView;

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
        pullListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        listView = pullListView.getRefreshableView();
        adapter = new GroupSearchAdapter(getActivity());
        listView.setAdapter(adapter);
        // The loading state is started before the first load of groups is requested.
        startRequestData();
        searchEdit = (EditText) findViewById(R.id.edt_search);
        // Heading above the list; showGroupDetail hides it once results arrive while the searching
        // flag is false.
        headView = findViewById(R.id.txt_head);
        presenter.loadGroups();
    }

    @Override
    protected void addViewAction() {
        super.addViewAction();

        setTitle("加入群聊");
        setLeftPic(R.drawable.icon_return_arrow, this);

        // No null guard is needed here, because onCreateContent has no early return and always
        // assigns pullListView.
        pullListView.setOnRefreshListener(refreshListener);

        findViewById(R.id.txt_search).setOnClickListener(this);
        findViewById(R.id.imgView_clear).setOnClickListener(this);
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        pullListView.onRefreshComplete();
    }

    @Override
    protected BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new GroupSearchPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.app.hx.R.id.view_top_left:
                finish();
                break;
            case R.id.txt_search:
                String keyword = searchEdit.getText().toString();
                // An empty keyword does nothing; otherwise the searching flag is cleared before
                // the search, and showGroupDetail updates the heading and empty tip only while
                // that flag is false.
                if (!TextUtils.isEmpty(keyword)) {
                    startRequestData();
                    presenter.setSearching(false);
                    presenter.search(keyword);
                }
                break;
            case R.id.imgView_clear:
                // Clears the presenter's stored keyword together with the text field so the two
                // stay in step.
                presenter.setKeyword("");
                searchEdit.setText("");
                break;
        }
    }

    @Override
    public void showGroupDetail(GroupChatP group) {
        // With the flag false the heading is hidden and the empty tip follows the list size; with
        // it true only the list is redrawn.
        if (!presenter.isSearching()) {
            headView.setVisibility(View.GONE);
            if (presenter.getGroups().size() <= 0) {
                showEmptyTips();
            } else {
                hideEmptyTips();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void bindGroupItem(TextView addView, GroupChatB group) {
        if (group != null) {
            if (group.getJoin_type() != null && group.getJoin_type().equals("all")) {
                addView.setText("已加入");
            } else {
                addView.setText("申请中");
            }
        }
        addView.setBackgroundResource(R.drawable.shape_button_pink_frame_round_pressed);
    }

    /**
     * Holds no copy of the data: count, items and rows all come from the presenter's group list.
     * One instance is the click listener for both join buttons and whole rows.
     */
    public class GroupSearchAdapter extends BaseAdapter implements View.OnClickListener {
        private Context context;
        private LayoutInflater inflater;

        public GroupSearchAdapter(Context c) {
            context = c;

            inflater = LayoutInflater.from(getActivity());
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
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GroupChatB group = presenter.getGroups().get(position);

            GroupSearchViewHolder vh;

            if (convertView == null || convertView.getTag() == null) {
                vh = new GroupSearchViewHolder();

                convertView = inflater.inflate(R.layout.activity_groupsearch_item, parent, false);
                convertView.setTag(null);

                vh.avatarView = (ImageView) convertView.findViewById(R.id.imgView_avatar);
                vh.nameView = (TextView) convertView.findViewById(R.id.txt_name);
                vh.numberView = (TextView) convertView.findViewById(R.id.txt_number);
                vh.addView = (TextView) convertView.findViewById(R.id.txt_add);

                convertView.setTag(vh);
            } else {
                vh = (GroupSearchViewHolder) convertView.getTag();
            }

            vh.nameView.setText("" + group.getName());

            // The launcher icon is set first so a recycled row never keeps the previous group's
            // picture when this group has no avatar URL.
            vh.avatarView.setImageResource(R.mipmap.ic_launcher);

            if (!TextUtils.isEmpty(group.getAvatar_file_small_url())) {
                imageLoader.displayImage(group.getAvatar_file_small_url(), vh.avatarView);
            }

            vh.numberView.setText("(" + group.getUid() + ")");

            // Groups already joined get a joined label and their click listener removed; others
            // get a join button tagged with the group and handled by this adapter.
            if (group.isIs_member()) {
                vh.addView.setText("已加入");
                vh.addView.setBackgroundResource(R.drawable.shape_button_pink_frame_round_pressed);
                vh.addView.setOnClickListener(null);
            } else {
                vh.addView.setText("＋加入");
                vh.addView.setTag(group);
                vh.addView.setBackgroundResource(R.drawable.shape_button_pink_frame_round);
                vh.addView.setOnClickListener(this);
            }

            // the row keeps its group under a layout id key, apart from the view holder tag
            convertView.setTag(R.layout.activity_groupsearch_item, group);
            convertView.setOnClickListener(this);

            return convertView;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.txt_add:
                    // A join tap shows the loading state and passes the group and its button to
                    // the presenter, then returns so the same tap does not also open the details.
                    startRequestData();
                    GroupChatB addGroup = (GroupChatB) view.getTag();
                    presenter.updateGroupView(addGroup, (TextView) view);
                    return;
            }

            {
                // Any view other than a join button is a row; its group is read from the layout-id
                // tag and opened in GroupDetailsActivity.
                GroupChatB itemGroup = (GroupChatB) view.getTag(R.layout.activity_groupsearch_item);
                if (itemGroup != null) {
                    goTo(GroupDetailsActivity.class, itemGroup);
                }
            }
        }

        /**
         * Caches the row's child views so getView skips findViewById on reused rows.
         */
        private class GroupSearchViewHolder {
            private ImageView avatarView;
            private TextView nameView;
            private TextView numberView;
            private TextView addView;
        }
    }
}
