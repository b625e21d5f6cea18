/*
 * Merges one page of group chats into GroupListPresenter2's shared groups list. The presenter's
 * stored page decides whether the list restarts or grows. A placeholder entry stands in for a
 * result that leaves the list empty.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;

class GroupChatPageCallback extends DataCallback<GroupChatP> {
   final GroupListPresenter2 presenter;

    GroupChatPageCallback(GroupListPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(GroupChatP obj) {
        handleResult(obj);
    }

    public void handleResult(GroupChatP result) {
        // Loading ends first, before the check, so even a rejected reply stops the view's request
        // state.
        presenter.view.requestDataFinish();

        if (!presenter.checkCallbackData(result, true)) {
            return;
        }

        if (result.getError() == result.ERROR_NONE) {
            // A stored page with null group_chats means a refresh, so start over. Otherwise drop
            // any placeholder from an earlier empty page before appending.
            if (presenter.page.getGroup_chats() == null) {
                presenter.groups.clear();
            } else {
                presenter.groups.remove(presenter.placeholder);
            }
            // The page is stored before the next reply reads it, so a page whose group_chats is
            // null makes the following reply clear the list.
            presenter.page = result;
            // A null group_chats leaves the list as it was after the clear or the placeholder
            // removal, and no placeholder is added.
            if(result.getGroup_chats() != null) {
                presenter.groups.addAll(result.getGroup_chats());
                // The placeholder is added only when the list is empty after appending, so it
                // always appears alone.
                if(presenter.groups.size() == 0) {
                    presenter.groups.add(presenter.placeholder);
                }
            }
            presenter.view.showGroupResult(result);
            // showProgress gets true when the server reports zero entries in total.
            presenter.view.showProgress(result.getTotal_entries() == 0);
        } else {
            presenter.view.showToast(result.getError_reason());
        }
    }
}
