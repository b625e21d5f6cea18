/*
 * Shows a pull-to-refresh list of users who sent greeting messages, read straight from the user
 * list in GroupMemberPresenter. showGroupChat switches the empty view and redraws
 * GreetMessagesAdapter, and requestDataFinish stops the pull animation. A GreetEvent posted on the
 * EventBus reloads the list on the main thread, the top-right button calls presenter.subscribe,
 * and tapping a row opens ChatActivity for that user. The activity registers with EventBus in
 * onCreateContent and unregisters in onDestroy.
 */
package com.app.yuewangame;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.form.MessageChatForm;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.RecommendGameEvent;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.yuewangame.callback.GroupJoinView;
import com.app.yuewangame.presenter.GroupMemberPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.util.DateUtils;
import com.kakazhibo.main.R;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GreetMessagesActivity extends YWBaseActivity implements
        View.OnClickListener, GroupJoinView {
    PullToRefreshListView refreshView;
    private ListView listView;
    private GreetMessagesAdapter adapter;
    private View emptyView;
    GroupMemberPresenter presenter = null;
    private ImageLoadPresenter imageLoader = new ImageLoadPresenter(-1);
    Handler handler = new Handler();
    //下拉刷新监听器
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new GreetMessagesRefreshListener(this);

    /**
     * Delivered on the main thread, so the reload may touch views; it needs the presenter to exist
     * already.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GreetEvent greetEvent) {
        presenter.refresh();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus, not only this screen's, before
        // unregistering.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_greetmessages);
        super.onCreateContent(savedInstanceState);
        refreshView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        emptyView = findViewById(R.id.layout_empty);
        // The adapter has no data of its own; it reads presenter.getUsers on every call.
        listView = refreshView.getRefreshableView();
        adapter = new GreetMessagesAdapter(this);
        listView.setAdapter(adapter);
        // EventBus throws if one subscriber registers twice, so the check keeps a repeated call
        // harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void addViewAction() {
        super.addViewAction();
        setTitle("打招呼消息");
        setRightText("清空", this);
        setLeftPic(R.drawable.icon_return_arrow, this);
        // Initial load runs before the pull listener is attached.
        presenter.refresh();
        refreshView.setOnRefreshListener(refreshListener);

    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        refreshView.onRefreshComplete();
    }

    @Override
    protected BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new GroupMemberPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Any of the three top-right ids triggers the clear request: it shows loading and
            // calls presenter.subscribe.
            case com.app.hx.R.id.view_top_right://清空
            case com.app.hx.R.id.iv_top_right:
            case com.app.hx.R.id.btn_top_right:
                startRequestData();
                presenter.subscribe();
                //清空操作
                break;
            case com.app.hx.R.id.view_top_left:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void showGroupChat(GroupChatP p) {
        // The empty view shows for zero users and hides otherwise, then the list redraws from the
        // presenter's current data.
        if (presenter.getUsers().size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Posts a RecommendGameEvent each time the activity returns from being stopped.
        EventBus.getDefault().post(new RecommendGameEvent());
    }

    /**
     * Row adapter over presenter.getUsers; it is also the click listener for every row it builds.
     */
    public class GreetMessagesAdapter extends BaseAdapter implements
            View.OnClickListener {
        private LayoutInflater inflater;
        private Context context;

        public GreetMessagesAdapter(Context context) {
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
            // A recycled row is reused only if it carries a holder tag; otherwise a new row is
            // inflated and tagged.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder2) convertView.getTag();
            } else {
                holder = new ViewHolder2();
                convertView = inflater.inflate(
                        R.layout.activity_greetmessages_item, parent, false);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.txt_name);

                holder.avatarView = (ImageView) convertView
                        .findViewById(R.id.imgView_avatar);
                holder.lastTimeView = (TextView) convertView
                        .findViewById(R.id.txt_lasttime);
                holder.lastMsgView = (TextView) convertView
                        .findViewById(R.id.txt_lastmsg);
                holder.unreadLabel = (TextView) convertView
                        .findViewById(R.id.unreadLabel);
                convertView.setTag(holder);
            }
            // A positive count shows as the badge; zero leaves it INVISIBLE, so the row layout
            // keeps its space.
            if (user.getUnread() > 0) {
                holder.unreadLabel.setText(String.valueOf(user.getUnread()));
                holder.unreadLabel.setVisibility(View.VISIBLE);
            } else {
                holder.unreadLabel.setVisibility(View.INVISIBLE);

            }

            // Concatenating with "" prints "null" for a missing nickname instead of throwing.
            holder.nameView.setText("" + user.getNickname());

            if (!TextUtils.isEmpty(user.getAvatar_url())) {
                imageLoader.displayImage(user.getAvatar_url(), holder.avatarView);
            }
            holder.lastMsgView.setText("" + user.getDescription());

            // The stored time is scaled by 1000 to milliseconds for Date; for example 90 becomes
            // 90000 ms.
            long lastTime = user.getLast_message_time() * 1000L;
            holder.lastTimeView.setText(DateUtils.getTimestampString(new Date(lastTime)));
            // The user goes under a second tag key, apart from the holder tag, so onClick can read
            // both from the row.
            convertView.setTag(R.layout.activity_main, user);
            convertView.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            UserSimpleB user = (UserSimpleB) v
                    .getTag(R.layout.activity_main);
            if (user != null) {
                // The holder from the default tag lets the badge disappear at once, before the
                // chat opens.
                ViewHolder2 holder= (ViewHolder2) v.getTag();
                holder.unreadLabel.setVisibility(View.GONE);
                MessageChatForm msgForm = new MessageChatForm();
                msgForm.toUserId = user.getId() + "";
                msgForm.toNickName = user.getNickname();
                msgForm.toUserAvatar = user.getAvatar_url();
                msgForm.setWhereFrom(ChatActivity.FROM_OTHER);
                goTo(ChatActivity.class, msgForm);
            }

        }

        private class ViewHolder2 {
            private ImageView avatarView;
            private TextView nameView;
            private TextView lastTimeView;
            private TextView lastMsgView;
            private TextView unreadLabel;
        }
    }

    /**
     * Empty marker type; posting one on the EventBus makes this screen reload its list.
     */
    public static class GreetEvent {
    }
}
