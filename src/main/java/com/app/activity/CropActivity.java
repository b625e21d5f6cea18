/*
 * Decodes the image at the given path, downsampled so its longer side is at most 1280 pixels, cuts
 * out the centred region of the requested aspect ratio, and shows it above Cancel and OK buttons.
 * onCreate decodes and crops up front and keeps the result in cropped. On OK, confirm writes
 * cropped out as a JPEG in the cache directory. When decoding yields no bitmap, the activity
 * cancels before any view is built.
 */
package com.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Crops the picture at extra "path" to the width:height of extra "ratio" (centred) and returns
 * the new file's path as extra "path" (see ImagePickPresenter).
 */
public class CropActivity extends Activity {
    /**
     * Longest decoded side allowed; decode keeps doubling the sample size until the image fits
     * within it.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * Set once in onCreate. confirm relies on it being non-null, which holds because onCreate
     * finishes early otherwise.
     */
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("path");
        float ratio = getIntent().getFloatExtra("ratio", 1f);
        cropped = crop(decode(path), ratio);
        if (cropped == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(cropped);
        // Height 0 with weight 1 lets the image take all the height the button row leaves over.
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.CENTER);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        layout.addView(buttons);
        setContentView(layout);
    }

    void confirm() {
        File dir = new File(getCacheDir(), "crop");
        dir.mkdirs();
        // Named by the current time in milliseconds, so successive crops land in separate files
        // under the crop folder.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Power-of-two sample: a 4000 x 3000 file gives 4000, then 2000, then 1000 at sample 4,
        // which decodes to about 1000 x 750.
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The largest centred part of the bitmap with width / height == ratio.
     */
    static Bitmap crop(Bitmap source, float ratio) {
        // A null bitmap passes through as null, and a ratio of zero or below returns the image
        // uncropped.
        if (source == null || ratio <= 0) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // The wider case trims width, else height: 1000 x 750 with ratio 1 gives width 750 and x
        // offset 125; with ratio 2 it gives height 500 and y offset 125.
        if (width > height * ratio) {
            width = Math.round(height * ratio);
        } else {
            height = Math.round(width / ratio);
        }
        return Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
    }
}
