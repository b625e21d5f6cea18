/*
 * Holds one courseware: the image and audio URLs, the audio length, and a local image path kept
 * apart from image_url. Only the audio fields and imagePath have setters, so image_url is fixed
 * once the object is filled.
 */
package com.app.jokes.protocol.model;

import com.app.model.protocol.BaseProtocol;

/**
 * 课件：封面图与音频
 */
public class CourseWaresB extends BaseProtocol {
    private String image_url;
    private String audio_url;
    private int audio_time;

    // 本地封面图路径
    private String imagePath;

    public String getImage_url() {
        return image_url;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public int getAudio_time() {
        return audio_time;
    }

    public void setAudio_time(int audio_time) {
        this.audio_time = audio_time;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
