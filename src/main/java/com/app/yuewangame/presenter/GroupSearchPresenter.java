/*
 * Loads and searches group chats for a GroupItemView, paging through GroupChatListCallback with
 * page as shared state. The searching flag chooses the request that loadMore and search send:
 * fetchGroupChatD while it is true, fetchGroupChatByName with keyword when it is false.
 * updateGroupView runs GroupJoinRunnable on a new thread, and showError lets that thread's errors
 * reach the view on handler's looper.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.presenter.BasePresenter;
import com.app.yuewangame.callback.GroupItemView;

import java.util.ArrayList;
import java.util.List;

public class GroupSearchPresenter extends BasePresenter {
    ApiService controller;
    GroupItemView view = null;
    GroupChatP page = new GroupChatP();
    List<GroupChatB> groups = new ArrayList<GroupChatB>();
    /**
     * Kept so that later pages from loadMore reuse the last search term.
     */
    private String keyword = "";

    Handler handler = new GroupChatHandler(this);
    TextView title;

    /**
     * Starts as true, so until setSearching(false) is called, loadPage uses fetchGroupChatD and
     * keyword has no effect on the request.
     */
    private boolean searching = true;
    private DataCallback<GroupChatP> callback = new GroupChatListCallback(this);

    public boolean isSearching() {
        return searching;
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public GroupSearchPresenter(GroupItemView view) {
        super(view);
        this.view = view;
        controller = ControllerHub2.getChatManager();
    }

    public void loadGroups() {
        controller.fetchGroupChatD(page, callback);
    }

    private void loadPage() {
        if (isSearching()) {
            controller.fetchGroupChatD(page, callback);
        } else {
            controller.fetchGroupChatByName(keyword, page, callback);
        }
    }

    public List<GroupChatB> getGroups() {
        return groups;
    }

    public void loadMore() {
        if (page != null && (!page.isLastPaged())) {
            loadPage();
        } else if (page != null) {
            handler.postDelayed(new LastPageRunnable(this), 222);
        }
    }

    public void search(String keyword) {
        // A null or empty keyword sends no request; FinishRunnable is posted after 222 ms instead.
        if (TextUtils.isEmpty(keyword)) {
            handler.postDelayed(new FinishRunnable(this), 222);
        } else {
            this.keyword = keyword;
            // Resetting the chats and clearing groups makes the result list start again from the
            // first reply.
            page.setGroup_chats(null);
            groups.clear();
            loadPage();
        }
    }

    GroupChatB placeholder = new GroupChatB();
    public void updateGroupView(GroupChatB group, TextView title) {
        // The work runs on its own new thread, off the caller's thread.
        new Thread(new GroupJoinRunnable(this,group,title)).start();
    }

    DataCallback<GroupChatP> searchCallback = new GroupJoinCallback(this);

    /**
     * Called from GroupJoinRunnable's thread; the message reaches the view on the handler's looper.
     */
    void showError(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                view.requestDataFail(message);
            }
        });
    }

}
