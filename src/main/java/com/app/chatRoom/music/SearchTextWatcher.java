/*
 * Filters the local music list as the search text changes, matching against the fragment's
 * allMusic. Matches replace the adapter's items; when nothing matches, a toast is shown and the
 * current list stays as it is. Empty text triggers a full rescan of storage.
 */
package com.app.chatRoom.music;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.utils.MusicFilter;

import java.util.List;

class SearchTextWatcher implements TextWatcher {
    final LocalMusicFragment fragment;

    SearchTextWatcher(LocalMusicFragment localmusicfragment) {
        fragment = localmusicfragment;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        if (charsequence!= null && charsequence.length() > 0) {
            List list = MusicFilter.filter(charsequence, fragment.allMusic);
            if (list != null && list.size() > 0)
                fragment.adapter.setMusics(list);
            else
                fragment.showToast("未找到匹配歌曲");
        } else {
            fragment.loadLocalMusic();
        }
    }
}
