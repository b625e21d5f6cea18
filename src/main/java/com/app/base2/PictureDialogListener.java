/*
 * Click handler for the picture choice dialog. Item positions 0 and 1 start the owner's camera or
 * gallery, position 2 cancels the dialog, and any other position is ignored.
 */
package com.app.base2;

import android.content.DialogInterface;

class PictureDialogListener implements DialogInterface.OnClickListener{
    final TakePictureFragment owner;
    PictureDialogListener(TakePictureFragment owner){
         this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                owner.pictureHelper.startCamera();
                break;
            case 1:
                owner.pictureHelper.startGallery();
                break;
            case 2:
                dialog.cancel();
                break;
            default:
                break;
        }
    }
}
