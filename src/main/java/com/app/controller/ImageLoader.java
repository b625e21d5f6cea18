/*
 * Declares the image operations that ControllerLocator's Picasso-backed loaders provide. Images
 * load into an ImageView with an optional size, placeholder, round crop, corner rounding or cache
 * choice, and Bitmaps can be fetched or transformed. Most variants report through a
 * DataCallback<Boolean>. loadBitmapAsync delivers its Bitmap through a callback, while loadBitmap
 * returns one directly.
 */
package com.app.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.app.image.RoundedCornersTransformation;

public interface ImageLoader {

    void displayImageSized(String path, ImageView imageView, int w, int h, DataCallback<Boolean> dataCallback);

    void displayImage(String fileName, ImageView imageView);

    void displayRoundImage(String fileName, ImageView imageView, boolean cut);

    /**
     * 加默认图
     * @param path
     * @param imageView
     * @param placehoder
     * @param dataCallback
     */
    void displayImageWithPlaceholder(String path, ImageView imageView, int placehoder, DataCallback<Boolean> dataCallback);

    void displayImageWithListener(String path, ImageView imageView, boolean isCache, DataCallback<Boolean> dataCallback);

    /**
     * CornerType picks which corners to round, and corSize their size.
     */
    void displayImageWithOptions(String path, ImageView imageView, int placehoder, RoundedCornersTransformation.CornerType corner, int corSize, DataCallback<Boolean> dataCallback);

    void displayRoundImageSized(String path, ImageView imageView, boolean cut, int w, DataCallback<Boolean> dataCallback);

    void loadBitmapAsync(String path, DataCallback<Bitmap> dataCallback);

    /**
     * Returns the Bitmap directly, unlike loadBitmapAsync above.
     */
    Bitmap loadBitmap(String path);

    Bitmap transformBitmap(Context context, Bitmap bitmap, int g);

    void preloadImage(String path, ImageView imageView);
}
