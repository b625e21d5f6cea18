/*
 * Click handler that clears the first-run flag in runtime data and shows a toast saying the
 * software can be used only after agreeing.
 */
package com.app.yuewangame;

import android.view.View;

import com.app.model.RuntimeData;

class ThirdAuthFirstRunClickListener implements View.OnClickListener {
    final ThirdAuthActivity activity;

    ThirdAuthFirstRunClickListener(ThirdAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RuntimeData.getInstance().setAppFirstRun(false);
        activity.showToast("同意后方可使用本软件");
    }
}
