/*
 * Validates the search input only: when the trimmed text is empty it shows a toast, and otherwise
 * the click does nothing here.
 */
package com.app.jokes.activity;

import android.text.TextUtils;
import android.view.View;

class SearchEmptyClickListener implements View.OnClickListener {
    final SearchOnceActivity activity;

    SearchEmptyClickListener(SearchOnceActivity searchOnceActivity) {
        this.activity = searchOnceActivity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.searchInput.getText().toString().trim()))
            activity.showToast("搜索内容不能为空!");
    }
}
