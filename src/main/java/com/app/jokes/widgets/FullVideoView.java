/*
 * Measures itself to the largest size that fits the offered space while keeping the
 * width-to-height ratio of the video size given through the two setters.
 */
package com.app.jokes.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that fills the width of its space and keeps the video's aspect ratio from the given size.
 */
public class FullVideoView extends VideoView {
    /**
     * Both stay 0 until set, and then onMeasure keeps the default size. The setters do not request
     * layout, so new values apply on the next measure pass.
     */
    private int videoWidth;
    private int videoHeight;

    public FullVideoView(Context context) {
        super(context);
    }

    public FullVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // The two ratios are compared by cross-multiplying. A 1920 by 1080 video in a 1080 by
            // 1920 space gives 1920*1920 > 1080*1080, so the height becomes 1080*1080/1920 = 607
            // after integer division.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
