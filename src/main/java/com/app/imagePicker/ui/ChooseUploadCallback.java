/*
 * Handles an upload reply for ImageChooseActivity. Error code 0 ends loading, toasts success, sets
 * result code 1004 and finishes; any other code toasts failure.
 */
package com.app.imagePicker.ui;

import com.app.controller.DataCallback;
import com.app.model.protocol.AlbumP;

class ChooseUploadCallback extends DataCallback {
	final ImageChooseActivity activity;	
	
	ChooseUploadCallback(ImageChooseActivity activity) {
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
						activity.finish();
			}else{				
				activity.showToast("上传照片失败");
			}
		}
		// Runs on every path, including a null reply, so loading ends either way.
		activity.requestDataFinish();
	}

}
