/*
 * Fragment for the message list. onCreateView finds the header views, attaches click listeners to
 * the notice, feed, call history and greet rows, and sets up a pull-to-refresh list with a
 * ConversationListAdapter. Each onResume asks the presenter for conversations and system notices.
 * Results come back through the ConversationView methods, which update the unread labels, the
 * notice text and the list. result and APPConst.sys_num together drive the labels and the clear
 * event.
 */
package com.app.yuewangame.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base2.BaseFragment2;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.SysnotifyChatP;
import com.app.presenter.BasePresenter2;
import com.app.utils.ImageUtils2;
import com.app.yuewangame.adapter.ConversationListAdapter;
import com.app.yuewangame.callback.ConversationView;
import com.app.yuewangame.mode.APPConst;
import com.app.yuewangame.presenter.ConversationListPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMConversation;
import com.kakazhibo.main.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 消息会话列表: system notices, feed messages and call history on top, then the IM conversations.
 */
public class ConversationFragment extends BaseFragment2 implements ConversationView {
    private ConversationListPresenter presenter;
    /**
     * Starts as an empty result, so showUnreadLabels can run before the server replies.
     */
    CommomsResultP result = new CommomsResultP();
    View unreadLabel;
    View unreadNetaLabel;
    View loadingLayout;
    ImageView loadingGif;
    PullToRefreshListView conversationListView;
    ConversationListAdapter adapter;
    /**
     * True while a conversation still has unread messages.
     */
    boolean clearPending;
    private TextView sysNotifyView;

    @Override
    protected BasePresenter2 createPresenter() {
        // Goes through getPresenter, so the adapter and the base class share one instance.
        return getPresenter();
    }

    protected ConversationListPresenter getPresenter() {
        if (presenter == null) {
            presenter = new ConversationListPresenter(this);
        }
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_conversation, container, false);
        setRootView(contentView);
        sysNotifyView = (TextView) findView(R.id.txt_conversation_sysnotify);
        unreadLabel = findView(R.id.txt_conversation_sysnotify_unread);
        unreadNetaLabel = findView(R.id.txt_conversation_feeds_unread);
        loadingLayout = findView(R.id.layout_conversation_loading);
        loadingGif = (ImageView) findView(R.id.giftView_loading);
        conversationListView = (PullToRefreshListView) findView(R.id.lv_conversation);
        findView(R.id.layout_conversation_sysnotify).setOnClickListener(new SysNotifyClickListener(this));
        findView(R.id.layout_conversation_feeds).setOnClickListener(new FeedsClickListener(this));
        findView(R.id.layout_conversation_call_history).setOnClickListener(new CallHistoryClickListener(this));
        findView(R.id.layout_conversation_greet).setOnClickListener(new GreetClickListener(this));
        adapter = new ConversationListAdapter(getActivity(), this, getPresenter());
        // Only pulling down from the top refreshes; there is no pull-up at the end.
        conversationListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        conversationListView.setAdapter(adapter);
        conversationListView.setOnRefreshListener(new ConversationRefreshListener(this));
        ImageUtils2.showLoadingGif(getActivity(), loadingGif);
        // Shows labels from the current result, which is the empty default on first creation.
        showUnreadLabels();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    public void refreshData() {
        // The list is null until onCreateView has run, so calls made earlier are ignored.
        if (conversationListView == null) {
            return;
        }
        getPresenter().loadConversations();
        getPresenter().loadSysNotify();
    }

    public void setResult(CommomsResultP result) {
        // A null reply keeps the previous counts rather than clearing them.
        if (result == null) {
            return;
        }
        this.result = result;
        showUnreadLabels();
    }

    /**
     * Shows the feed unread label again when the conversation tab (0) is selected.
     */
    public void setFeedUnread(int position) {
        if (position == 0) {
            showUnreadLabels();
        }
    }

    private void showUnreadLabels() {
        if (unreadLabel != null) {
            // The notice label shows if either count is positive: unread_num 0 with sys_num 2
            // still shows it. The views are null before onCreateView, hence the checks.
            unreadLabel.setVisibility(result.getUnread_num() > 0 || APPConst.sys_num > 0 ? View.VISIBLE : View.GONE);
        }
        if (unreadNetaLabel != null) {
            unreadNetaLabel.setVisibility(result.getFeed_message_num() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Tells the home and message tabs to drop their red dots once nothing is left unread.
     */
    void postClearMsgIfEmpty() {
        // All three must hold: no pending flag, no conversation message in result, and sys_num
        // zero or below. A sys_num of 1 blocks the event.
        if (!clearPending && !result.hasConversationMsg() && APPConst.sys_num <= 0) {
            CommomsResultP clear = new CommomsResultP();
            clear.setClearMsg(true);
            EventBus.getDefault().post(clear);
        }
    }

    @Override
    public void showFlag(boolean gift) {
        // The flag is stored before the check, so postClearMsgIfEmpty sees the new value.
        clearPending = gift;
        postClearMsgIfEmpty();
    }

    @Override
    public void showSysNotify(SysnotifyChatP result) {
        // Only the first chat's content is shown; a null or empty list leaves the previous text.
        if (sysNotifyView != null && result != null && result.getChats() != null && result.getChats().size() > 0) {
            sysNotifyView.setText(result.getChats().get(0).getContent());
        }
    }

    @Override
    public void showConversations(List<EMConversation> result) {
        // A detached fragment has no activity, so the update is dropped; otherwise
        // ConversationUpdateRunnable runs on the UI thread.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new ConversationUpdateRunnable(this, result));
        }
    }

    @Override
    public void showCommonResult(CommomsResultP result) {
        setResult(result);
    }
}
