/*
 * RecyclerView adapter for feed messages. Each row shows the commenter's avatar, name and comment,
 * a time-ago stamp and a title. On the right it shows either the feed's small image or a
 * placeholder picked by the kind of feed. The message list is the caller's own list, and
 * updateMessages grows it, using the paging presenter's loading state to decide between replacing
 * and appending. Row taps go to FeedMessageClickListener, which reaches the app controller through
 * this adapter's paging field.
 */
package com.app.jokes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.jokes.feed.FeedMessagesPresenter;
import com.app.jokes.protocol.model.FeedsMessageB;
import com.app.presenter.ImageLoadPresenter;
import com.app.utils.CommonUtils;
import com.app.widget.CircleImageView;
import com.example.funnyjokeprojects.R;

import java.util.ArrayList;
import java.util.List;

public class FeedMessageAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * The constructor replaces this initial empty list with its argument, so the adapter works
     * directly on the caller's list.
     */
    private List<FeedsMessageB> messages = new ArrayList<>();
    private ImageLoadPresenter imageLoader = new ImageLoadPresenter(0);
    /**
     * Package-visible so that FeedMessageClickListener can reach the presenter's app controller.
     */
    FeedMessagesPresenter paging;

    public FeedMessageAdapter(Context context,List<FeedsMessageB> messages,FeedMessagesPresenter paging){
        this.context=context;
        this.messages=messages;
        this.paging=paging;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageHolder(parent, viewType);
    }

    public FeedMessageViewHolder createMessageHolder(ViewGroup parent, int viewType){
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_message,parent,false);
        return new FeedMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMessage((FeedMessageViewHolder)holder,position);
    }

    public void bindMessage(FeedMessageViewHolder holder,int position){
        // The radius is set on every bind because rows are recycled and this one picture view
        // serves all four cases below.
        holder.pictureView.setRadius(5, 5);
        final FeedsMessageB messageB=messages.get(position);
        if(!TextUtils.isEmpty(messageB.getCommenter_avatar_small_url())){
            imageLoader.displayImage(messageB.getCommenter_avatar_small_url(), holder.avatarView, R.drawable.avatar_default_round);
        }
        // The right side is chosen in this order: feed image, then text content on a text
        // background, then a video placeholder, and otherwise a sound placeholder. For example, a
        // message with both an image URL and content shows only the image, and its right-hand text
        // is cleared.
        if(!TextUtils.isEmpty(messageB.getFeed_image_small_url())){
            holder.rightContentView.setText("");
            imageLoader.displayImage(messageB.getFeed_image_small_url(), holder.pictureView);
        }else if(!TextUtils.isEmpty(messageB.getFeed_content())){
            holder.pictureView.setImageDrawable(context.getResources().getDrawable(R.drawable.img_detail_peduncle_bg));
            holder.rightContentView.setText(messageB.getFeed_content());
        }else if(!TextUtils.isEmpty(messageB.getFeed_video().getVideo_file_url())){
            holder.rightContentView.setText("");
            holder.pictureView.setImageDrawable(context.getResources().getDrawable(R.drawable.img_detail_peduncle_video));
        }else{
            holder.rightContentView.setText("");
            holder.pictureView.setImageDrawable(context.getResources().getDrawable(R.drawable.img_detail_peduncle_sound));
        }
        // Name and content are set when present. Otherwise they are cleared, so a recycled row
        // never keeps its earlier text.
        if(!TextUtils.isEmpty(messageB.getCommenter_nickname())){
            holder.nameView.setText(messageB.getCommenter_nickname());
        }else{
            holder.nameView.setText("");
        }

        if(!TextUtils.isEmpty(messageB.getContent())){
            holder.contentView.setText(messageB.getContent());
        }else{
            holder.contentView.setText("");
        }
        // formatTimeAgo takes a long, so created_at is cast before it is formatted as a relative
        // time.
        holder.timeView.setText(CommonUtils.formatTimeAgo((long) messageB.getCreated_at()));
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // throwing.
        holder.titleView.setText(""+ messageB.getTitle());
        // A new listener on each bind ties the tap to this row's current message.
        holder.itemLayout.setOnClickListener(new FeedMessageClickListener(this, messageB));
    }

    public class FeedMessageViewHolder extends RecyclerView.ViewHolder{
        public FeedMessageViewHolder(View itemView) {
            super(itemView);
            titleView=(TextView)itemView.findViewById(R.id.txt_title);
            avatarView=(CircleImageView) itemView.findViewById(R.id.civ_avatar);
            pictureView=(CircleImageView) itemView.findViewById(R.id.civ_message_pic);
            nameView=(TextView)itemView.findViewById(R.id.txt_message_name);
            contentView=(TextView)itemView.findViewById(R.id.txt_message_content);
            timeView=(TextView)itemView.findViewById(R.id.txt_message_time);
            itemLayout=(RelativeLayout)itemView.findViewById(R.id.rl_message);
            rightContentView=(TextView)itemView.findViewById(R.id.txt_message_content_right);
        }
        CircleImageView avatarView;
        CircleImageView pictureView;
        TextView nameView;
        TextView contentView;
        TextView timeView;
        RelativeLayout itemLayout;
        TextView rightContentView;
        private TextView titleView;
    }
    /**
     * Every row reports id 0, so item ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return messages==null?0:messages.size();
    }

    /**
     * When paging.isLoading() is true, the existing rows are dropped before list is added.
     * Otherwise list is appended. For example, 10 rows plus 5 new ones gives 5 rows while loading
     * and 15 otherwise. Neither messages nor list may be null.
     */
    public void updateMessages(List<FeedsMessageB> list){
        if(paging.isLoading()){
            messages.clear();
        }
        messages.addAll(list);
        // Every row is redrawn, because changes are not reported per item.
        notifyDataSetChanged();
    }
}
