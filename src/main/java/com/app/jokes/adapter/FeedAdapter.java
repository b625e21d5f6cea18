/*
 * Abstract list adapter that binds FeedsB items to the item_feed_content row: author, location and
 * time, voice clip with countdown, topic-tagged text with a six-line collapse, video cover or
 * image grid, counts, follow or delete button and room status. Subclasses supply navigation and
 * deletion through the abstract callbacks, and the refresh edges call the presenter's load and
 * loadMore. Playback state is shared with PlayAudioListener and VoicePlayTimer through
 * playingPosition, countDownTimer and holders, and PlayAudioListener tears down the current clip
 * before starting another. Per-feed expand state is keyed by feed id in expandStates, so it
 * survives row recycling.
 */
package com.app.jokes.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.controller.ControllerHub2;
import com.app.imagePicker.bean.ImageItem;
import com.app.jokes.dialog.ShareDialog;
import com.app.jokes.feed.FeedsPresenter;
import com.app.jokes.protocol.MessageForm;
import com.app.jokes.protocol.model.FeedsB;
import com.app.jokes.protocol.model.FeedsImageInfo;
import com.app.jokes.widgets.TopicSpan;
import com.app.presenter.ImageLoadPresenter;
import com.app.service.AudioPlayManager;
import com.app.util.Logger;
import com.app.util.ScreenUtils;
import com.app.utils.CommonUtils;
import com.app.widget.CircleImageView;
import com.app.widget.DialogManager;
import com.app.widget.ListAdapterBase;
import com.app.widget.NoScrollGridView;
import com.example.funnyjokeprojects.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract  class FeedAdapter extends ListAdapterBase<FeedsB>  implements AudioPlayManager.AudioLinstener
{
	Context context;
	/**
	 * The one playback countdown, or null when none is running. getView, startCountDown and
	 * PlayAudioListener all cancel it and set it to null before replacing it.
	 */
	CountDownTimer countDownTimer;
	FeedsPresenter presenter;
	/**
	 * List position of the clip being played, -1 when none. PlayAudioListener sets it, and getView
	 * compares it with each bound position.
	 */
	int playingPosition;
	/**
	 * Maps the playing position to its row holder, so that PlayAudioListener can reset that row's
	 * views when another clip is started.
	 */
	HashMap<Integer, ViewHolder2> holders;

	/**
	 * When true, rows show the remove button in place of the follow button.
	 */
	private boolean deleteMode;

	/**
	 * Per-feed expand states stored in expandStates. The listener classes use the bare numbers 1,
	 * 2, 3 and six lines, so any change here must be matched there.
	 */
	private final int collapsedLines = 6;
	private final int STATE_UNKNOWN = -1;
	private final int STATE_NO_OVERFLOW = 1;
	private final int STATE_COLLAPSED = 2;
	private final int STATE_EXPANDED = 3;
	private HashMap<String, Boolean> stateFlags = new java.util.HashMap<>();

	private boolean hideMeta; //为 true 时不显示分隔符和时间等部分信息

	/**
	 * Read for its visible range when deciding whether the playing row has scrolled away.
	 */
	private ListView listView3;
	private ImageLoadPresenter imageLoader = new ImageLoadPresenter(0);

	/**
	 * Feed id to expand state; a missing key means not yet measured. Package-visible so the expand
	 * listeners can write to it.
	 */
	HashMap<String, Integer> expandStates = new HashMap<>();

	/**
	 * Subclass hooks: the listener classes route user actions to these, and the adapter does no
	 * navigation itself.
	 */
	public abstract void onFeedClicked(FeedsB feeds);

	public abstract void onImagesClicked(ArrayList<ImageItem> images, int position);

	public abstract void onMessageClicked(MessageForm topic);

	public abstract void onActionRequested(String message, String postId);

	/**
	 * Reached through DeleteConfirmListener only after the user confirms the dialog from
	 * showDeleteDialog.
	 */
	public abstract void onDeleteFeed(String id, int position);

	ShareDialog shareDialog = null;

	/**
	 * Single shared instances: the follow listener reads its feed from the clicked view's tag, and
	 * the topic listener is handed to every TopicSpan built in getView.
	 */
	private View.OnClickListener followClickListener = new FollowClickListener(this);
	private View.OnClickListener topicClickListener = new MessageClickListener(this);

	/**
	 * The list is passed to ListAdapterBase, whose refresh hooks are onBeginRefresh and
	 * onEndRefresh below, and is also kept for visible-range checks.
	 */
	public FeedAdapter(Context activity, FeedsPresenter presenter, ListView listView)
	{
		super(listView);
		this.context = activity;
		listView3 = listView;
		this.presenter = presenter;
		playingPosition = -1;
		holders =new HashMap<>();
	}

	/**
	 * Null or empty input clears the items and redraws the list; otherwise the list goes to
	 * refreshItems.
	 */
	public void setData(List<FeedsB> mDataList)
	{
		if(mDataList!=null&&mDataList.size()>0){
			refreshItems(mDataList);
		}else{
			clearItems();
			notifyDataSetChanged();
		}
	}

	public void setHideMeta(boolean hideMeta)
	{
		this.hideMeta = hideMeta;
	}

	/**
	 * Top refresh reloads through the presenter; the bottom refresh below calls loadMore.
	 */
	@Override
	protected void onBeginRefresh()
	{
		presenter.load();
	}

	@Override
	protected void onEndRefresh()
	{
		presenter.loadMore();
	}

	public void setDeleteMode(boolean b)
	{
		this.deleteMode = b;
	}


	/**
	 * Inflates the row once and caches its views in a ViewHolder2 stored as the tag, then reuses
	 * the holder for recycled rows. Because rows are recycled, most fields below are set for both
	 * the shown and the hidden case, so that nothing from a previous feed remains.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder2 viewHolder = null;
		if (convertView == null)
		{
			viewHolder = new ViewHolder2();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_feed_content, parent, false);
			viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.civ_avatar);
			viewHolder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
			viewHolder.txtHighQuality = (TextView) convertView.findViewById(R.id.txt_high_quality);
			viewHolder.txtInfo = (TextView) convertView.findViewById(R.id.txt_info);
			viewHolder.txtSex = (TextView) convertView.findViewById(R.id.txt_sex);
			viewHolder.imgFollow = (ImageView) convertView.findViewById(R.id.img_follow);
			viewHolder.gridImages = (NoScrollGridView) convertView.findViewById(R.id.grid_view);
			viewHolder.likeLayout = (LinearLayout) convertView.findViewById(R.id.view_bottom_dianzan);
			viewHolder.stepLayout=(LinearLayout) convertView.findViewById(R.id.view_bottom_stepup);
			viewHolder.commentLayout=(LinearLayout) convertView.findViewById(R.id.view_bottom_comment);
			viewHolder.shareLayout = (LinearLayout) convertView.findViewById(R.id.view_bottom_share);
			viewHolder.audioLayout = convertView.findViewById(R.id.layout_audio);
			viewHolder.contentLayout = convertView.findViewById(R.id.layout_content);
			viewHolder.txtContent = (TextView) convertView.findViewById(R.id.expand_text_view);
			viewHolder.txtExpand = (TextView) convertView.findViewById(R.id.tv_expand);
			viewHolder.imgRemove = convertView.findViewById(R.id.img_remove);
			viewHolder.imgVoiceBg = (ImageView) convertView.findViewById(R.id.img_voice_bg);
			viewHolder.txtAudioTimer = (TextView) convertView.findViewById(R.id.txt_audio_timer);
			viewHolder.iconPlayAudio = (ImageView) convertView.findViewById(R.id.icon_play_audio);
			viewHolder.videoLayout = convertView.findViewById(R.id.layout_play_video);
			viewHolder.imgVideoCover = (ImageView) convertView.findViewById(R.id.img_video_url);
			viewHolder.imgTopTag = (ImageView) convertView.findViewById(R.id.img_topic_top);
			viewHolder.feedLayout = convertView.findViewById(R.id.view_feed);
			viewHolder.roomStatusLayout = convertView.findViewById(R.id.layout_room_status);
			viewHolder.txtRoomStatus = (TextView) convertView.findViewById(R.id.txt_status);



			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder2) convertView.getTag();
		}

		// A null item returns the recycled row unchanged.
		final FeedsB feed = getItemAt(position);
		if (feed != null)
		{
			if (!TextUtils.isEmpty(feed.getAvatar_small_url()))
			{
				imageLoader.displayImage(feed.getAvatar_small_url(), viewHolder.avatar);
			}

			viewHolder.txtName.setText(!TextUtils.isEmpty(feed.getNickname()) ? feed.getNickname() : "");

			// A positive age is shown with 5 px padding next to the icon; otherwise the text is
			// empty and the padding is 0, so the icon is not offset.
			if (feed.getAge()>0)
			{
				viewHolder.txtSex.setText(feed.getAge() + "");
				viewHolder.txtSex.setCompoundDrawablePadding(5);
			}
			else
			{
				viewHolder.txtSex.setText("");
				viewHolder.txtSex.setCompoundDrawablePadding(0);
			}
			// Sex 0 selects the female background and icon; any other value selects the male ones.
			if(feed.getSex()==0){
				viewHolder.txtSex.setBackground(getDrawable(R.drawable.shape_details_woman));
				viewHolder.txtSex.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.icon_room_gril), null, null, null);
			}else{ viewHolder.txtSex.setBackground(getDrawable(R.drawable.shape_details_man));
				viewHolder.txtSex.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.icon_room_boy), null, null, null);}


				// Builds "location  |  time". The location is left out when empty or when it
				// contains "null", and hideMeta drops both the separator and the time. Presence is
				// tested on created_at_text, but the text shown formats created_at; e.g. location
				// "Shanghai" with hideMeta false gives "Shanghai  |  " followed by the formatted
				// time.
				StringBuffer stringBuffer=new StringBuffer();
			if (!TextUtils.isEmpty(feed.getLocation())&&!feed.getLocation().contains("null")){ stringBuffer.append(feed.getLocation()+"");
				if(!hideMeta)
					stringBuffer.append("  |  ");
			}
			if (!TextUtils.isEmpty(feed.getCreated_at_text())&&!hideMeta)
				stringBuffer. append(CommonUtils.formatTimeAgo(feed.getCreated_at()) + "");
			// An empty buffer clears txtInfo's text.
			if(!TextUtils.isEmpty(stringBuffer)){
				viewHolder.txtInfo.setText(stringBuffer.toString());
			}else{
				viewHolder.txtInfo.setText("");
			}
			// Fetched before the audio check because the scroll-away and countdown blocks below
			// also use this row's animation; the cast requires the background to be an
			// AnimationDrawable.
			AnimationDrawable animationDrawable = (AnimationDrawable) viewHolder.imgVoiceBg.getBackground();
			// The audio block shows only with a URL and a positive duration. The play listener is
			// rebuilt on each bind, so it holds this row's holder and position.
			if(!TextUtils.isEmpty(feed.getVoice_file_url())&&feed.getDuration()>0){
				viewHolder.audioLayout.setVisibility(View.VISIBLE);
				viewHolder.txtAudioTimer.setText(CommonUtils.formatDuration(feed.getDuration())+"");
				viewHolder.iconPlayAudio.setOnClickListener(new PlayAudioListener(this, animationDrawable, viewHolder, position, feed));
			}else{
				viewHolder.audioLayout.setVisibility(View.GONE);
			}




            Logger.info("abc","fPosition:"+listView3.getFirstVisiblePosition()+"---"+"lPosition:"+listView3.getLastVisiblePosition());
            // When a clip is playing outside the visible range shifted by one (before first-1 or
            // after last-1), the timer is cancelled and this row's running animation is reset to
            // frame 0. E.g. first=5, last=10: playingPosition 3 or 10 triggers it, 4 through 9 do
            // not. Only the timer and animation stop here; AudioPlayManager is not called.
            if(playingPosition>-1){
				if(playingPosition<listView3.getFirstVisiblePosition()-1||playingPosition>listView3.getLastVisiblePosition()-1){
					if(countDownTimer!=null){
						countDownTimer.cancel();
						countDownTimer=null;
					}
					if(animationDrawable!=null&&animationDrawable.isRunning()){
						animationDrawable.selectDrawable(0);
						animationDrawable.stop();
						viewHolder.iconPlayAudio.setSelected(false);
						viewHolder.txtAudioTimer.setText(""+ CommonUtils.formatDuration(getItemAt(position).getDuration()));
					}
				}
			}
			// Resumes the countdown when the playing row is bound again. remin_duration holds the
			// end time in epoch seconds set by PlayAudioListener, so nothing restarts once that
			// time has passed.
			if(position==playingPosition&&getItemAt(playingPosition).isCountDown()&&getItemAt(position).getRemin_duration() > 0){
				long nowTime =System.currentTimeMillis()/1000;
				if(getItemAt(position).getRemin_duration()>nowTime) {//如果未超过结束时间
					// Any existing timer is cancelled and cleared before the new one is created.
					if(countDownTimer!=null){//取消已有的倒计时并置空
						countDownTimer.cancel();
						countDownTimer=null;
					}
					// Remaining whole seconds, e.g. end 1000 and now 990 give 10, so the timer
					// gets 10000 ms.
					int  delay = (int) (getItemAt(position).getRemin_duration() - nowTime);
					if (animationDrawable != null)
						animationDrawable.start();
					viewHolder.iconPlayAudio.setSelected(true);
					// Ticks every 1000 ms, so the timer text changes once a second.
					countDownTimer = new VoicePlayTimer(this, delay*1000L, 1000, viewHolder.txtAudioTimer, viewHolder.iconPlayAudio, animationDrawable).start();
				}
			}

			viewHolder.avatar.setOnClickListener(new AuthorClickListener(this,feed));

			bindLikeButton(feed, viewHolder.likeLayout, position);

			bindStepButton(feed, viewHolder.stepLayout, position);

			// A zero count shows the label in place of the number; child 1 of each bottom layout
			// is its TextView.
			if(feed.getComment_users_num()==0){
				((TextView)(viewHolder.commentLayout.getChildAt(1))).setText("评论");
			}else{
				((TextView)(viewHolder.commentLayout.getChildAt(1))).setText(feed.getComment_users_num()+"");
			}
			if(feed.getShare_num()==0){
				((TextView)(viewHolder.shareLayout.getChildAt(1))).setText("分享");
			}else{
				((TextView)(viewHolder.shareLayout.getChildAt(1))).setText(feed.getShare_num()+"");
			}

			viewHolder.shareLayout.setOnClickListener(new ShareClickListener(this,feed));

			// In delete mode, follow is always hidden. The remove listener gets the position so
			// that a delete can be reported with it.
			if (deleteMode)
			{
				viewHolder.imgRemove.setVisibility(View.VISIBLE);
				viewHolder.imgFollow.setVisibility(View.GONE);
				viewHolder.imgRemove.setOnClickListener(new FeedItemClickListener(this,feed, position));

			}
			else
			{
				viewHolder.imgRemove.setVisibility(View.GONE);

				// Follow never shows on the user's own feeds. Otherwise it shows only when the
				// feed is not yet followed, with the feed stored in the tag for
				// FollowClickListener.
				if(ControllerHub2.getChatManager().getUserDetail().getId()==feed.getUser_id()){
					viewHolder.imgFollow.setVisibility(View.GONE);
				}else {
					if(feed.isIs_follow()){
						viewHolder.imgFollow.setVisibility(View.GONE);
					}else{
						viewHolder.imgFollow.setVisibility(View.VISIBLE);
					}
					if (!feed.isIs_follow())
					{
						viewHolder.imgFollow.setTag(feed);
						viewHolder.imgFollow.setOnClickListener(followClickListener);
					}
				}
			}


			// Topic feeds are shown as " #name# " plus the content, and the first topicLength
			// characters become a clickable TopicSpan; LinkMovementMethod is what lets the span
			// receive taps. E.g. topic "abc" gives topicLength 6, covering " #abc#".
			if (!TextUtils.isEmpty(feed.getContent()))
			{
				if (!TextUtils.isEmpty(feed.getFeed_topic_name())){
					int topicLength = ("#" + feed.getFeed_topic_name() + "#").length() + 1;
					String content = " #" + feed.getFeed_topic_name() + "# " + feed.getContent();
					SpannableString ss = new SpannableString(content);
					ss.setSpan(new TopicSpan(topicClickListener, buildMessageForm(feed)), 0, topicLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					viewHolder.txtContent.setText(ss);
					viewHolder.txtContent.setMovementMethod(LinkMovementMethod.getInstance());
				}else{
					viewHolder.txtContent.setText(feed.getContent());
				}
				viewHolder.contentLayout.setVisibility(View.VISIBLE);
			}else{
				// Without content, a topic alone still shows the layout; with neither, the layout
				// is hidden.
				if (!TextUtils.isEmpty(feed.getFeed_topic_name())){
					viewHolder.contentLayout.setVisibility(View.VISIBLE);
					int topicLength = ("#" + feed.getFeed_topic_name() + "#").length() + 1;
					String content = " #" + feed.getFeed_topic_name() + "# ";
					SpannableString ss = new SpannableString(content);
					ss.setSpan(new TopicSpan(topicClickListener, buildMessageForm(feed)), 0, topicLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					viewHolder.txtContent.setText(ss);
					viewHolder.txtContent.setMovementMethod(LinkMovementMethod.getInstance());
				}else{
					viewHolder.contentLayout.setVisibility(View.GONE);
				}
			}



			// Expand handling runs only for non-blank text and only while presenter.isLoaded() is
			// false; otherwise the text gets a long-click listener instead.
			if (!TextUtils.isEmpty(viewHolder.txtContent.getText().toString().trim()))
			{
				if(!presenter.isLoaded()){
					bindExpandable(viewHolder.txtContent,viewHolder.txtExpand, viewHolder,feed);
				}else {
					viewHolder.txtContent.setOnLongClickListener(new ContentLongClickListener(this, feed));
				}
			}

			// The video is used only when both the file URL and the cover URL are non-empty; the
			// image grid is hidden then, and shown otherwise through bindImages.
			if (feed.getVideo() != null && !TextUtils.isEmpty(feed.getVideo().getVideo_file_url())&&!TextUtils.isEmpty(feed.getVideo().getVideo_image_file_url())){
				viewHolder.videoLayout.setVisibility(View.VISIBLE);
				setMediaLayout(feed.getVideo().getWidth(),feed.getVideo().getHeight(),viewHolder.videoLayout);
				viewHolder.gridImages.setVisibility(View.GONE);
				imageLoader.displayImage(feed.getVideo().getVideo_image_file_url(), viewHolder.imgVideoCover);
				viewHolder.videoLayout.setOnClickListener(new VideoClickListener(this,feed));
			}else{
				viewHolder.videoLayout.setVisibility(View.GONE);
				bindImages(feed.getFeed_images(), viewHolder.gridImages);
			}

			viewHolder.imgTopTag.setVisibility(feed.isTop() ? View.VISIBLE : View.GONE);

			viewHolder.feedLayout.setOnClickListener(new DetailClickListener(this, feed));

			// A positive current_room_id shows the room badge, worded 她 for sex 0 and 他 otherwise.
			if(feed.getCurrent_room_id()>0){
				if(feed.getSex()==0){
					viewHolder.txtRoomStatus.setText("她正在房间中");
				}else{
					viewHolder.txtRoomStatus.setText("他正在房间中");
				}
				viewHolder.roomStatusLayout.setVisibility(View.VISIBLE);
				viewHolder.roomStatusLayout.setOnClickListener(new ChatRoomClickListener(this, feed));
			}else{
				viewHolder.roomStatusLayout.setVisibility(View.GONE);
			}
		}

		return convertView;
	}


	/**
	 * Packs the feed's topic id and name for TopicSpan and, through it, onMessageClicked.
	 */
	public MessageForm buildMessageForm(FeedsB feed){
		MessageForm form = new MessageForm();
		form.setTopicId(feed.getFeed_topic_id());
		form.setTopicName(feed.getFeed_topic_name());
		return form;
	}

	/**
	 * Sizes the video frame from the screen width W: landscape gives W by 0.6W, square gives W by
	 * W, portrait gives 0.6W wide by W high. E.g. W=1080 with a 1920x1080 video gives 1080x648.
	 * Non-positive dimensions keep the layout's current params.
	 */
	private void setMediaLayout(int width,int hight,View layout){
		FrameLayout.LayoutParams layoutParams=null;
		if(width>0&&hight>0){
			if(width>hight){
				layoutParams=new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(context),(int)(ScreenUtils.getScreenWidth(context)*0.6));
			}else if(width==hight) {
				layoutParams=new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenWidth(context));
			}else{
				layoutParams=new FrameLayout.LayoutParams((int)(ScreenUtils.getScreenWidth(context)*0.6), ScreenUtils.getScreenWidth(context));
			}
			layout.setLayoutParams(layoutParams);
		}

	}

	/**
	 * These AudioLinstener callbacks are empty; the row UI is driven by the countdown timer.
	 */
	@Override
	public void onStartPlay(String path) //音频开始播放
	{

	}

	@Override
	public void onCompletion() //音频当前播放文件结束时回调
	{
	}

	@Override
	public void onError(int errorCode) //音频播放错误的时候回调
	{

	}


	/**
	 * Starts playback only when no timer exists, so callers must cancel countDownTimer and set it
	 * to null first, as PlayAudioListener does. The method is synchronized on the adapter around
	 * this check-and-create. millisInFuture is in milliseconds, with ticks every 1 s.
	 */
	synchronized void startCountDown(String url, AnimationDrawable animation, TextView textView, ImageView iconPlayAudio, long millisInFuture)
	{
		if(countDownTimer==null) {
			if (animation != null)
				animation.start();
			iconPlayAudio.setSelected(true);
			AudioPlayManager.instance().play(url);
			countDownTimer = new VoicePlayTimer(this, millisInFuture, 1000, textView, iconPlayAudio, animation).start();
		}

	}

	/**
	 * Opens a two-button confirm dialog. Confirming reaches onDeleteFeed through
	 * DeleteConfirmListener with the same id and position.
	 */
	void showDeleteDialog(final String id, final int position)
	{
		DialogManager.getInstance().showGroupDialog(context, "确认删除", "删除后就不能找回来了!",
				"取消", "删除", "", new DeleteConfirmListener(this, id, position));

	}

	public CountDownTimer getCountDownTimer()
	{
		return countDownTimer;
	}

	/**
	 * Package-visible so the listener classes can load icons; it uses Resources.getDrawable(int),
	 * which takes no theme.
	 */
	final Drawable getDrawable(int res_id)
	{
		return context.getResources().getDrawable(res_id);
	}

	/**
	 * Cached child views of one row, kept as the row's tag. PlayAudioListener reads the audio
	 * fields directly, which is why those are package-visible.
	 */
	public class ViewHolder2
	{
		private CircleImageView avatar;
		private TextView txtName;
		private TextView txtHighQuality;
		private TextView txtInfo;
		private TextView txtSex;
		private ImageView imgFollow;
		private NoScrollGridView gridImages;
		private LinearLayout likeLayout;
		private LinearLayout stepLayout;
		private LinearLayout commentLayout;
		private LinearLayout shareLayout;
		private View audioLayout;
		private View contentLayout;
		private TextView txtContent;
		private TextView txtExpand;
		ImageView imgVoiceBg;
		private AnimationDrawable animation;
		TextView txtAudioTimer;
		ImageView iconPlayAudio;

		private View imgRemove;
		private View videoLayout;
		private ImageView imgVideoCover;
		private ImageView imgTopTag;
		private View feedLayout;
		private View roomStatusLayout;
		private  TextView txtRoomStatus;
	}

	/**
	 * A feed with no expandStates entry shows all lines and registers ExpandLineCountListener to
	 * measure before the next draw. A known state is reapplied without measuring.
	 */
	private void bindExpandable(final TextView txtContent,final TextView txtExpand, ViewHolder2 holder2,final FeedsB item)
	{
		int state;
		if(expandStates.containsKey(item.getId()))
			state=expandStates.get(item.getId());
		else
			state=STATE_UNKNOWN;
		if (state == STATE_UNKNOWN)
		{
			holder2.txtContent.getViewTreeObserver().addOnPreDrawListener(new ExpandLineCountListener(this,txtContent,txtExpand,item));
			holder2.txtContent.setMaxLines(Integer.MAX_VALUE);
		}
		else
		{
			switch (state)
			{
				case STATE_NO_OVERFLOW:
					holder2.txtExpand.setVisibility(View.GONE);
					break;
				case STATE_COLLAPSED:
					holder2.txtContent.setMaxLines(collapsedLines);
					holder2.txtExpand.setVisibility(View.VISIBLE);
					holder2.txtExpand.setText("全文");
					break;
				case STATE_EXPANDED:
					holder2.txtContent.setMaxLines(Integer.MAX_VALUE);
					holder2.txtExpand.setVisibility(View.VISIBLE);
					holder2.txtExpand.setText("收起");
					break;
			}
		}
		// Attached on every bind, so a recycled row's toggle acts on the current feed.
		holder2.txtExpand.setOnClickListener(new ExpandToggleListener(this,item,txtContent,txtExpand));
	}

	/**
	 * With no images the grid is hidden and no adapter is set.
	 */
	private void bindImages(final List<FeedsImageInfo> images, NoScrollGridView gridImages)
	{
		if (images == null || images.size() == 0)
		{
			gridImages.setVisibility(View.GONE);
			return;
		}

		gridImages.setVisibility(View.VISIBLE);
		// Column count: 1 image gives 1 column, 2 or 4 give 2 (4 then forms a 2x2 square), and any
		// other count gives 3; e.g. 5 images fill two rows, of 3 and 2.
		if (images.size() == 1)
		{
			gridImages.setNumColumns(1);
		}
		else if (images.size() == 2 || images.size() == 4)
		{
			gridImages.setNumColumns(2);
		}
		else
		{
			gridImages.setNumColumns(3);
		}

		// A new grid adapter and item listener are made on each bind, so a recycled grid shows
		// this feed's images.
		gridImages.setAdapter(new ImageGridAdapter(context, images));

		gridImages.setOnItemClickListener(new ImageItemClickListener(this, images));
	}

	/**
	 * Child 0 is the icon, selected when the user has liked the feed, and child 1 is the count; a
	 * zero count shows the label 送花.
	 */
	private void bindLikeButton(final FeedsB item, LinearLayout layout, final int position)
	{
		ImageView imageView = (ImageView) layout.getChildAt(0);
		TextView textView = (TextView) layout.getChildAt(1);

		imageView.setSelected(item.isIs_liked());
		int number = item.getLike_users_num();
		if(number==0){
			textView.setText("送花");
		}else{
			textView.setText(number+"");
		}
		layout.setOnClickListener(new LikeClickListener(this,item,textView,imageView));
	}
//踩相关
	private void bindStepButton(final FeedsB item, LinearLayout layout, final int position)
	{
		// Same layout rule as the like button: the icon is selected when stepped, and a zero count
		// shows 踩.
		ImageView imageView = (ImageView) layout.getChildAt(0);
		TextView textView = (TextView) layout.getChildAt(1);

		imageView.setSelected(item.isIs_step());
		int number = item.getStep_users_num();
		if(number==0){
			textView.setText("踩");
		}else{
			textView.setText(number+"");
		}
		layout.setOnClickListener(new StepClickListener(this,item,textView,imageView));
	}


}
