/*
 * Handles the reply to ImageChooseActivity's submission, and loading ends first. Error code 0
 * shows the reason, returns the picker's selected images under "extra_result_items" with result
 * code 1004 and finishes; other replies toast the reason, or a generic error when the reply is
 * null.
 */
package com.app.imagePicker.ui;

import android.content.Intent;
import android.os.Handler;

import com.app.controller.DataCallback;
import com.app.model.BaseAppContext;
import com.app.model.protocol.AlbumP;

class ImageChooseResultCallback extends DataCallback {
	final ImageChooseActivity activity;	
	
	ImageChooseResultCallback(ImageChooseActivity activity) {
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
				
				activity.showToast(albumP.getError_reason());
				
		        Intent intent = new Intent();
		        intent.putExtra("extra_result_items", activity.imagePicker.getSelectedImages()); //返回多张照片   
		        activity.setResult(1004, intent);
		        // When BaseAppContext.X86 is set, ChooseFinishRunnable finishes the activity 250
		        // ms later instead of at once.
		        if (BaseAppContext.X86) {
		        	 new Handler().postDelayed(new ChooseFinishRunnable(this), 250);				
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
