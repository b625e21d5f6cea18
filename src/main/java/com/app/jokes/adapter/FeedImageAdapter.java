/*
 * Displays the pictures and video picked for an upload as a grid of square thumbnails, each with a
 * delete button. setData replaces the backing list. getView draws a video as a single frame, hands
 * its URL to the VideoUploadPresenter and opens playback on tap through FeedVideoClickListener,
 * while pictures load through Glide. A delete tap removes the entry by position, informs the
 * presenter and redraws.
 */
package com.app.jokes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.jokes.feed.VideoUploadPresenter;
import com.app.jokes.protocol.model.FeedsImageInfo;
import com.app.model.ViewHolder;
import com.app.widget.CircleImageView;
import com.example.funnyjokeprojects.R;

import java.util.ArrayList;
import java.util.List;

public class FeedImageAdapter extends BaseAdapter implements View.OnClickListener {

    private List<FeedsImageInfo> images = new ArrayList<FeedsImageInfo>();
    private AbsListView.LayoutParams layoutParams = null;
    private Context context;
    VideoUploadPresenter callback;

    public FeedImageAdapter(Context context, VideoUploadPresenter callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setData(List<FeedsImageInfo> data) {
        // data must be non-null; the old entries are dropped before the new ones are appended, so
        // the list ends up equal to data.
        if (images.size() > 0) {
            images.clear();
        }
        images.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_upload_pic, parent, false);
        CircleImageView imageView = (CircleImageView) ViewHolder.get(view, R.id.img_photo);
        ImageView delete = (ImageView) ViewHolder.get(view, R.id.img_delete);
        FeedsImageInfo imageInfo = images.get(position);
        // Square cell sized to a fraction of the screen width.
        view.setLayoutParams(new AbsListView.LayoutParams(
                (int) (com.app.util.ScreenUtils.getScreenWidth(context) * 0.32),
                (int) (com.app.util.ScreenUtils.getScreenWidth(context) * 0.32)));
        imageView.setRadius(5, 5);
        if (imageInfo.isVideo) {
            // Every bind of a video row passes its URL to the presenter again.
            callback.setVideoUrl(imageInfo.image_big_url);
            imageView.setImageBitmap(com.app.utils.CommonUtils.getVideoFrame(imageInfo.image_big_url));
            imageView.setOnClickListener(new FeedVideoClickListener(this, imageInfo));
        } else {
            com.bumptech.glide.Glide.with(context).load(imageInfo.image_big_url).centerCrop().into(imageView);
        }
        // The position is stored on the delete button so the shared onClick knows which entry to
        // remove; tapping delete on the third cell, for example, reads 2.
        delete.setTag(position);
        delete.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (images.get(position).isVideo) {
            callback.hideProgress();
        } else {
            callback.showProgress(position);
        }
        // Removing by index shifts later entries down one, and notifyDataSetChanged redraws so
        // each delete button gets its new position as its tag.
        images.remove(position);
        notifyDataSetChanged();
    }

}
