/*
 * Click handler for the find friend search. It reads the id input, removes whitespace with
 * StringUtils.removeWhitespace, and passes the result to friendPresenter.loadUserDetail.
 */
package com.app.yuewangame;

import android.view.View;

import com.app.utils.StringUtils;

/**
 * Click listener that starts the friend search
 */
class FindFriendSearchClickListener implements View.OnClickListener {
    final FindFriendActivity activity;

    FindFriendSearchClickListener(FindFriendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String keyword = StringUtils.removeWhitespace(activity.idInput.getText().toString());
        // The keyword is passed on even when it is empty; no check happens here.
        activity.friendPresenter.loadUserDetail(keyword);
    }
}
