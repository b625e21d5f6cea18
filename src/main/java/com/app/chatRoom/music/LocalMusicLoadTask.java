/*
 * Scans device storage for music on a background thread and hands the result to the fragment on
 * the main thread. The untyped AsyncTask overrides only cast their arguments and forward them to
 * loadMusic and showMusic. showMusic replaces allMusic, appends the results to musicList and gives
 * the adapter the new list.
 */
package com.app.chatRoom.music;

import android.os.AsyncTask;

import com.app.model.protocol.bean.Music;
import com.app.utils.TimeFormatter;

import java.util.List;

class LocalMusicLoadTask extends AsyncTask {
    final LocalMusicPermissionCallback callback;

    LocalMusicLoadTask(LocalMusicPermissionCallback localmusicpermissioncallback) {
        super();
        callback = localmusicpermissioncallback;
    }

    protected Object doInBackground(Object[] aobj) {
        return loadMusic(((Void[])aobj));
    }

    protected void onPostExecute(Object obj) {
        showMusic((List) obj);
    }

    protected List<Music> loadMusic(Void avoid[]) {
        // Reaches the fragment through the permission callback; a detached fragment returns null
        // from getContext().
        return TimeFormatter.scanLocalMusic(callback.fragment.getContext());
    }

    protected void showMusic(List<Music> list) {
        callback.fragment.allMusic = list;
        callback.fragment.musicList.addAll(list);
        callback.fragment.adapter.setMusics(list);
    }
}
