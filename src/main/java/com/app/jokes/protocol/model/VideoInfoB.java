/*
 * Video URL, cover image URL and size of a feed's video. It is Serializable, so it can travel in
 * an Intent extra or a Bundle. Width and height stay 0 when unset.
 */
package com.app.jokes.protocol.model;

import java.io.Serializable;

/**
 * 动态中的视频
 */
public class VideoInfoB implements Serializable {
    private String video_file_url;
    private String video_image_file_url;
    private int width;
    private int height;

    public String getVideo_file_url() {
        return video_file_url;
    }

    public String getVideo_image_file_url() {
        return video_image_file_url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
