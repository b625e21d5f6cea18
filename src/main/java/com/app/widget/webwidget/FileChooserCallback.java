/*
 * Turns the image path picked by the host into the answer for whichever WebView file-chooser
 * callback WebWidget has pending. The path is inserted into the media store to get a content Uri.
 * That Uri, or null when nothing was picked or the insert failed, is delivered once, and the used
 * callback field is cleared.
 */
package com.app.widget.webwidget;

import android.net.Uri;
import android.provider.MediaStore;

import com.app.controller.DataCallback;
import com.app.model.RuntimeData;

import java.io.FileNotFoundException;

class FileChooserCallback extends DataCallback{
    final WebWidget widget;
    FileChooserCallback(WebWidget webWidget) {
        this.widget = webWidget;
    }

    @Override
    public void dataCallback(Object obj) {
        onImagePicked((String) obj);
    }

    public void onImagePicked(String selectImagePath) {
        super.dataCallback(selectImagePath);
        // With neither callback pending there is nothing to answer, so the picked path is dropped.
        if (widget.fileCallback != null || widget.fileCallbackMulti != null) {
            Uri result = null;
            if (selectImagePath != null) {
                try {
                    String inserted = MediaStore.Images.Media.insertImage(RuntimeData.getInstance().getContext().getContentResolver(), selectImagePath, null, null);
                    if (inserted != null) {
                        result = Uri.parse(inserted);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (result != null) {
                // The multi-file callback wins when both are set, and it receives a one-element
                // array.
                if (widget.fileCallbackMulti != null) {
                    Uri[] res = new Uri[1];
                    res[0] = result;
                    widget.fileCallbackMulti.onReceiveValue(res);
                    widget.fileCallbackMulti = null;
                } else {
                    widget.fileCallback.onReceiveValue(result);
                    widget.fileCallback = null;
                }
            } else {
                // A null answer is still sent and the field cleared, which closes the pending
                // chooser request.
                if (widget.fileCallbackMulti != null) {
                    widget.fileCallbackMulti.onReceiveValue(null);
                    widget.fileCallbackMulti = null;
                } else {
                    widget.fileCallback.onReceiveValue(null);
                    widget.fileCallback = null;
                }
            }
        }
    }
}
