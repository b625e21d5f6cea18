/*
 * Click handler shared by the four buttons of the picture pop-up menu, which it tells apart by
 * view identity. Camera and album start the owner's picture helper, the normal button calls
 * onDefaultPicked, and cancel does nothing of its own. The helper must already have been created
 * by a pick request.
 */
package com.app.base2;

import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

class PictureMenuClickListener implements View.OnClickListener {
    final TakePictureFragment owner;
    final Button btn_camera;
    final Button btn_album;
    final Button btn_cancel;
    final Button btn_normal;
    final PopupWindow popupWindow ;
    PictureMenuClickListener(TakePictureFragment owner,
                             Button btn_camera,Button btn_album,
                             Button btn_cancel,Button btn_normal,
                             PopupWindow popupWindow){
          this.owner = owner;
          this.btn_camera = btn_camera;
          this.btn_album = btn_album;
          this.btn_cancel = btn_cancel;
          this.btn_normal = btn_normal;
           this.popupWindow = popupWindow;
    }
    @Override
    public void onClick(View view) {
        if (view == btn_camera) {
            owner.pictureHelper.startCamera();
        } else if (view == btn_album) {
            owner.pictureHelper.startGallery();
        } else if (view == btn_cancel) {
        } else if (view == btn_normal) {
            owner.onDefaultPicked();
        }
        // Dismissed after every click, including cancel and any unmatched view.
        popupWindow.dismiss();
    }
}
