package com.app.utils;

import android.os.Handler;
import android.os.Looper;

import com.app.chatRoom.music.HotMusicFragment;
import com.app.chatRoom.music.MusicSearchFragment;
import com.app.model.protocol.bean.Music;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the open music lists, on the main thread, that the stored music has changed.
 */
public class UiRefresher {
    private static final List<Object> pages = new ArrayList<Object>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized void register(Object page) {
        if (!pages.contains(page)) {
            pages.add(page);
        }
    }

    public static synchronized void unregister(Object page) {
        pages.remove(page);
    }

    public static void refresh() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Object page : snapshot()) {
                    if (page instanceof HotMusicFragment) {
                        ((HotMusicFragment) page).refresh();
                    } else if (page instanceof MusicSearchFragment) {
                        ((MusicSearchFragment) page).refresh();
                    }
                }
            }
        });
    }

    public static void refreshMusic(final Music music) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Object page : snapshot()) {
                    if (page instanceof HotMusicFragment) {
                        ((HotMusicFragment) page).updateMusic(music);
                    }
                }
            }
        });
    }

    private static synchronized List<Object> snapshot() {
        return new ArrayList<Object>(pages);
    }
}
