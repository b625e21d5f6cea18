/*
 * Implements the app's ImageLoader on one shared Picasso, built lazily from RuntimeData's context
 * with an OkHttp disk cache under the cache directory. Loaders are cached per placeholder
 * resource, and every display call first builds its request through request, which picks a file, a
 * server URL or nothing and applies the placeholder, then adds resizing, rounding or a cache
 * policy. DataCallback results are adapted through callback, and asynchronous bitmap loads go
 * through BitmapTarget, which keeps itself referenced until Picasso answers.
 */
package com.app.controller.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;

import com.app.controller.DataCallback;
import com.app.controller.ImageLoader;
import com.app.image.ResizeTransformation;
import com.app.image.RoundedCornersTransformation;
import com.app.model.RuntimeData;
import com.app.util.PicassoDownloader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * ImageLoader on Picasso (downloads through PicassoDownloader/OkHttp with a disk cache). One
 * instance per placeholder resource (rid); rid <= 0 shows no placeholder.
 */
public class PicassoImageLoader implements ImageLoader {
    /**
     * One loader per rid for the life of the process; entries are never removed.
     */
    private static final SparseArray<PicassoImageLoader> instances = new SparseArray<>();
    /**
     * Shared by all loaders, so they also share one memory cache and one disk cache.
     */
    private static Picasso picasso = null;
    private final int rid;

    private PicassoImageLoader(int rid) {
        this.rid = rid;
    }

    /**
     * Synchronized so two threads asking for the same rid get the same instance.
     */
    public static synchronized PicassoImageLoader getInstance(int rid) {
        PicassoImageLoader loader = instances.get(rid);
        if (loader == null) {
            loader = new PicassoImageLoader(rid);
            instances.put(rid, loader);
        }
        return loader;
    }

    public static PicassoImageLoader getDefaultInstance() {
        return getInstance(0);
    }

    /**
     * Built on the first image request, so RuntimeData must already hold a context by then.
     */
    private static synchronized Picasso picasso() {
        if (picasso == null) {
            Context context = RuntimeData.getInstance().getContext();
            OkHttpClient client = new OkHttpClient.Builder()
                    .cache(new Cache(new File(context.getCacheDir(), "picasso"), 50 * 1024 * 1024))
                    .build();
            picasso = new Picasso.Builder(context).downloader(new PicassoDownloader(client)).build();
        }
        return picasso;
    }

    /**
     * A request for a server URL, an absolute URL or a local file; an empty path loads nothing
     * and shows the placeholder.
     */
    private RequestCreator request(String path, int placeholder) {
        RequestCreator creator;
        // Picasso makes no request for a null path; into then just shows the placeholder, if one
        // is set.
        if (TextUtils.isEmpty(path)) {
            creator = picasso().load((String) null);
        } else if (path.startsWith("/") && new File(path).exists()) {
            creator = picasso().load(new File(path));
        } else {
            creator = picasso().load(RuntimeData.getInstance().getURL(path));
        }
        // The placeholder doubles as the error image; 0 or below leaves both unset, so a failed
        // load leaves the view as Picasso cleared it.
        if (placeholder > 0) {
            creator.placeholder(placeholder).error(placeholder);
        }
        return creator;
    }

    /**
     * Null is passed straight to Picasso, which then reports nothing.
     */
    private Callback callback(final DataCallback<Boolean> dataCallback) {
        if (dataCallback == null) {
            return null;
        }
        return new Callback() {
            @Override
            public void onSuccess() {
                dataCallback.dataCallback(true);
            }

            @Override
            public void onError() {
                dataCallback.dataCallback(false);
            }
        };
    }

    @Override
    public void displayImageSized(String path, ImageView imageView, int w, int h, DataCallback<Boolean> dataCallback) {
        // resize followed by centerCrop fills exactly w x h, cropping whatever overflows instead
        // of distorting the image.
        request(path, rid).resize(w, h).centerCrop().into(imageView, callback(dataCallback));
    }

    @Override
    public void displayImage(String fileName, ImageView imageView) {
        request(fileName, rid).into(imageView);
    }

    /**
     * With cut the image is cropped to a circle.
     */
    @Override
    public void displayRoundImage(String fileName, ImageView imageView, boolean cut) {
        RequestCreator creator = request(fileName, rid);
        if (cut) {
            creator.transform(new RoundedCornersTransformation(Integer.MAX_VALUE / 4, RoundedCornersTransformation.CornerType.ALL));
        }
        creator.into(imageView);
    }

