/*
 * Receives the path of a picked image, inserts that image into the system media store and hands
 * the resulting content Uri to whichever file chooser callback the WebWidget is holding. The
 * multi-file callback takes priority over the single-file one, and the callback that answers is
 * cleared so the next chooser request starts fresh. A null path or a failed insert answers with
 * null, so the page's chooser is not left waiting.
 */
package com.app.widget.webwidgetoriginal;

import android.net.Uri;
import android.provider.MediaStore;

import com.app.controller.DataCallback;
import com.app.model.RuntimeData;

import java.io.FileNotFoundException;

class PictureUploadCallback extends DataCallback {

    final WebWidget owner;

    PictureUploadCallback(WebWidget owner) {
        this.owner = owner;
    }

    @Override
    public void dataCallback(Object object) {
        // Assumes the delivered object is a String path; any other type throws ClassCastException
        // here.
        onImagePicked((String) object);
    }

    public void onImagePicked(String imagePath) {
        super.dataCallback(imagePath);
        if (owner.fileCallback != null || owner.filesCallback != null) {
            Uri imageUri = null;
            if (imagePath != null) {
                try {
                    String cameraImage = MediaStore.Images.Media.insertImage(
                            RuntimeData.getInstance().getContext().getContentResolver(),
                            imagePath, null, null);
                    if (cameraImage != null) {
                        imageUri = Uri.parse(cameraImage);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            if (imageUri != null) {
                if (owner.filesCallback != null) {
                    Uri[] uris = new Uri[1];
                    uris[0] = imageUri;
                    owner.filesCallback.onReceiveValue(uris);
                    // Returns early, so when both callbacks are set only filesCallback is answered
                    // and fileCallback is left as it was.
                    owner.filesCallback = null;
                    return;
                }
                owner.fileCallback.onReceiveValue(imageUri);
                owner.fileCallback = null;
            } else {
                if (owner.filesCallback != null) {
                    owner.filesCallback.onReceiveValue(null);
                    owner.filesCallback = null;
                } else {
                    owner.fileCallback.onReceiveValue(null);
                    owner.fileCallback = null;
                }
            }
        }
    }
}
