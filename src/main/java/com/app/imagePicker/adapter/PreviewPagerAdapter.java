/*
 * Shows a list of ImageItems as pages, building a fresh ImageView for each page and loading it
 * with Glide. Paths starting with http or https load as urls, and any other path loads as a local
 * file. Every page's tap calls the close listener. After release drops the activity and the
 * listener, new pages stay blank and taps do nothing.
 */
package com.app.imagePicker.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.imagePicker.bean.ImageItem;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * One full-screen page per image; tapping a page asks the listener to close the preview.
 */
public class PreviewPagerAdapter extends PagerAdapter {
    private Activity activity;
    private ArrayList<ImageItem> images;
    private PreviewAdapterListener listener;
    private final int screenWidth;
    private final int screenHeight;

    public interface PreviewAdapterListener {
        void onClose();
    }

    public PreviewPagerAdapter(Activity activity, ArrayList<ImageItem> images) {
        this.activity = activity;
        // A null list becomes an empty one, so getCount and instantiateItem always have a list.
        this.images = images == null ? new ArrayList<ImageItem>() : images;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public void setData(ArrayList<ImageItem> images) {
        // Only swaps the list; the caller must still call notifyDataSetChanged for the pager to
        // redraw.
        this.images = images == null ? new ArrayList<ImageItem>() : images;
    }

    public void setPreviewAdapterListener(PreviewAdapterListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
        activity = null;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the ImageView that instantiateItem returned.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (activity != null) {
            String path = images.get(position).getPath();
            if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
                Glide.with(activity).load(path).fitCenter().into(imageView);
            } else if (path != null) {
                // Local files are decoded at most at the screen size measured in the constructor;
                // url loads get no such override.
                Glide.with(activity).load(new File(path)).override(screenWidth, screenHeight).fitCenter().into(imageView);
            }
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so the pages
        // follow a list swapped in by setData.
        return POSITION_NONE;
    }
}
