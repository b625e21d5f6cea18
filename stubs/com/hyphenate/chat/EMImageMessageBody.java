// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.chat.EMImageMessageBody.
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    final boolean sendOriginalImage;
    String thumbnailLocalPath;

    public EMImageMessageBody(File imageFile) {
        this(imageFile, false);
    }

    EMImageMessageBody(File imageFile, boolean sendOriginalImage) {
        super(imageFile);
        this.sendOriginalImage = sendOriginalImage;
    }

    /**
     * Returns the full image's URL; the SDK keeps a separate thumbnail URL.
     */
    public String getThumbnailUrl() {
        return remoteUrl;
    }

    public String thumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    @Override
    EMMessageBody copy() {
        EMImageMessageBody copy = new EMImageMessageBody(null, sendOriginalImage);
        fillReceivedCopy(copy);
        return copy;
    }
}
