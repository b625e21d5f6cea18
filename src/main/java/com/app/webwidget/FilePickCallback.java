/*
 * Receives the path of a picked or captured image and adds that image to the media store. It then
 * answers whichever file-chooser callback the WebWidget has pending and clears it, so the next
 * chooser starts fresh. When both callbacks are set, the array callback is answered.
 */
package com.app.webwidget;

import android.net.Uri;
import android.provider.MediaStore;

import com.app.controller.DataCallback;
import com.app.model.RuntimeData;

import java.io.FileNotFoundException;

/**
 * 获取,选择或拍摄图片结果
 */
class FilePickCallback extends DataCallback {
	final WebWidget widget;
	FilePickCallback(WebWidget w) {
		widget = w;
	}
	
	@Override
	public void dataCallback(Object data) {
		handleImageResult((String) data);
	}
	
	public void handleImageResult(String path) {
		// The base class gets the raw path first, whether or not a chooser is waiting.
		super.dataCallback(path);

		if (widget.uriCallback != null || widget.uriArrayCallback != null) {
			Uri result = null;
			if (path != null) {
				try {
					String inserted = MediaStore.Images.Media.insertImage(RuntimeData.getInstance().getContext().getContentResolver(),
							path, null, null);
					if (inserted != null) {
						result = Uri.parse(inserted);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}

			if (result != null) {
				if (widget.uriArrayCallback != null) {
					Uri[] resultArray = new Uri[1];
					resultArray[0] = result;
					widget.uriArrayCallback.onReceiveValue(resultArray);
					widget.uriArrayCallback = null;
				} else {
					widget.uriCallback.onReceiveValue(result);
					widget.uriCallback = null;
				}
			} else {
				// A failed or missing image is still answered with null, so the page's chooser
				// request never stays open.
				if (widget.uriArrayCallback != null) {
					widget.uriArrayCallback.onReceiveValue(null);
					widget.uriArrayCallback = null;
				} else {
					widget.uriCallback.onReceiveValue(null);
					widget.uriCallback = null;
				}
			}
		}
	}
}
