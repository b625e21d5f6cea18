/*
 * Finishes parsing a locally stored gift animation. On success the parsed entity, view, maps,
 * whiteText flag and giftUrl go to GiftManager.showGift. On failure it plays the network copy at
 * netUrl instead and then asks the manager to unzip again.
 */
package com.app.widget;

import com.app.util.Logger;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.HashMap;

class GiftPlayCallback implements SVGAParser.ParseCompletion {
    final GiftManager giftManager;
    final String giftUrl;
    final String netUrl;
    final HashMap giftMap;
    final HashMap extraMap;
    final boolean whiteText;
    final SVGAImageView view;

    GiftPlayCallback(GiftManager manager, SVGAImageView view, HashMap map, HashMap extraMap, boolean whiteText, String giftUrl, String netUrl) {
        this.giftManager = manager;
        this.view = view;
        this.giftMap = map;
        this.extraMap = extraMap;
        this.whiteText = whiteText;
        this.giftUrl = giftUrl;
        this.netUrl = netUrl;
    }

    @Override
    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
        giftManager.showGift(view, giftMap, extraMap, whiteText, svgaVideoEntity, giftUrl);
    }

    @Override
    public void onError() {
        Logger.error("XX", "本地礼物播放失败!" + giftManager.zipPath);
        // The gift is still shown, from netUrl with the same maps and giftUrl, before unZipFile is
        // called.
        giftManager.showNetGift(view, netUrl, giftMap, extraMap, whiteText, giftUrl);
        giftManager.unZipFile();
    }
}
