// Stand-in for the Umeng share SDK com.umeng.socialize.media.UMImage: the bitmap is written as a PNG to the app's files
// and handed out through the app's FileProvider (authority: package name + ".fileprovider") for the platform's app to
// read; a bitmap that could not be written has no Uri.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UMImage {
    private Uri uri;

    public UMImage(Context context, Bitmap bitmap) {
        File file = new File(new File(context.getFilesDir(), "umeng_share"), "share.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            }
        } catch (IOException e) {
            uri = null;
        }
    }

    /** The stand-in's own: the picture's Uri, read by ShareAction. */
    public Uri asUri() {
        return uri;
    }
}
