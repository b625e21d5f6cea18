/*
 * Wraps one ImageLoader, fetched at construction for the default placeholder. Every overload
 * forwards to it, filling in defaultResId as the placeholder and null as the callback where the
 * caller gives none. The no-cache overload that takes its own placeholder is the exception: it
 * fetches a fresh loader for that placeholder on every call instead of using the field.
 */
package com.app.presenter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.app.controller.ControllerLocator;
import com.app.controller.DataCallback;
import com.app.controller.ImageLoader;
import com.app.image.RoundedCornersTransformation;

/**
 * Loads images into views through the controller's ImageLoader, with the placeholder resource
 * it is made with (0 or -1: none) unless a call names another.
 */
public class ImageLoadPresenter {
    private final int defaultResId;
    /**
     * Bound to defaultResId once. Overloads that take another placeholder pass it per call rather
     * than replacing this loader.
     */
    private final ImageLoader imageLoader;

    public ImageLoadPresenter(int defaultResId) {
        this.defaultResId = defaultResId;
        this.imageLoader = ControllerLocator.getImageLoader(defaultResId);
    }

    public void displayImage(String url, ImageView imageView) {
        // Uses whatever placeholder the loader was made with, that is, defaultResId.
        imageLoader.displayImage(url, imageView);
    }

    public void displayImage(String url, ImageView imageView, int placeholder) {
        // The callback is null here, so the caller never learns whether the load worked.
        imageLoader.displayImageWithPlaceholder(url, imageView, placeholder, null);
    }

    public void displayImage(String url, ImageView imageView, DataCallback<Boolean> callback) {
        imageLoader.displayImageWithPlaceholder(url, imageView, defaultResId, callback);
    }

    public void displayImage(String url, ImageView imageView, int placeholder, DataCallback<Boolean> callback) {
        imageLoader.displayImageWithPlaceholder(url, imageView, placeholder, callback);
    }

    /**
     * Rounds the corners of the given type by radius pixels.
     */
    public void displayImageWithOptions(String url, ImageView imageView, int radius, RoundedCornersTransformation.CornerType cornerType) {
        // The argument order differs between the two layers: radius comes before cornerType here
        // but after it in the loader call, so keep the mapping when editing.
        imageLoader.displayImageWithOptions(url, imageView, defaultResId, cornerType, radius, null);
    }

    public void displayImageWithOptions(String url, ImageView imageView, int radius, RoundedCornersTransformation.CornerType cornerType, int placeholder, DataCallback<Boolean> callback) {
        imageLoader.displayImageWithOptions(url, imageView, placeholder, cornerType, radius, callback);
    }

    /**
     * Loads past the memory cache, for images that change under the same URL (avatars).
     */
    public void displayImageNoCache(String url, ImageView imageView) {
        // The false flag is what makes this path skip the memory cache, as described above.
        imageLoader.displayImageWithListener(url, imageView, false, null);
    }

    public void displayImageNoCache(String url, ImageView imageView, int placeholder) {
        // Fetches a loader for this placeholder on each call, because the field's loader is bound
        // to defaultResId.
        ControllerLocator.getImageLoader(placeholder).displayImageWithListener(url, imageView, false, null);
    }

    /**
     * Hands the bitmap (null on failure) to the callback on the main thread.
     */
    public void loadBitmap(String url, DataCallback<Bitmap> callback) {
        imageLoader.loadBitmapAsync(url, callback);
    }

    /**
     * Blocks until loaded (not on the main thread); null on failure.
     */
    public Bitmap getBitmap(String url) {
        return imageLoader.loadBitmap(url);
    }
}
