/*
 * A lazily created singleton that loads a local file into an ImageView with Glide. The image is
 * resized to the given width and height and centre-cropped to fill them.
 */
package com.app.imagePicker.config;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Loads the picker's images (local files) into image views.
 */
public class ImagePickerConfig {
    private static ImagePickerConfig instance = null;

    public static synchronized ImagePickerConfig getInstance() {
        if (instance == null) {
            instance = new ImagePickerConfig();
        }
        return instance;
    }

    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Glide.with(activity) ties the request to that activity's lifecycle.
        Glide.with(activity).load(new File(path)).override(width, height).centerCrop().into(imageView);
    }
}
