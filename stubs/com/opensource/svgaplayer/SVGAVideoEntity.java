// Stands in for SVGAPlayer-Android's SVGAVideoEntity (not served by Maven Central): a parsed animation's size, frame rate, frame count and images; sprites are not kept.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

public class SVGAVideoEntity {

    final float width;
    final float height;
    final int fps;
    final int frames;
    final Map<String, Bitmap> images;

    SVGAVideoEntity(float width, float height, int fps, int frames, LinkedHashMap<String, Bitmap> images) {
        this.width = width;
        this.height = height;
        this.fps = fps > 0 ? fps : 20;
        this.frames = frames > 0 ? frames : 1;
        this.images = images;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    /** The first image of the file, which the stand-in shows for every frame. */
    String posterKey() {
        return images.isEmpty() ? null : images.keySet().iterator().next();
    }
}
