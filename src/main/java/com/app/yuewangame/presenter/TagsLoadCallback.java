/*
 * Handles the full tag list from TagsPresenter.loadAllTags. With error code 0 it stores the tag
 * map on the presenter, which saveTags needs, and shows the tags; any other code gives a toast.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserTagsP;

class TagsLoadCallback extends DataCallback<UserTagsP> {
    final TagsPresenter presenter;

    TagsLoadCallback(TagsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(UserTagsP object) {
        onTagsLoaded(object);
    }

    public void onTagsLoaded(UserTagsP result) {
        // Loading ends first, so even rejected results clear it.
        presenter.view.requestDataFinish();
        if (!presenter.checkCallbackData(result, true)) {
            return;
        }
        if (result.getError() != 0) {
            presenter.view.showToast(result.getError_reason());
        } else {
            presenter.tagMap = result.getTags();
            presenter.view.showTags(result);
        }
    }
}
