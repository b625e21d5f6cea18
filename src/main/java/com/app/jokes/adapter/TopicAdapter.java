/*
 * List adapter for the more-topics screen. Its ListAdapterBase refresh hooks ask the presenter for
 * the first or next page, and results come back through setTopicInfo. Each row shows the topic's
 * icon, name and counts, and the first three positions get rank badges and rank colours. A row tap
 * builds an intent carrying the topic's id and name and hands it to the presenter through
 * TopicClickListener.
 */
package com.app.jokes.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.jokes.feed.TopicListPresenter;
import com.app.jokes.protocol.TopicInfoP;
import com.app.jokes.protocol.model.TopicInfoB;
import com.app.model.ViewHolder;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.app.widget.ListAdapterBase;
import com.example.funnyjokeprojects.R;

public class TopicAdapter extends ListAdapterBase<TopicInfoB> {

	Context context;
	TopicListPresenter listener;

	private ImageLoadPresenter imageLoader = new ImageLoadPresenter(0);
	
	public TopicAdapter(Context context, TopicListPresenter listener, ListView listview) {
		super(listview);
		this.context = context;
		this.listener = listener;
	}
	
	/**
	 * The begin-refresh hook restarts paging by loading the first page.
	 */
	@Override
	protected void onBeginRefresh() {
		listener.loadFirstPage();
	}

	/**
	 * The end-refresh hook loads the next page and does not stop anything.
	 */
	@Override
	protected void onEndRefresh() {
		listener.loadNextPage();
	}
	
	@Override
	public View getView(int position,View convertView,ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_more_topic, parent, false);
		}
		CircleImageView iconView=(CircleImageView) ViewHolder.get(convertView, R.id.img_topic_icon);
		ImageView rankView=(ImageView) ViewHolder.get(convertView, R.id.img_topic_rank);
		TextView titleView=(TextView) ViewHolder.get(convertView, R.id.txt_topic_tilte);
		TextView infoView=(TextView) ViewHolder.get(convertView, R.id.txt_topic_info);
		final TopicInfoB topic=getItemAt(position);
		// A null item leaves the recycled row as it was, including any click listener it had.
		if(topic!=null){
			// A topic without an image URL gets the default topic image set explicitly, so a
			// recycled row does not keep another topic's icon.
			if(!TextUtils.isEmpty(topic.getImage_url())){
				imageLoader.displayImage(topic.getImage_url(), iconView, R.drawable.img_base_topic);
			}else{
				iconView.setImageResource(R.drawable.img_base_topic);
			}
			if(!TextUtils.isEmpty(topic.getName())){
				titleView.setText(topic.getName());
			}
			// Positions 0, 1 and 2 get the first, second and third rank badge and colour. Position
			// 5, for example, gets the normal colour and no badge. Colour and badge visibility are
			// set in every case because rows are recycled.
			if(position>2){
				titleView.setTextColor(context.getResources().getColor(R.color.color_topic_title_normal));
				rankView.setVisibility(View.GONE);
			}else{
				rankView.setVisibility(View.VISIBLE);
				if(position==0){
					titleView.setTextColor(context.getResources().getColor(R.color.color_topic_title_rank1));
					rankView.setImageResource(R.drawable.img_topic_rank_1);
				}else if(position==1){
					titleView.setTextColor(context.getResources().getColor(R.color.color_topic_title_rank2));
					rankView.setImageResource(R.drawable.img_topic_rank_2);
				}else{
					titleView.setTextColor(context.getResources().getColor(R.color.color_topic_title_rank3));
					rankView.setImageResource(R.drawable.img_topic_rank_3);
				}
			}
			// The info line is: label, post count, four spaces, label, browse count. For 12 posts
			// and 300 views it reads label, 12, four spaces, label, 300.
			StringBuffer sb=new StringBuffer();
			sb.append("帖子: ").append(topic.getFeed_num()+"    ");
			sb.append("浏览次数: ").append(topic.getBrowse_num());
			if(!TextUtils.isEmpty(sb)){
				infoView.setText(sb.toString());
			}
			convertView.setOnClickListener(new TopicClickListener(this, topic));
		}
		return convertView;
	}

	/**
	 * A response with at least one topic replaces the items. A null response or an empty topic
	 * list clears the items and redraws. getFeed_topics() must not return null when topicInfo is
	 * present.
	 */
	public void setTopicInfo(TopicInfoP topicInfo) {
		if(topicInfo !=null && topicInfo.getFeed_topics().size()>0){
			refreshItems(topicInfo.getFeed_topics());
		}else{
			clearItems();
			notifyDataSetChanged();
		}
	}
}
