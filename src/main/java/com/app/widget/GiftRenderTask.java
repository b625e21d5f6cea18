/*
 * Runs on a worker thread and builds the SVGADrawable for a parsed animation, optionally with a
 * dynamic entity that replaces images and texts keyed by layer name. In bitmap mode each image is
 * resolved here, either to the shared all-seat bitmap or through the manager's image presenter.
 * Otherwise each image entry is posted to the manager's handler as message 451. Texts are drawn
 * bold and white and cut to three characters. The finished drawable is stored as the view's tag,
 * and message 450 carrying the view goes to the main-thread handler.
 */
package com.app.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextPaint;

import com.app.baseProduct.R;
import com.app.model.RuntimeData;
import com.app.util.Logger;
import com.app.utils.ImageUtils2;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class GiftRenderTask implements Runnable {
    /**
     * Raw map from layer key to an image value, which is either a string passed to the image
     * presenter or the ALLSEAT marker.
     */
    final HashMap imageMap;
    final HashMap textMap;
    final SVGAVideoEntity videoEntity;
    final boolean replaceWithBitmap;
    final SVGAImageView view;
    final GiftManager manager;

    GiftRenderTask(GiftManager manager, HashMap imageMap, HashMap textMap, SVGAVideoEntity videoEntity, boolean replaceWithBitmap, SVGAImageView view) {
        this.manager = manager;
        this.imageMap = imageMap;
        this.textMap = textMap;
        this.videoEntity = videoEntity;
        this.replaceWithBitmap = replaceWithBitmap;
        this.view = view;
    }

    @Override
    public void run() {
        SVGADrawable drawable;
        // With neither map present, a plain drawable without dynamic content is built.
        if(this.imageMap != null || this.textMap != null) {
            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
            drawable = new SVGADrawable(this.videoEntity, dynamicEntity);
            Iterator iterator;
            Map.Entry entry;
            if(this.imageMap != null) {
                Bitmap bitmap = null;

                // In this mode every bitmap is obtained here, on the worker thread.
                if(this.replaceWithBitmap) {
                    iterator = this.imageMap.entrySet().iterator();

                    while(iterator.hasNext()) {
                        entry = (Map.Entry)iterator.next();
                        // Entries with a null key or value are skipped.
                        if(entry.getValue() != null && entry.getKey() != null) {

                            Logger.debug("XX", "SVGA替换bitmap图片:" + ((String)entry.getKey()) + "-" + ((String)entry.getValue()));
                            if(entry.getValue() != null && ((String) entry.getValue()).equals(GiftManager.ALLSEAT)){
                                // Decodes only if there is no cached bitmap or release has
                                // recycled it. Later tasks reuse the same bitmap.
                                if(manager.allSeatBitmap==null||manager.allSeatBitmap.isRecycled()){
									manager.allSeatBitmap= BitmapFactory.decodeResource(RuntimeData.getInstance().getContext().getResources(),
                                            R.drawable.allseat);
                                }
                                bitmap=manager.allSeatBitmap;
                                dynamicEntity.setDynamicImage(ImageUtils2.toDynamicImage(bitmap), (String) entry.getKey());
                            }else{
                                bitmap = manager.imagePresenter.getBitmap((String) entry.getValue());
                                // A null bitmap is only logged, and that layer gets no replacement
                                // image.
                                if (bitmap != null) {
                                    dynamicEntity.setDynamicImage(ImageUtils2.toDynamicImage(bitmap), (String) entry.getKey());
                                } else {

                                    Logger.warn("XX", "SVGA替换bitmap图片:" + ((String)entry.getValue()) + "下载失败!");
                                }
                            }

                        }
                    }
                } else {
                    // Images are not resolved on this thread. Each entry goes to the main-thread
                    // handler with its entity, and the ALLSEAT marker is not treated specially
                    // here.
                    iterator = this.imageMap.entrySet().iterator();

                    while(iterator.hasNext()) {
                        entry = (Map.Entry)iterator.next();
                        if(entry.getValue() != null && entry.getKey() != null) {
                            Message msg = manager.handler.obtainMessage(451, manager.new DynamicImageEntry(dynamicEntity, entry));
                            msg.sendToTarget();

                            Logger.debug("XX", "SVGA替换图片:" + ((String)entry.getKey()) + "-" + ((String)entry.getValue()));
                        }
                    }
                }
            }

            // An empty text map is skipped just like a null one.
            if(this.textMap != null && this.textMap.size() > 0) {
                TextPaint textPaint = new TextPaint();
                // The size is in pixels. One paint is shared by every text layer.
                textPaint.setTextSize(26.0F);
                textPaint.setFakeBoldText(true);
                textPaint.setARGB(255, 255, 255, 255);
                textPaint.setShadowLayer(1.0F, 0.0F, 1.0F, -16777216);
                iterator = this.textMap.entrySet().iterator();

                while(iterator.hasNext()) {
                    entry = (Map.Entry)iterator.next();
                    if(entry.getValue() != null && entry.getKey() != null) {
                        // Example: "Alexander" (9 characters) becomes "Ale…", while "Bob" stays
                        // unchanged.
                        if(((String)entry.getValue()).length() > 3) {
                            dynamicEntity.setDynamicText(((String)entry.getValue()).substring(0, 3) + "…", textPaint, (String)entry.getKey());
                        } else {
                            dynamicEntity.setDynamicText((String)entry.getValue(), textPaint, (String)entry.getKey());
                        }

                        Logger.debug("XX", "SVGA替换文字:" + ((String)entry.getKey()) + "-" + ((String)entry.getValue()));
                    }
                }
            }
        } else {
            drawable = new SVGADrawable(this.videoEntity);
        }

        // Message 450 carries only the view, so the drawable travels as the view's tag.
        this.view.setTag(drawable);
        Message msg = manager.handler.obtainMessage(450, this.view);
        msg.sendToTarget();
    }
}
