/*
 * Handles the reply to ImageGridActivity's submission, and loading ends first. Error code 0 shows
 * the reason, returns the selected images under "data" with result code 1005 and finishes; other
 * replies only toast.
 */
package com.app.imagePicker.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.BaseAppContext;
import com.app.model.protocol.AlbumP;

class GridResultCallback extends DataCallback {
	final ImageGridActivity activity;	
	
	GridResultCallback(ImageGridActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void dataCallback(Object object) {
		AlbumP albumP = (AlbumP)object;
		handleResult(albumP);
	}
	
	public void handleResult(AlbumP albumP){
		activity.requestDataFinish();
		if (albumP!=null) {
			if (0 == albumP.getError_code()) {
				
				// A null or empty reason becomes "", so the toast always gets a non-null string.
				String messageStr = TextUtils.isEmpty(albumP.getError_reason())?
						"":albumP.getError_reason();				
				activity.showToast(messageStr);
				
		        Intent intent = new Intent();
		        intent.putExtra("data", activity.imagePicker.getSelectedImages()); //返回多张照片   
		        activity.setResult(1005, intent);
				// When BaseAppContext.X86 is set, GridResultFinishRunnable finishes the activity
				// 250 ms later instead of at once.
				if (BaseAppContext.X86) {
					new Handler().postDelayed(new GridResultFinishRunnable(this), 250);
				}else{
					activity.finish();
				}
			}else{
				activity.showToast(albumP.getError_reason());
			}
		}else{
			activity.showToast("请求错误！！！");
		}
	}
}
