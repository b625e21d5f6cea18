/*
 * Click handler that opens MatchCpSettingActivity from MatchCPActivity for a result, using request
 * code 10000 to identify the reply.
 */
package com.app.yuewangame;

import android.view.View;

class MatchCpSettingOpener implements View.OnClickListener {
    final MatchCPActivity activity;

    MatchCpSettingOpener(MatchCPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goToForResult(MatchCpSettingActivity.class, 10000);
    }
}
