/*
 * Leaves the music search screen by finishing the activity when its back button is tapped.
 */
package com.app.chatRoom;

import android.view.View;

/** 返回按钮点击触发 */
class SearchMusicBackClickListener implements View.OnClickListener {

    final SearchMusicActivity activity;

    SearchMusicBackClickListener(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
