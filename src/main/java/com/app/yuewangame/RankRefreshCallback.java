/*
 * Ends a ranking data request. Whatever the Boolean result, it tells the activity the request
 * finished and then marks the data as loaded.
 */
package com.app.yuewangame;

import com.app.controller.DataCallback;

class RankRefreshCallback extends DataCallback {
    final RankListActivity activity;

    RankRefreshCallback(RankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dataCallback(Object obj) {
        onRankRefreshed((Boolean)obj);
    }

    public void onRankRefreshed(Boolean isSuccess) {
        activity.requestDataFinish();
        activity.loaded = true;
    }
}
