/*
 * Case-insensitive substring search over a song list, returning a new list in the original order.
 * A null list gives an empty result.
 */
package com.app.utils;

import com.app.model.protocol.bean.Music;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches a song list by title or singer.
 */
public class MusicFilter {

    /**
     * The songs whose title or singer contains the text, ignoring case.
     */
    public static List<Music> filter(CharSequence text, List<Music> musics) {
        List<Music> result = new ArrayList<Music>();
        if (musics == null) {
            return result;
        }
        // An empty text is contained in every string, so it matches every song.
        String key = text.toString().toLowerCase();
        for (Music music : musics) {
            // A null title or singer counts as empty, so on its own it matches only an empty key.
            String name = music.getName() == null ? "" : music.getName().toLowerCase();
            String singer = music.getSinger_name() == null ? "" : music.getSinger_name().toLowerCase();
            if (name.contains(key) || singer.contains(key)) {
                result.add(music);
            }
        }
        return result;
    }
}
