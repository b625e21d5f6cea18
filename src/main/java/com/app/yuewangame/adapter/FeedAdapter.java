/*
 * Shows a list of feed entries as thumbnails in a RecyclerView, picking each thumbnail from what
 * the entry holds. The adapter keeps a reference to the caller's list, so the item count always
 * follows that list. Each bind attaches a FeedClickListener, which reads `feeds` and `dataSource`
 * through the adapter's package-private fields to open the detail screen.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.jokes.protocol.model.FeedsB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.app.yuewangame.presenter.ProfilePresenter;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

public class FeedAdapter extends
        RecyclerView.Adapter<FeedAdapter.FeedViewHolder> {
    Context context;
    /**
     * Not used for display; FeedClickListener reaches the app controller through it to start the
     * detail screen.
     */
    ProfilePresenter dataSource;
    /**
     * The constructor always replaces this empty list with the caller's list, so this initial
     * value is never shown.
     */
    List<FeedsB> feeds = new ArrayList<>();
    private RecommendRoomAdapter.RoomClickCallback listener;
    private ImageLoadPresenter imageLoader;

    public FeedAdapter(Context context, ProfilePresenter presenter, List<FeedsB> feeds) {
        this.context = context;
        this.dataSource = presenter;
        this.feeds = feeds;
        imageLoader = new ImageLoadPresenter(0);
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFeedViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FeedViewHolder holder, int position) {
        bindFeedViewHolder(holder, position);
    }

    public FeedViewHolder createFeedViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recy_peduncle, parent, false);
        return new FeedViewHolder(view);
    }

    /**
     * Checks content in a fixed order: images first, then text, then voice, and otherwise the
     * video placeholder. For example, an entry with no images, empty content and a voice URL gets
     * the sound drawable and blank text.
     */
    public void bindFeedViewHolder(FeedViewHolder holder, int position) {
        holder.image.setRadius(5, 5);
        FeedsB feedsB = feeds.get(position);
        if (feedsB.getFeed_images() != null && feedsB.getFeed_images().size() > 0) {
            // Holders are recycled, so text left from an earlier text-only entry must be cleared
            // here.
            holder.contentText.setText("");
            // If the first image URL is empty, the image view keeps whatever drawable the recycled
            // holder last showed.
            if (!TextUtils.isEmpty(feedsB.getFeed_images().get(0).getImage_url())) {
                imageLoader.displayImage(feedsB.getFeed_images().get(0).getImage_url(), holder.image, R.drawable.img_detail_peduncle_bg);
            }
        } else if (!TextUtils.isEmpty(feedsB.getContent())) {
            holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.img_detail_peduncle_bg));
            holder.contentText.setText(feedsB.getContent());
        } else if (!TextUtils.isEmpty(feedsB.getVoice_file_url())) {
            holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.img_detail_peduncle_sound));
            holder.contentText.setText("");
        } else {
            holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.img_detail_peduncle_video));
            holder.contentText.setText("");
        }
        // The listener holds the position from bind time; each bind replaces the previous listener
        // on this view.
        holder.image.setOnClickListener(new FeedClickListener(this, position));
    }

    public void setListener(RecommendRoomAdapter.RoomClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    class FeedViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView image;
        private TextView contentText;

        public FeedViewHolder(View view) {
            super(view);
            this.image = (CircleImageView) view.findViewById(R.id.iv_peduncle);
            this.contentText = (TextView) view.findViewById(R.id.txt_peduncle_content);
        }
    }


    public interface OnFeedItemClickListener {
        void onFeedSelected(String str);
    }
}
