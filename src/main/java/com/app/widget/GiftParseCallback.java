/*
 * Receives the result of an SVGA parse and passes it on to GiftManager. On success, it hands the
 * parsed entity to showGift, together with the stored image view, replacement images and texts,
 * network flag and sound name. On failure, it logs the manager's zipPath and calls verifyFile. All
 * values are captured at construction, so the asynchronous callback renders into the view that
 * asked for it.
 */
package com.app.widget;

import com.app.util.Logger;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.HashMap;

class GiftParseCallback implements SVGAParser.ParseCompletion {
    final HashMap dynamicImages;
    final HashMap dynamicTexts;
    final boolean fromNetwork;
    final SVGAImageView imageView;

    final GiftManager manager;
    final String soundName;

    GiftParseCallback(GiftManager giftManager, SVGAImageView imageView, HashMap dynamicImages, HashMap dynamicTexts, boolean fromNetwork, String soundName) {
        this.manager = giftManager;
        this.imageView = imageView;
        this.dynamicImages = dynamicImages;
        this.dynamicTexts = dynamicTexts;
        this.fromNetwork = fromNetwork;
        this.soundName = soundName;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoEntity) {
        Logger.info("XX", "\u64ad\u653e\u7f51\u7edcSVGA\u793c\u7269parse");
        this.manager.showGift(this.imageView, this.dynamicImages, this.dynamicTexts, this.fromNetwork, videoEntity, this.soundName);
    }

    @Override
    public void onError() {
        Logger.info("XX", "\u64ad\u653e\u7f51\u7edcSVGA\u793c\u7269error");
        Logger.error("XX", "\u793c\u7269\u64ad\u653e\u5931\u8d25!" + this.manager.zipPath);
        this.manager.verifyFile();
    }
}
