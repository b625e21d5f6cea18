/*
 * Turns a feed's image list into ImageItem entries and passes them, with the tapped grid position,
 * to the adapter's onImagesClicked.
 */
package com.app.jokes.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.app.imagePicker.bean.ImageItem;
import com.app.jokes.protocol.model.FeedsImageInfo;

import java.util.ArrayList;
import java.util.List;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
        final List images;
        final FeedAdapter feedAdapter;

        ImageItemClickListener(FeedAdapter feedAdapter, List images) {
            this.feedAdapter = feedAdapter;
            this.images = images;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ArrayList<ImageItem> mImages = new ArrayList<ImageItem>();
            ImageItem image = null;
            // Images with empty URLs are skipped, but each kept item records its original index i,
            // so the recorded positions can have gaps. E.g. URLs [a, "", c] give two items with
            // positions 0 and 2, while the clicked position stays the grid index.
            for(int i=0; i<images.size(); i++){
                if(!TextUtils.isEmpty(((FeedsImageInfo)images.get(i)).image_url)) {
                    image = new ImageItem();
                    image.setPath(((FeedsImageInfo)images.get(i)).image_url);
                    image.setHeight(((FeedsImageInfo)images.get(i)).height);
                    image.setWidth(((FeedsImageInfo)images.get(i)).width);
                    image.setPosition(i);
                    mImages.add(image);
                }
            }

            // Nothing is reported when no image had a URL.
            if(mImages!=null&&mImages.size()>0) {
                feedAdapter.onImagesClicked(mImages, position);
            }
        }
    }
