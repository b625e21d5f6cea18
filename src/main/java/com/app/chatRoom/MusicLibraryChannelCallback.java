/*
 * Receives product channel details and saves their official website value as the upload tip suffix
 * on the music library screen.
 */
package com.app.chatRoom;

import com.app.controller.DataCallback;
import com.app.model.protocol.ProductChannelsDetailP;

class MusicLibraryChannelCallback extends DataCallback {

    final MusicLibraryActivity activity;

    MusicLibraryChannelCallback(MusicLibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dataCallback(Object object) {
        // The result is cast directly, so anything other than a ProductChannelsDetailP or null
        // throws ClassCastException.
        updateOfficialWebsite((ProductChannelsDetailP) object);
    }

    public void updateOfficialWebsite(ProductChannelsDetailP detailP) {
        // A null result, or one reporting an error, leaves the previous suffix untouched.
        if (detailP == null || !detailP.isErrorNone()) return;
        activity.uploadTipSuffix = detailP.getOfficial_website();
    }
}
