/*
 * List dialog callback for HomeActivity that queries pairing with the chosen tags through the
 * presenter; a null or empty selection is ignored.
 */
package com.app.yuewangame;

import com.app.widget.DialogManager;

import java.util.List;

class SelectedTagsListener implements DialogManager.ListCallback {
    final HomeActivity activity;

    SelectedTagsListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(List<String> list) {
        if (list != null && list.size() > 0) {
            activity.homePresenter.queryPair(list);
        }
    }
}
