/*
 * Static registry of open pages. register adds a page once and unregister drops it. refresh and
 * refreshMusic post to the main thread, where every page, or every MusicRefreshable page, is
 * called. Each post walks a copy of the list, so a page can unregister itself from inside its
 * callback. Pages stay referenced until they are unregistered.
 */
package com.app.utils;

import android.os.Handler;
import android.os.Looper;

import com.app.model.protocol.bean.Music;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the open music lists, on the main thread, that the stored music has changed.
 */
public class UiRefresher {
    private static final List<Refreshable> pages = new ArrayList<Refreshable>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A page that reloads its music list.
     */
    public interface Refreshable {
        void refresh();
    }

    /**
     * A page that also shows one song's download progress.
     */
    public interface MusicRefreshable extends Refreshable {
        void updateMusic(Music music);
    }

    public static synchronized void register(Refreshable page) {
        // contains compares with equals, so registering the same page twice keeps one entry and
        // one call per refresh.
        if (!pages.contains(page)) {
            pages.add(page);
        }
    }

    public static synchronized void unregister(Refreshable page) {
        pages.remove(page);
    }

    public static void refresh() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The copy is taken when the post runs, not when refresh was called, so a page
                // registered in between is included.
                for (Refreshable page : snapshot()) {
                    page.refresh();
                }
            }
        });
    }

    public static void refreshMusic(final Music music) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Refreshable page : snapshot()) {
                    // Pages that are only Refreshable skip song updates; they see only refresh.
                    if (page instanceof MusicRefreshable) {
                        ((MusicRefreshable) page).updateMusic(music);
                    }
                }
            }
        });
    }

    private static synchronized List<Refreshable> snapshot() {
        return new ArrayList<Refreshable>(pages);
    }
}
