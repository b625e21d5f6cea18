/*
 * Shows a list of topics, each row with its name and its post and browse counts, and reports a
 * tapped topic's id and name to an OnTopicClickListener. The adapter keeps the list it is given
 * and changes it in place through setData. Each bind attaches a TopicPickClickListener, which
 * reads the public listener field when the click happens.
 */
package com.app.jokes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.jokes.feed.TopicPresenter;
import com.app.jokes.protocol.model.TopicInfoB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.example.funnyjokeprojects.R;

import java.util.List;

public class TopicPickAdapter extends RecyclerView.Adapter<TopicPickAdapter.TopicViewHolder> {

    public interface OnTopicClickListener {
        void onTopicClick(String topicId, String name);
    }

    private ImageLoadPresenter imageLoader;
    private Context context;
    private List<TopicInfoB> topics;
    private TopicPresenter presenter;
    /**
     * Public so TopicPickClickListener can read it. It stays null until setOnTopicClickListener is
     * called.
     */
    public OnTopicClickListener listener;

    public TopicPickAdapter(Context context, List<TopicInfoB> topics, TopicPresenter presenter) {
        this.context = context;
        // Kept by reference, so setData changes the caller's list as well.
        this.topics = topics;
        this.presenter = presenter;
        this.imageLoader = new ImageLoadPresenter(0);
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_topic, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        // A null entry returns early, so a recycled row keeps its previous name and counts.
        final TopicInfoB topic = topics.get(position);
        if (topic == null) {
            return;
        }

        // An empty name leaves whatever text the row held before.
        if (!TextUtils.isEmpty(topic.getName())) {
            holder.nameView.setText(topic.getName());
        }
        // Counts of zero or less are left out. For example, 12 posts with no browse count gives
        // "帖子:12".
        StringBuffer sb = new StringBuffer();
        if (topic.getFeed_num() > 0) {
            sb.append("帖子:").append(topic.getFeed_num());
        }

        if (topic.getBrowse_users_num() > 0) {
            // With both counts, for example 12 posts and 30 browsers, the text is "帖子:12
            // 浏览人数:30". With only the browse count, the text starts with the four spaces.
            sb.append("    浏览人数:" + topic.getBrowse_users_num());
        }
        // Always set, even when empty, so a recycled row drops the old counts.
        holder.numsView.setText(sb.toString());
        holder.itemView.setOnClickListener(new TopicPickClickListener(this, topic));
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView numsView;
        private CircleImageView logoView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.txt_topic_name);
            numsView = (TextView) itemView.findViewById(R.id.txt_topic_nums);
            logoView = (CircleImageView) itemView.findViewById(R.id.img_logo);
        }
    }

    /**
     * A load-more call appends to the current topics. Any other call replaces them.
     */
    public void setData(List<TopicInfoB> data, boolean isLoadMore) {
        // Any call that is not a load-more clears the list first, and the size check only skips
        // clearing a list that is already empty. For example, 10 topics plus a load-more page of
        // 10 give 20, while a refresh with 10 gives 10.
        if (topics.size() > 0 && !isLoadMore) {
            topics.clear();
        }
        topics.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnTopicClickListener(OnTopicClickListener listener) {
        this.listener = listener;
    }
}
