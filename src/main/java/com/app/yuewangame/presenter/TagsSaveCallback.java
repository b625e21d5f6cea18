/*
 * Handles the reply to TagsPresenter.saveTags. It ends loading first, then toasts the error reason
 * for a non-zero code or shows the saved tags for code 0.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserTagsP;

class TagsSaveCallback extends DataCallback<UserTagsP> {
    final TagsPresenter presenter;

    TagsSaveCallback(TagsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(UserTagsP object) {
        onTagsSaved(object);
    }

    public void onTagsSaved(UserTagsP result) {
        presenter.view.requestDataFinish();
        // A rejected result stops here with loading already ended.
        if (!presenter.checkCallbackData(result, true)) {
            return;
        }
        if (result.getError() != 0) {
            presenter.view.showToast(result.getError_reason());
        } else {
            presenter.view.showSavedTags(result);
        }
    }
}
