/*
 * Handles taps on the profile photo grid. A tap on the first cell opens the image picker, and a
 * tap on any other cell opens a preview of the current photos. Each tap rebuilds the shared
 * imageItems list from the activity's albumItems, leaving out index 0.
 */
package com.app.yuewangame;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.imagePicker.ui.ImageGridActivity;
import com.app.imagePicker.ui.ImagePreviewDelActivity;
import com.app.widget.NoScrollGridView;

import java.util.ArrayList;

/**
 * Item click listener for the avatar grid
 */
class AvatarGridItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final EditProfileActivity activity;
    final NoScrollGridView gridView;
    final ArrayList imageItems;

    AvatarGridItemClickListener(EditProfileActivity activity, NoScrollGridView gridview, ArrayList imageitems) {
        super();
        this.activity = activity;
        gridView = gridview;
        imageItems = imageitems;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // The adapter item id, narrowed to int, decides the action, not the raw position.
        long idx = gridView.getItemIdAtPosition(position);
        int itemPosition = (int) idx;
        // Id 0 is the add cell. The picker starts with the existing photos, allows one new pick,
        // and returns under request code 100.
        if (itemPosition == 0) {
            imageItems.clear();
            // albumItems index 0 is skipped, so imageItems holds only the real photos. An album of
            // size 1 gives an empty list.
            for (int i = 1; i < activity.albumItems.size(); i++) {
                imageItems.add(activity.albumItems.get(i));
            }
            Intent intent = new Intent(activity, ImageGridActivity.class);
            intent.putExtra("extra_image_items", imageItems);
            intent.putExtra("SelectLimit", 1);
            intent.putExtra("isUpload", false);
            activity.startActivityForResult(intent, 100);  //requestCode是一个请求码，用于在结果返回时识别此请求
        } else {
            imageItems.clear();
            for (int i = 1; i < activity.albumItems.size(); i++) {
                imageItems.add(activity.albumItems.get(i));
            }
            // Preview results come back under request code 101.
            Intent intent = new Intent(activity, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", imageItems);
            // The offset of 1 matches the skipped first album item. For example, tapping id 3
            // previews imageItems index 2, which is albumItems index 3.
            intent.putExtra("selected_image_position", itemPosition - 1);
            activity.startActivityForResult(intent, 101);
        }
    }
}
