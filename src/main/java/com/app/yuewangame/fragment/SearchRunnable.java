/*
 * Runs one search from the text in NewFriendFragment's search box. Non-empty text is searched;
 * empty text resets the list only if a keyword was active; searching is cleared afterwards.
 */
package com.app.yuewangame.fragment;

import android.text.TextUtils;

class SearchRunnable implements Runnable {
    final NewFriendFragment outer;

    SearchRunnable(NewFriendFragment outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        String key = outer.searchEdit.getText().toString();
        if (TextUtils.isEmpty(key)) {
            if (!TextUtils.isEmpty(outer.presenter.getKeyword())) {
                outer.adapter.setRefreshing(true);
                outer.presenter.reset();
            }
        } else {
            outer.presenter.search(key);
        }
        outer.searching = false;
    }
}
