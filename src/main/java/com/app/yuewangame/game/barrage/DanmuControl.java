/*
 * Sets up and drives a DanmakuFlameMaster view for chat barrages. It builds the DanmakuContext,
 * attaches the state, click and parser helpers once a view is given, and turns each BarragesB into
 * a scrolling item whose text is a circular avatar span, a coloured nickname and the content. Each
 * item first shows a default avatar, and the avatar URL stays in a tag so that DanmuEventAdapter
 * and ImageLoadHandler can load the real image, which BitmapLoadTarget then swaps in. addBarrage
 * does nothing until setDanmakuView has been called, and release detaches the view again.
 */
package com.app.yuewangame.game.barrage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import com.app.hx.R;
import com.app.model.protocol.bean.BarragesB;
import com.app.util.Logger;
import com.app.utils.CommonUtils;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class DanmuControl {
    private static final String TAG = "DanmuControl";
    /**
     * Gap between items of one batch: the i-th item gets danmakuView.getCurrentTime() + i * 300, so items 0 to
     * 3 get offsets 0, 300, 600 and 900.
     */
    private static final long DELAY_MILLIS = 300;
    private static final int NONE = -1;
    /**
     * Tag keys on each danmaku; BitmapLoadTarget, DanmuEventAdapter and ImageLoadHandler use the
     * same raw numbers, so these values must stay in step.
     */
    private static final int KEY_AVATAR = 1001;
    private static final int KEY_NICKNAME = 1002;
    private static final int KEY_CONTENT = 1003;
    private master.flame.danmaku.danmaku.model.android.DanmakuContext danmakuContext;

    /**
     * One of these is picked at random for each item to colour the nickname.
     */
    private String[] colors = {"#52AEFF", "#FF3DA4", "#FF8218"};
    /**
     * These start as dp values (sp for textSize); scaleDimensions converts them to pixels in
     * place, so running it again would scale them twice.
     */
    int avatarWidth = 25;
    /**
     * Copied from avatarWidth before conversion, so both sides start at 25 and the avatar is
     * square.
     */
    int avatarHeight = avatarWidth;
    private float textSize = 13;
    private int topMargin = 20;
    private int verticalPadding = 16;
    private int cornerRadius = 18;
    private int horizontalPadding = 18;
    /**
     * Registered together with the cache stuffer, so prepareDrawing and releaseResource are called
     * back for each item.
     */
    private master.flame.danmaku.danmaku.model.android.BaseCacheStuffer.Proxy eventAdapter = new DanmuEventAdapter(this);
    Context context;
    IDanmakuView danmakuView;
    /**
     * The default avatar is decoded, and a copy scaled to the avatar size is made, on the first
     * addBarrage; both are then reused.
     */
    Bitmap avatarBitmap;
    Bitmap scaledAvatar;
    ClickListener listener;
    /**
     * A no-argument Handler binds to the looper of the thread that creates DanmuControl, so avatar
     * loads posted to it run there.
     */
    Handler handler = new ImageLoadHandler(this);

    /**
     * One placeholder drawable is shared by all items; its shadow flag comes from the first
     * danmaku created.
     */
    private CircleAvatarDrawable avatarDrawable;

    public interface ClickListener {
        void onFinished();
        void onClick(BaseDanmaku danmu);
    }

    /**
     * 依照密度动态设置高宽
     *
     * @param context context
     */
    private void scaleDimensions(Context context) {
        avatarWidth = CommonUtils.dpToPx(context, avatarWidth);
        avatarHeight = CommonUtils.dpToPx(context, avatarHeight);
        topMargin = CommonUtils.dpToPx(context, topMargin);
        verticalPadding = CommonUtils.dpToPx(context, verticalPadding);
        cornerRadius = CommonUtils.dpToPx(context, cornerRadius);
        // Text size goes through sp, so it follows the user's font scale, unlike the dp fields.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics());
        horizontalPadding = CommonUtils.dpToPx(context, horizontalPadding);
    }

    public DanmuControl(Context context, ClickListener listener) {
        this.context = context;
        this.listener = listener;
        scaleDimensions(context);
        initDanmaku();
    }

    private void initDanmaku() {
        // Type 1 is capped at 10 lines, and types 1 and 5 are kept from overlapping; type 1 is
        // also the only type that addBarrage creates.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(1, 10);

        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);

        danmakuContext = master.flame.danmaku.danmaku.model.android.DanmakuContext.create();
        // Style 0 with an empty parameter array, no merging of identical items and a scroll speed
        // factor of 2.5; the RoundRectBackground and eventAdapter pair decides how each item is
        // drawn.
        danmakuContext.setDanmakuStyle(0, new float[0])
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(2.5f)
                .setScaleTextSize(1f)
                .setCacheStuffer(new RoundRectBackground(), eventAdapter)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);

    }

    /**
     * Must be called before addBarrage. It prepares the view, and DanmuStateListener starts
     * playback once preparation completes.
     */
    public void setDanmakuView(IDanmakuView danmakuView) {
        this.danmakuView = danmakuView;
        attachCallbacks();
    }

    private void attachCallbacks() {

        if (danmakuView != null)
            danmakuView.setCallback(new DanmuStateListener(this));

        danmakuView.setOnDanmakuClickListener(new DanmuTouchListener(this));
        // DrawerFactory's parser yields an empty Danmakus, so the view starts with no items and
        // gets them only through addDanmaku.
        danmakuView.prepare(new DrawerFactory(this), danmakuContext);

        danmakuView.enableDanmakuDrawingCache(false);
    }

    public boolean isShown() {
        if (danmakuView != null && danmakuView.isPrepared()) {
            Logger.info("dev", "mDanmakuView.isShown():" + danmakuView.isShown());
            return danmakuView.isShown();
        }
        return false;
    }

    public boolean isDanmakuPaused() {
        return danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused();
    }

    public boolean isPrepared() {
        return danmakuView != null && danmakuView.isPrepared();
    }

    /**
     * show and hide are forwarded only once the view is prepared, while pause and resume are
     * forwarded whenever a view is set.
     */
    public void showDanmaku() {
        if (danmakuView != null && danmakuView.isPrepared())
            danmakuView.show();
    }

    public void resumeDanmaku() {
        if (danmakuView != null)
            danmakuView.resume();
    }

    public void pauseDanmaku() {
        if (danmakuView != null)
            danmakuView.pause();
    }

    public void hideDanmaku() {
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.hide();
        }
    }

    public void startBackgroundTask() {
        new Thread(new BackgroundTask(this)).start();
    }

    public void release() {
        if (danmakuView != null) {
            danmakuView.release();
            // With the field cleared, addBarrage and the view calls do nothing afterwards, and
            // BitmapLoadTarget skips its redraw.
            danmakuView = null;
        }
    }

    public void addBarrages(List<BarragesB> barrages) {
        // Each call starts its own thread, so batches run independently and each batch's time
        // offsets restart at zero.
        new Thread(new BarrageSendTask(this, barrages)).start();
    }

    /**
     * 添加弹幕
     *
     * @param d 弹幕实体数据
     */
    public void addBarrage(BarragesB d, int i) {
        try {
            // Read once into a local, so the rest of the call uses the same view even if release
            // clears the field meanwhile.
            IDanmakuView view = danmakuView;
            if (view != null) {
                if (avatarBitmap == null)
                    avatarBitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.avatar_default_round);
                if (scaledAvatar == null) {
                    int w = avatarBitmap.getWidth();
                    int h = avatarBitmap.getHeight();
                    Matrix matrix = new Matrix();
                    // Example: a 150-pixel resource with a 75-pixel avatar gives a scale of 0.5 on
                    // both axes.
                    matrix.postScale((float) avatarWidth / w, (float) avatarHeight / h);
                    scaledAvatar = Bitmap.createBitmap(avatarBitmap, 0, 0, w, h, matrix, true);
                }
                // Type 1 matches the type that initDanmaku gives line limits and overlap
                // prevention.
                BaseDanmaku danmu = danmakuContext.mDanmakuFactory.createDanmaku(1);
                if (avatarDrawable == null) {
                    avatarDrawable = new CircleAvatarDrawable(context, scaledAvatar, danmu.isGuest);
                    avatarDrawable.setBounds(0, 0, avatarWidth, avatarHeight);
                }
                // The text starts with the default avatar; the URL tag set below lets the real
                // avatar replace it later.
                danmu.text = buildDanmuText(avatarDrawable, d.getNickname(), d.getContent());
                danmu.userId = d.getUser_id();
                // BitmapLoadTarget reads these three tags back and then clears them.
                danmu.setTag(KEY_AVATAR, d.getAvatar_small_url());
                danmu.setTag(KEY_NICKNAME, d.getNickname());
                danmu.setTag(KEY_CONTENT, d.getContent());
                danmu.padding = topMargin;
                // Staggers a batch: with a current time of 10000 ms, items 0, 1 and 2 start at
                // 10000, 10300 and 10600.
                danmu.setTime(view.getCurrentTime() + i * DELAY_MILLIS);
                danmu.textSize = textSize;
                // A colour of zero is fully transparent, so no text shadow shows.
                danmu.textShadowColor = 0;
                view.addDanmaku(danmu);
            }
        } catch (OutOfMemoryError error) {
        }
    }

    /**
     * 构建弹幕文本
     *
     * @param name 用户名
     * @param text 弹幕内容
     * @return 弹幕显示内容
     */
    final SpannableStringBuilder buildDanmuText(Drawable drawable, String name, String text) {
        // The placeholder word only fills the span range; WeakDrawableSpan draws the drawable in
        // its place.
        SpannableStringBuilder ssb = new SpannableStringBuilder("bitmap");
        ssb.setSpan(new WeakDrawableSpan(drawable), 0, "bitmap".length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(name)) {
            ssb.append(" ");
            // Names longer than five characters are cut to five plus "...", so "abcdefg" becomes
            // "abcde...".
            if (name.length() > 5)
                name = name.substring(0, 5) + "...";

            ssb.append(name);
            ssb.append("：");
            // End of the coloured range: for the 8-character "abcde..." it is 6 + 1 + 8 + 1 = 16,
            // so the colour covers the name and the full-width colon from index 7 and leaves out
            // the space.
            int start = name.length() + "bitmap".length() + 1 + "：".length();
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor(colors[
                            new Random().nextInt(colors.length)])),
                    "bitmap".length() + 1, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Content is trimmed; empty or null content leaves only the avatar and the name.
        if (!TextUtils.isEmpty(text))
            ssb.append(text.trim());
        return ssb;
    }

    /**
     * 设置弹幕的背景
     */
    private class RoundRectBackground extends master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer {
        /**
         * One paint is reused for every background, and its colour and anti-alias are set again on
         * each draw.
         */
        final Paint paint = new Paint();

        @Override
        public void measure(BaseDanmaku item, TextPaint paint, boolean fromWorkerThread) {
            super.measure(item, paint, fromWorkerThread);
        }

        @Override
        public void drawBackground(BaseDanmaku item, Canvas canvas, float left, float top) {
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            // The white box is inset by horizontalPadding on the left and by verticalPadding at
            // the top, right and bottom, with the right and bottom edges pushed out again by 10
            // and 6 pixels.
            canvas.drawRoundRect(new RectF(left + horizontalPadding,
                            top + verticalPadding,
                            left + item.paintWidth - verticalPadding + 10.0f,
                            top + item.paintHeight - verticalPadding + 6.0f),
                    cornerRadius, cornerRadius, paint);
        }

        @Override
        public void drawStroke(BaseDanmaku item, String text, Canvas canvas, float left, float top, Paint paint) {

        }
    }

}
