/*
 * Turns a feed's image list into ImageItem entries and hands them, with the tapped grid position,
 * to the row's onImagesClick.
 */
package com.app.jokes.widgets;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.app.imagePicker.bean.ImageItem;
import com.app.jokes.protocol.model.FeedsImageInfo;

import java.util.ArrayList;
import java.util.List;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final FeedItemView feedItem;
    final List images;

    ImageItemClickListener(FeedItemView feedItem, List<FeedsImageInfo> images) {
        this.feedItem = feedItem;
        this.images = images;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        ArrayList<ImageItem> selImageList = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            // Entries with an empty URL are skipped but the rest keep their original index, so for
            // [a, "", c] the list holds a at position 0 and c at position 2.
            if (TextUtils.isEmpty(((FeedsImageInfo) images.get(i)).image_url)) {
                continue;
            }
            ImageItem item = new ImageItem();
            item.setPath(((FeedsImageInfo) images.get(i)).image_url);
            item.setHeight(((FeedsImageInfo) images.get(i)).height);
            item.setWidth(((FeedsImageInfo) images.get(i)).width);
            item.setPosition(i);
            selImageList.add(item);
        }
        // Nothing opens when every entry had an empty URL.
        if (selImageList != null && selImageList.size() > 0) {
            feedItem.onImagesClick(selImageList, position);
        }

    }
}
