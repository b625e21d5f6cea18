// Stands in for android-gif-drawable's GifDrawable (the served AAR loads a native decoder): plays the GIF with android.graphics.Movie, or shows its first frame where Movie cannot decode it.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class GifDrawable extends Drawable implements Animatable {

    private static final long FRAME_DELAY = 16;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Movie movie;
    private Bitmap firstFrame;
    /**
     * Starts at 0 (play forever) whatever the file says, whereas the library takes its loop count
     * from the GIF's own data.
     */
    private int loopCount;
    private long startTime = -1;
    private boolean running = true;
    private boolean recycled;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            invalidateSelf();
        }
    };

    /**
     * Any image that BitmapFactory can read is accepted here and shown as a still frame, whereas
     * the library throws a GifIOException for data that is not a GIF.
     */
    public GifDrawable(File file) throws IOException {
        if (!file.isFile()) {
            throw new IOException("No GIF file at " + file);
        }
        movie = Movie.decodeFile(file.getAbsolutePath());
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            movie = null;
            firstFrame = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (firstFrame == null) {
                throw new IOException("Not a decodable GIF: " + file);
            }
        }
    }

    /** Number of plays before it stops on the last frame; 0 plays forever. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public int getDuration() {
        return movie != null ? movie.duration() : 0;
    }

    public void recycle() {
        recycled = true;
        running = false;
        unscheduleSelf(nextFrame);
        movie = null;
        if (firstFrame != null) {
            firstFrame.recycle();
            firstFrame = null;
        }
    }

    public boolean isRecycled() {
        return recycled;
    }

    @Override
    public void start() {
        if (!recycled) {
            running = true;
            // Resetting startTime makes playback restart from the first frame, whereas the library
            // resumes from the point where stop() left it.
            startTime = -1;
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(nextFrame);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public int getIntrinsicWidth() {
        return movie != null ? movie.width() : firstFrame != null ? firstFrame.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return movie != null ? movie.height() : firstFrame != null ? firstFrame.getHeight() : -1;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (recycled || bounds.isEmpty()) {
            return;
        }
        if (movie == null) {
            if (firstFrame != null) {
                canvas.drawBitmap(firstFrame, null, bounds, paint);
            }
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (startTime < 0) {
            startTime = now;
        }
        int duration = Math.max(1, movie.duration());
        long elapsed = now - startTime;
        boolean finished = loopCount > 0 && elapsed >= (long) duration * loopCount;
        movie.setTime(finished ? duration - 1 : (int) (elapsed % duration));
        int save = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale(bounds.width() / (float) movie.width(), bounds.height() / (float) movie.height());
        movie.draw(canvas, 0, 0, paint);
        canvas.restoreToCount(save);
        if (running && !finished && movie.duration() > 0) {
            scheduleSelf(nextFrame, now + FRAME_DELAY);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, whereas the library reports opaque for a GIF without
        // transparency at full alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
