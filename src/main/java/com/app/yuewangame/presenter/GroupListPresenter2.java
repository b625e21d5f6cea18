/*
 * Loads a paged list of group chats into groups for a GroupResultView, deletes groups, and fetches
 * config and general data, all through the chat manager controller. page holds the latest page
 * reply and is shared with GroupChatPageCallback, which adds each new page. refresh resets the
 * page's chats and the list before asking again. loadMore asks for the next page only while page
 * is not on its last page; otherwise it posts a last-page toast.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;

import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.presenter.BasePresenter;
import com.app.yuewangame.callback.GroupResultView;

import java.util.ArrayList;
import java.util.List;

public class GroupListPresenter2 extends BasePresenter {
    private ApiService controller;
    GroupResultView view = null;
    GroupChatP page = new GroupChatP();

    List<GroupChatB> groups = new ArrayList<GroupChatB>();
    /**
     * The placeholder is made chat-capable in the constructor. GroupChatPageCallback removes it
     * before appending a later page.
     */
    GroupChatB placeholder = new GroupChatB();

    private DataCallback<GroupChatP> callback = new GroupChatPageCallback(this);

    public GroupChatB getPlaceholder() {
        return placeholder;
    }

    public GroupListPresenter2(GroupResultView view) {
        super(view);
        this.view = view;
        controller = ControllerHub2.getChatManager();
        placeholder.setCan_chat(true);
    }

    public void loadConfig() {
        controller.fetchCommomsAll(new ConfigCallback(this));
    }

    public List<GroupChatB> getGroups() {
        return groups;
    }

    /**
     * Returns null only when the list is empty; for a non-empty list, an out-of-range i still
     * makes ArrayList.get throw.
     */
    public GroupChatB getGroupAt(int i) {
        if (groups.size() > 0) {
            return groups.get(i);
        }
        return null;
    }

    private void loadPage() {
        controller.fetchGroupChat(page, callback);
    }

    public List<GroupChatB> getGroupList() {
        return groups;
    }

    public void loadMore() {
        if (page != null && (!page.isLastPaged())) {
            loadPage();
        } else if (page != null) {
            // A Handler built with no arguments binds to the calling thread's looper, so loadMore
            // must run on a thread that has one, such as the main thread.
            new Handler().postDelayed(new GroupListLastPageToast(this), 222);
        }
    }

    public void refresh() {
        // Nulling the chats makes isFirstPage report true until a new page with chats is stored.
        page.setGroup_chats(null);
        groups.clear();
        loadPage();
    }

    /**
     * Works out the index of the next page. With chats loaded and page 3 of 5 the index is 4, so
     * the result is false; page 1 of 1 gives 2, capped to 1, so true. With no chats or a current
     * page of 0, the index stays 1 and the result is true.
     */
    public boolean isFirstPage() {
        int currentPageIndex = 1;
        if (page != null && page.getGroup_chats() != null && page.getCurrent_page() != 0) {
            currentPageIndex = page.getCurrent_page() + 1;
            if (currentPageIndex >= page.getTotal_page()) {
                currentPageIndex = page.getTotal_page();
            }
        }
        if (currentPageIndex != 1) {
            return false;
        }
        return true;
    }

    public void deleteGroup(GroupChatB group) {
        this.controller.fetchGroupChatByNameK("" + group.getId(), new RemoveGroupCallback(this, group));
    }

    public void loadGroupInfo(int relateId) {
        controller.fetchGeneralByCodeZ(relateId, new GeneralResultCallback(this));
    }
}
