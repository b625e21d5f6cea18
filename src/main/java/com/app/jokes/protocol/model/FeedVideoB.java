/*
 * Holds only a video file URL, exposed through a getter.
 */
package com.app.jokes.protocol.model;

/**
 * 动态消息所指动态的视频
 */
public class FeedVideoB {
    private String video_file_url;

    public String getVideo_file_url() {
        return video_file_url;
    }
}
