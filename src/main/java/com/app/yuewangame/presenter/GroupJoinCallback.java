/*
 * Reports the result of a join request to the view. On success it shows the server's reason text
 * if there is one, or else a default notice, and then rebinds the group item recorded by the join
 * runnable. On failure it shows the server's reason.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;

class GroupJoinCallback extends DataCallback {
    final GroupSearchPresenter presenter;

    GroupJoinCallback(GroupSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.app.controller.DataCallback
    public void dataCallback(Object object) {
        onJoinResult((GroupChatP) object);
    }

    public void onJoinResult(GroupChatP if_data) {
        // Runs before the check, so loading ends on every reply.
        this.presenter.view.requestDataFinish();
        if (!this.presenter.checkCallbackData(if_data, true)) {
            return;
        }
        if (if_data.getError() == 0) {
            if (TextUtils.isEmpty(if_data.getError_reason())) {
                this.presenter.view.showToast("申请加入成功，请等待群主审核");
            } else {
                this.presenter.view.showToast(if_data.getError_reason());
            }
            // title and placeholder are filled in by GroupJoinRunnable; while title is null there
            // is no item to rebind.
            if (this.presenter.title != null) {
                this.presenter.view.bindGroupItem(this.presenter.title, this.presenter.placeholder);
                return;
            }
            return;
        }
        this.presenter.view.showToast(if_data.getError_reason());
    }
}
