/*
 * Reuses ImageGridActivity's grid through its hooks. Picked images are not handed back directly,
 * submit sends the picked paths to ApiController's fetchAlbums, and folder clicks and popup
 * dismissal use this screen's own listeners.
 */
package com.app.imagePicker.ui;

import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.app.controller.api.ApiController;

import java.util.List;

/**
 * The image grid that always adds the picked images to the user's album: with "isUpload" it only
 * reports success (1004), without it it also hands the picked images back (1004,
 * "extra_result_items").
 */
public class ImageChooseActivity extends ImageGridActivity {

    @Override
    protected boolean handsBackDirectly() {
        return false;
    }

    @Override
    protected void submit(List<String> paths) {
        // isUpload chooses which callback receives the fetchAlbums result; both callbacks are
        // given this activity.
        if (isUpload) {
            ApiController.getInstance().fetchAlbums(paths, new ChooseUploadCallback(this));
        } else {
            ApiController.getInstance().fetchAlbums(paths, new ImageChooseResultCallback(this));
        }
    }

    @Override
    protected AdapterView.OnItemClickListener createFolderClickListener() {
        return new AlbumItemClickListener(this);
    }

    @Override
    protected PopupWindow.OnDismissListener createFolderDismissListener() {
        return new ChooseDismissListener(this);
    }
}
