/*
 * Handles an upload reply for ImageGridActivity. Error code 0 toasts success, sets result code
 * 1004 and finishes the activity, either at once or after 250 ms when BaseAppContext.X86 is set;
 * other codes toast failure.
 */
package com.app.imagePicker.ui;

import android.os.Handler;

import com.app.controller.DataCallback;
import com.app.model.BaseAppContext;
import com.app.model.protocol.AlbumP;

class GridUploadCallback extends DataCallback {
	final ImageGridActivity activity;	
	
	GridUploadCallback(ImageGridActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void dataCallback(Object object) {
		AlbumP albumP = (AlbumP)object;
		handleResult(albumP);
	}
	
	public void handleResult(AlbumP albumP){
		
		if (null!=albumP) {
			if (0 == albumP.getError_code()) {				
						
						activity.requestDataFinish();	
						activity.showToast("上传照片成功");
						activity.setResult(1004);
						
							if (BaseAppContext.X86) {
					        	 new Handler().postDelayed(new GridUploadFinishRunnable(this), 250);				
							}else{
								activity.finish();
							}
			}else{				
				activity.showToast("上传照片失败");
			}
		}
		// Runs on every path, including a null reply, so loading ends either way.
		activity.requestDataFinish();
	}
}
