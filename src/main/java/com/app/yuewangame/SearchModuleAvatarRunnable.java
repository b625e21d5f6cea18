/*
 * When run, applies tab padding to the search screen's tab layout through
 * CommonUtils.setTabPadding, passing 35 for both padding arguments.
 */
package com.app.yuewangame;

import com.app.utils.CommonUtils;

class SearchModuleAvatarRunnable implements Runnable {
    final SearchModuleActivity activity;

    SearchModuleAvatarRunnable(SearchModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonUtils.setTabPadding(activity.tabLayout,35,35);
    }
}
