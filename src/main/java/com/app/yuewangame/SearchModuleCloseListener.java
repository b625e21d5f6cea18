/*
 * Finishes SearchModuleActivity when the attached view is clicked.
 */
package com.app.yuewangame;

import android.view.View;

class SearchModuleCloseListener implements View.OnClickListener {
    final SearchModuleActivity activity;

    SearchModuleCloseListener(SearchModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
