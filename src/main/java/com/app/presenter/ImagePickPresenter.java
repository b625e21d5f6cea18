/*
 * The caller sets the callback and an optional crop activity with setPickCallback, then calls
 * startCamera or startGallery. The owning screen must forward onActivityResult here. A camera
 * thumbnail is written as JPEG, and a gallery pick is copied, both into cache/pick. The path then
 * goes either to the crop activity, whose reply comes back under REQUEST_CROP, or straight to the
 * callback. Each result this presenter handles ends in exactly one callback call, with null on
 * failure, provided a callback is set.
 */
package com.app.presenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.app.controller.DataCallback;
import com.app.result.BaseView;
import com.app.result.PhotoMenuView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a picture from the camera or the gallery, crops it with the given activity (extras
 * "path" and "ratio", result extra "path") when one is set, and hands the file's path to the pick
 * callback; null when the pick fails or is cancelled.
 */
public class ImagePickPresenter extends BasePresenter2 {
    /**
     * These codes tag this presenter's requests. onActivityResult ignores every other code, so the
     * hosting screen must not reuse these three numbers.
     */
    static final int REQUEST_CAMERA = 3001;
    static final int REQUEST_GALLERY = 3002;
    static final int REQUEST_CROP = 3003;
    private final PhotoMenuView photoView;
    private final Context context;
    private DataCallback<String> callback;
    private Class<?> cropClass;
    /**
     * Defaults to 1, a square crop, until setRatio is called. It is sent to the crop activity as
     * the "ratio" extra.
     */
    private float ratio = 1f;

    public ImagePickPresenter(PhotoMenuView photoView, Context context) {
        this.photoView = photoView;
        this.context = context;
    }

    @Override
    public BaseView getView() {
        // A view that is not a BaseView gives null, which turns checkCallbackData and showToast
        // into no-ops.
        return photoView instanceof BaseView ? (BaseView) photoView : null;
    }

    public void setPickCallback(DataCallback<String> callback, Class<?> cropClass) {
        this.callback = callback;
        this.cropClass = cropClass;
    }

    /**
     * Width to height of the crop.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void startCamera() {
        // No output URI is given, so the camera returns only a small thumbnail in the "data"
        // extra, which is what onActivityResult reads.
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void startGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(intent, REQUEST_GALLERY);
    }

    public void notifyFailure() {
        // Does nothing when no callback is set; otherwise the pick ends with null.
        if (callback != null) {
            callback.dataCallback(null);
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            photoView.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // A device with no camera or gallery app throws here; the caller gets null instead of
            // a crash.
            notifyFailure();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of other requests belong to the hosting screen and are left alone.
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY && requestCode != REQUEST_CROP) {
            return;
        }
        // A cancel or an empty reply ends the pick with null. This applies to the crop step as
        // well.
        if (resultCode != Activity.RESULT_OK || data == null) {
            notifyFailure();
            return;
        }
        String path = null;
        if (requestCode == REQUEST_CAMERA) {
            // Missing extras, or a "data" value that is not a Bitmap, leave the path null, which
            // is later delivered as a failure.
            Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
            if (thumbnail instanceof Bitmap) {
                path = save((Bitmap) thumbnail);
            }
        } else if (requestCode == REQUEST_GALLERY) {
            path = copy(data.getData());
        } else {
            // The crop reply is final: its "path" extra is delivered as it is, and no second crop
            // starts.
            path = data.getStringExtra("path");
            deliver(path);
            return;
        }
        // A null path skips the crop and goes straight to the callback as a failure.
        if (path != null && cropClass != null) {
            Intent crop = new Intent(context, cropClass);
            crop.putExtra("path", path);
            crop.putExtra("ratio", ratio);
            start(crop, REQUEST_CROP);
        } else {
            deliver(path);
        }
    }

    private void deliver(String path) {
        if (callback != null) {
            callback.dataCallback(path);
        }
    }

    private File newFile() {
        // Files go under the app cache directory's "pick" folder. mkdirs is harmless when the
        // folder already exists.
        File dir = new File(context.getCacheDir(), "pick");
        dir.mkdirs();
        // Named by the current time in milliseconds with a .jpg suffix.
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    private String save(Bitmap bitmap) {
        File file = newFile();
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 on the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            // A write failure gives null, which ends the pick as a failure.
            return null;
        }
    }

    private String copy(Uri uri) {
        if (uri == null) {
            return null;
        }
        File file = newFile();
        // Both streams are closed automatically, including on the early null return.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null for a URI the resolver cannot open.
            if (in == null) {
                return null;
            }
            // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            // SecurityException covers a URI the app may not read. Like an IOException, it ends
            // the pick with null.
            return null;
        }
    }
}
