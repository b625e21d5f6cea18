/*
 * Keeps the search screen's sections in step with the search box. While the box has text, the
 * clear icon shows. When the box is emptied, the icon hides and either the history section or
 * nothing is shown.
 */
package com.app.chatRoom;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.app.model.FRuntimeData;

/** 搜索框内容变化监听 */
class SearchMusicTextWatcher implements TextWatcher {

    final SearchMusicActivity activity;

    SearchMusicTextWatcher(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the box itself rather than s; during onTextChanged both hold the same new text.
        if (TextUtils.isEmpty(activity.searchEdit.getText().toString())) {
            activity.clearSearchIcon.setVisibility(View.GONE);
            // History comes from the FRuntimeData singleton. With at least one entry,
            // showSection(historyView) is called; with none, the history, no-music and result
            // views are all hidden.
            if (FRuntimeData.getInstance().getList_history().size() > 0) {
                activity.showSection(activity.historyView);
            } else {
                activity.historyView.setVisibility(View.GONE);
                activity.noMusicView.setVisibility(View.GONE);
                activity.resultList.setVisibility(View.GONE);
            }
        } else {
            activity.clearSearchIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
