/*
 * Builds the drawable for one SVGA gift animation with per-key image and text replacements, then
 * hands the view to GiftManager's handler. When both replacement maps are null, the entity is
 * drawn as is. Otherwise an SVGADynamicEntity is filled from dynamicImages and dynamicTexts. The
 * drawable travels in the view's tag with message code 450 to the manager's handler, and a sound
 * effect plays afterwards if a name was given.
 */
package com.app.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;

import com.app.baseProduct.R;
import com.app.controller.ControllerHub2;
import com.app.model.RuntimeData;
import com.app.util.Logger;
import com.app.utils.ImageUtils2;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class GiftSvgaTask implements Runnable {
    final HashMap dynamicImages;
    final HashMap dynamicTexts;
    final SVGAImageView imageView;
    /**
     * When true, image values are turned into bitmaps through the manager's imagePresenter. When
     * false, the value string itself goes to the library with its key.
     */
    final boolean loadRemoteImages;
    final GiftManager manager;
    final String soundName;
    final SVGAVideoEntity videoEntity;

    GiftSvgaTask(GiftManager giftManager, HashMap dynamicImages, HashMap dynamicTexts, SVGAVideoEntity videoEntity, boolean loadRemoteImages, SVGAImageView imageView,
                 String soundName) {
        this.manager = giftManager;
        this.dynamicImages = dynamicImages;
        this.dynamicTexts = dynamicTexts;
        this.videoEntity = videoEntity;
        this.loadRemoteImages = loadRemoteImages;
        this.imageView = imageView;
        this.soundName = soundName;
    }

    @Override
    public void run() {
        SVGADrawable drawable;
        if (this.dynamicImages == null && this.dynamicTexts == null) {
            drawable = new SVGADrawable(this.videoEntity);
        } else {
            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
            drawable = new SVGADrawable(this.videoEntity, dynamicEntity);
            if (this.dynamicImages != null) {
                if (this.loadRemoteImages) {
                    for (Map.Entry entry : (Set<Map.Entry>) this.dynamicImages.entrySet()) {
                        // Entries with a null key or value are skipped.
                        if (!(entry.getValue() == null || entry.getKey() == null)) {
                            Logger.debug("XX",
                                    "SVGA\u66ff\u6362bitmap\u56fe\u7247:" + ((String) entry.getKey()) + "-" + ((String) entry.getValue()));
                            // The GiftManager.ALLSEAT value selects the bundled allseat drawable
                            // instead of a fetched image.
                            if (entry.getValue() == null || !((String) entry.getValue()).equals(GiftManager.ALLSEAT)) {
                                Bitmap bitmap = this.manager.imagePresenter.getBitmap((String) entry.getValue());
                                // When no bitmap comes back, that key keeps the animation's own
                                // image and only a warning is logged.
                                if (bitmap != null) {
                                    dynamicEntity.setDynamicImage(ImageUtils2.toDynamicImage(bitmap), (String) entry.getKey());
                                } else {
                                    Logger.warn("XX", "SVGA\u66ff\u6362bitmap\u56fe\u7247:" + ((String) entry.getValue()) + "\u4e0b\u8f7d\u5931\u8d25!");
                                }
                            } else {
                                // The decoded allseat bitmap is cached on the manager. It is
                                // decoded again only when missing or recycled, so recycling it
                                // elsewhere does not break later gifts.
                                if (!(this.manager.allSeatBitmap != null && !this.manager.allSeatBitmap.isRecycled())) {
                                    this.manager.allSeatBitmap = BitmapFactory.decodeResource(
                                            RuntimeData.getInstance().getContext().getResources(),
                                            R.drawable.allseat);
                                }
                                dynamicEntity.setDynamicImage(ImageUtils2.toDynamicImage(this.manager.allSeatBitmap), (String) entry.getKey());
                            }
                        }
                    }
                } else {
                    for (Map.Entry entry : (Set<Map.Entry>) this.dynamicImages.entrySet()) {
                        if (!(entry.getValue() == null || entry.getKey() == null)) {
                            dynamicEntity.setDynamicImage((String) entry.getValue(), (String) entry.getKey());
                            Logger.debug("XX",
                                    "SVGA\u66ff\u6362\u56fe\u7247:" + ((String) entry.getKey()) + "-" + ((String) entry.getValue()));
                        }
                    }
                }
            }
            // An empty text map skips building the paint.
            if (this.dynamicTexts != null && this.dynamicTexts.size() > 0) {
                TextPaint textPaint = new TextPaint();
                textPaint.setTextSize(32.0f);
                textPaint.setFakeBoldText(true);
                // nextInt(6) yields 0 to 5. Cases 0 to 4 pick five colours and 5 falls to the
                // default, giving six colours. One colour is chosen per gift and shared by every
                // text except sender_receiver.
                int nextInt = new Random().nextInt(6);
                Logger.debug("XX", "SVGA\u968f\u673a\u6570:" + nextInt);
                switch (nextInt) {
                    case 0:
                        textPaint.setARGB(255, 196, 145, 248);
                        break;
                    case 1:
                        textPaint.setARGB(255, 239, 95, 81);
                        break;
                    case 2:
                        textPaint.setARGB(255, 81, 138, 247);
                        break;
                    case 3:
                        textPaint.setARGB(255, 234, 51, 36);
                        break;
                    case 4:
                        textPaint.setARGB(255, 94, 150, 245);
                        break;
                    default:
                        textPaint.setARGB(255, 142, 209, 109);
                        break;
                }
                // A black shadow one pixel below the text, with a one-pixel blur, keeps the colour
                // readable on light frames.
                textPaint.setShadowLayer(1.0f, 0.0f, 1.0f, Color.BLACK);
                for (Map.Entry entry : (Set<Map.Entry>) this.dynamicTexts.entrySet()) {
                    if (!(entry.getValue() == null || entry.getKey() == null)) {
                        // The sender_receiver key gets its own larger, size 40, white paint with a
                        // magenta shadow.
                        if (((String) entry.getKey()).equals("sender_receiver")) {
                            TextPaint textPaint2 = new TextPaint();
                            textPaint2.setTextSize(40.0f);
                            textPaint2.setFakeBoldText(true);
                            textPaint2.setARGB(255, 255, 255, 255);
                            textPaint2.setShadowLayer(1.0f, 0.0f, 1.0f, Color.MAGENTA);
                            dynamicEntity.setDynamicText((String) entry.getValue(), textPaint2, (String) entry.getKey());
                        } else {
                            dynamicEntity.setDynamicText((String) entry.getValue(), textPaint, (String) entry.getKey());
                        }
                        Logger.debug("XX",
                                "SVGA\u66ff\u6362\u6587\u5b57:" + ((String) entry.getKey()) + "-" + ((String) entry.getValue()));
                    }
                }
            }
        }
        // The tag carries the drawable, since the message sent next holds only the view.
        this.imageView.setTag(drawable);
        this.manager.handler.obtainMessage(450, this.imageView).sendToTarget();
        // TextUtils.isEmpty treats both null and "" as no sound.
        if (!TextUtils.isEmpty(this.soundName)) {
            ControllerHub2.getEventDispatcher().playSoundEffect(this.soundName);
        }
    }
}
