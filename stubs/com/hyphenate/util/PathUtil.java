// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.util.PathUtil: the SDK's image and voice folders under the
// app's files folder, set up when EMClient is initialised.
package com.hyphenate.util;

import android.content.Context;

import java.io.File;

public class PathUtil {
    private static PathUtil instance;
    private File imagePath;
    private File voicePath;

    public static synchronized PathUtil getInstance() {
        if (instance == null) {
            instance = new PathUtil();
        }
        return instance;
    }

    public void initDirs(Context context) {
        File base = new File(context.getFilesDir(), "hyphenate");
        imagePath = new File(base, "image");
        voicePath = new File(base, "voice");
        imagePath.mkdirs();
        voicePath.mkdirs();
    }

    public File getImagePath() {
        return imagePath;
    }

    public File getVoicePath() {
        return voicePath;
    }
}