    @Override
    public void displayImageWithPlaceholder(String path, ImageView imageView, int placehoder, DataCallback<Boolean> dataCallback) {
        // Uses the placeholder passed in rather than this loader's rid.
        request(path, placehoder).into(imageView, callback(dataCallback));
    }

    /**
     * Without isCache the memory cache is neither read nor written (e.g. a changed avatar).
     */
    @Override
    public void displayImageWithListener(String path, ImageView imageView, boolean isCache, DataCallback<Boolean> dataCallback) {
        RequestCreator creator = request(path, rid);
        if (!isCache) {
            // NO_CACHE skips reading the memory cache and NO_STORE skips writing the result back,
            // so the next cached display still shows the older image.
            creator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        }
        creator.into(imageView, callback(dataCallback));
    }

    @Override
    public void displayImageWithOptions(String path, ImageView imageView, int placehoder, RoundedCornersTransformation.CornerType corner, int corSize, DataCallback<Boolean> dataCallback) {
        // Rounds only the corners named by corner, with radius corSize, and uses the given
        // placeholder rather than rid.
        request(path, placehoder).transform(new RoundedCornersTransformation(corSize, corner)).into(imageView, callback(dataCallback));
    }

    @Override
    public void displayRoundImageSized(String path, ImageView imageView, boolean cut, int w, DataCallback<Boolean> dataCallback) {
        // Picasso applies transformations in the order added, so the image is resized to w before
        // any rounding.
        RequestCreator creator = request(path, rid).transform(new ResizeTransformation(w));
        if (cut) {
            creator.transform(new RoundedCornersTransformation(Integer.MAX_VALUE / 4, RoundedCornersTransformation.CornerType.ALL));
        }
        creator.into(imageView, callback(dataCallback));
    }

    /**
     * Hands the bitmap (null on failure) to the callback on the main thread.
     */
    @Override
    public void loadBitmapAsync(final String path, final DataCallback<Bitmap> dataCallback) {
        // Picasso requires into(Target) on the main thread, so posting lets callers use this
        // method from any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Placeholder 0 sets no error drawable, so a failure reaches onBitmapFailed and
                // the callback gets null.
                request(path, 0).into(new BitmapTarget(dataCallback));
            }
        });
    }

    /**
     * Blocks until the image is loaded; not for the main thread. Null on failure.
     */
    @Override
    public Bitmap loadBitmap(String path) {
        try {
            // get runs the request on the calling thread; Picasso throws IllegalStateException
            // when that is the main thread, which also ends up as null here.
            return request(path, 0).get();
        } catch (IOException | IllegalStateException e) {
            return null;
        }
    }

    /**
     * A blurred copy of the bitmap: scaled down by g and back up with filtering.
     */
    @Override
    public Bitmap transformBitmap(Context context, Bitmap bitmap, int g) {
        // g of 1 or less gives scale 1, which returns an unblurred copy.
        int scale = Math.max(1, g);
        // Each side is divided by the scale but kept at least 1 px; 400 x 300 with g = 8 becomes
        // 50 x 37.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / scale), Math.max(1, bitmap.getHeight() / scale), true);
        // Enlarging the small copy back to the original size with filtering smears the detail that
        // was lost, which produces the blur.
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    @Override
    public void preloadImage(String path, ImageView imageView) {
        // fetch downloads into the caches without displaying, so a later display of the same path
        // can come straight from cache.
        request(path, rid).fetch();
    }

    /**
     * Picasso holds targets weakly, so each target keeps itself alive until it is called.
     */
    static class BitmapTarget implements Target {
        /**
         * Strong references held here keep pending targets from being collected; Picasso calls
         * targets on the main thread, so the set is only touched there.
         */
        private static final java.util.Set<BitmapTarget> pending = new java.util.HashSet<>();
        private final DataCallback<Bitmap> dataCallback;

        BitmapTarget(DataCallback<Bitmap> dataCallback) {
            this.dataCallback = dataCallback;
            pending.add(this);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Dropping the reference lets the target be collected once it has answered.
            pending.remove(this);
            if (dataCallback != null) {
                dataCallback.dataCallback(bitmap);
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            pending.remove(this);
            if (dataCallback != null) {
                dataCallback.dataCallback(null);
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }
}
