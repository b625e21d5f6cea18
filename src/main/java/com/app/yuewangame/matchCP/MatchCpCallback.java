/*
 * Handles the reply to a like or dislike request sent by MatchCardPresenter.likeUser.
 */
package com.app.yuewangame.matchCP;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.MatchCpP;

class MatchCpCallback extends DataCallback<MatchCpP> {
    final MatchCardPresenter pre;
    final boolean isLike;

    MatchCpCallback(MatchCardPresenter presenter, boolean like) {
        pre = presenter;
        isLike = like;
    }

    @Override
    public void dataCallback(MatchCpP object) {
        onMatchResult(object);
    }

    public void onMatchResult(MatchCpP object) {
        if (pre.checkCallbackData(object, false)) {
            if (object.isErrorNone()) {
                // Only a like can produce a match; on success the view shows the match and all
                // audio is stopped.
                if (isLike&&object.isIs_match_success()) {
                    pre.view.onMatchSuccess(object);
                    pre.stopAllPlayback();
                }
            }
            if (object != null && !TextUtils.isEmpty(object.getError_url())) {  //出错情况
                pre.view.requestDataFail(object.getError_url());
            }
        }
        // Runs whether or not checkCallbackData accepted the reply, so the loading state always
        // ends.
        pre.view.requestDataFinish();
    }

}
