/*
 * Finishes parsing a white-text gift animation by passing the parsed entity, with the stored view,
 * maps and whiteText flag, to GiftManager.showGiftWithWhiteText.
 */
package com.app.widget;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.HashMap;

class GiftWhiteTextPlayCallback implements SVGAParser.ParseCompletion {
    final GiftManager giftManager;
    final HashMap giftMap;
    final HashMap extraMap;
    final boolean whiteText;
    final SVGAImageView view;

    GiftWhiteTextPlayCallback(GiftManager manager, SVGAImageView svgaImageView, HashMap map, HashMap extraMap, boolean whiteText) {
        this.giftManager = manager;
        this.view = svgaImageView;
        this.giftMap = map;
        this.extraMap = extraMap;
        this.whiteText = whiteText;
    }

    @Override
    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
        giftManager.showGiftWithWhiteText(view, giftMap, extraMap, whiteText, svgaVideoEntity);
    }

    @Override
    public void onError() {

    }
}
