/*
 * Handles the user tags reply for TagsPresenter. It stores any offered new-user prize in
 * FRuntimeData and then shows the tags.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.FRuntimeData;
import com.app.model.protocol.UserTagsP;

class TagsListCallback extends DataCallback<UserTagsP> {
    final TagsPresenter presenter;

    TagsListCallback(TagsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(UserTagsP object) {
        onUserTags(object);
    }

    public void onUserTags(UserTagsP result) {
        // Loading ends before the check, so it ends even when checkResult rejects the result.
        presenter.view.requestDataFinish();
        if (!presenter.checkCallbackData(result, true)) {
            return;
        }
        if (result.getError() != 0) {
            presenter.view.showToast(result.getError_reason());
        } else {
            // The new-user prize is stored only when push_poster is set and a prize is present.
            if (result.isPush_poster() && result.getNew_user_prize() != null) {
                // The prize is stored on the shared FRuntimeData instance, not on the presenter or
                // the view.
                FRuntimeData.getInstance().setNew_user_prize(result.getNew_user_prize());
            }
            // Tags are shown whether or not a prize was stored, and only after the store above.
            presenter.view.showSelectedTags(result);
        }
    }
}
