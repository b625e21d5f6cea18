/*
 * Builds the conversation list shown by a ConversationView and starts two related requests.
 * getConversations reads every conversation from the Hyphenate chat manager and keeps those with
 * messages. It pairs each with its last message time, sorts them newest first with
 * ConversationComparator, and returns the conversations alone. loadCommons and loadSysNotify hand
 * their results to CommonsResultCallback and SysNotifyCallback, which reach back into this
 * presenter's view.
 */
package com.app.yuewangame.presenter;

import android.util.Pair;

import com.app.controller.api.ApiController;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.ConversationView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ConversationListPresenter extends BasePresenter {
    private ApiController api;
    ConversationView view;

    public ConversationListPresenter(ConversationView view) {
        super(view);
        this.view = view;
        api = ApiController.getInstance();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setRequestCode(int pageIndex) {
        api.setRequestCode(pageIndex);
    }

    //加载会话
    public void loadConversations() {
        List<EMConversation> conversations = getConversations();
        view.showConversations(conversations);
    }

    public void loadCommons() {
        api.fetchCommomsAll(new CommonsResultCallback(this));
    }

    public List<EMConversation> getConversations() {
        List<EMConversation> conversations = new ArrayList<>();
        Map<String, EMConversation> allConversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        // Locking the map keeps other code that locks the same map from changing it during the
        // loop.
        synchronized (allConversations) {
            for (EMConversation conversation : allConversations.values()) {
                // Conversations holding no messages are left out of the list.
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // A sorting failure is only printed, and the list is then returned in whatever order it
        // holds.
        try {
            sortPairs(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Drops the times, keeping the sorted order.
        for (Pair<Long, EMConversation> sortItem : sortList) {
            conversations.add(sortItem.second);
        }
        return conversations;
    }

    private void sortPairs(List<Pair<Long, EMConversation>> infos) {
        Collections.sort(infos, new ConversationComparator(this));
    }

    //刷新消息
    public void loadSysNotify() {
        api.fetchSysnotifyChat(null, 1, new SysNotifyCallback(this));
    }
    public UserDetailP currentUser() {
        return api.getUserDetail();
    }
}
