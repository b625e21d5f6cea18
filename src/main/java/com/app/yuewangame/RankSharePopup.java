/*
 * Share popup for the ranking screen, built from a context, an anchor view and a bitmap. The
 * third-party share result report is overridden to do nothing.
 */
package com.app.yuewangame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.umeng.loginshare.SharePopwindow;

class RankSharePopup extends SharePopwindow {
    final RankListActivity activity;

    RankSharePopup(RankListActivity activity, Activity context, View view, Bitmap bitmap) {
        super(context, view, bitmap);
        this.activity = activity;
    }

    @Override
    protected void thirdShareReport(int platform, int stCode, int errorCode) {

    }
}
