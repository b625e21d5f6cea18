/*
 * Binds one FeedsB feed to a list row's views: the constructor looks up every child view, then
 * bindData fills text, images, audio, video and buttons and attaches listener objects. The
 * listener classes hold a reference to this object and use its package-private fields, such as
 * feed, context, timer, playing and shareDialog, as shared state. Voice playback state is split
 * between the playing flag, the timer field and the audio player, and AudioClickListener,
 * startAudio and AudioCountDownTimer change it together. Subclasses supply the reactions to image
 * taps, topic taps and like, step or follow requests.
 */
package com.app.jokes.widgets;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.controller.ControllerHub2;
import com.app.controller.api.ApiController;
import com.app.imagePicker.bean.ImageItem;
import com.app.jokes.adapter.ImageGridAdapter;
import com.app.jokes.dialog.ShareDialog;
import com.app.jokes.protocol.MessageForm;
import com.app.jokes.protocol.model.FeedsB;
import com.app.jokes.protocol.model.FeedsImageInfo;
import com.app.model.RuntimeData;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.ImageLoadPresenter;
import com.app.service.AudioPlayManager;
import com.app.util.ScreenUtils;
import com.app.utils.CommonUtils;
import com.app.widget.CircleImageView;
import com.app.widget.NoScrollGridView;
import com.example.funnyjokeprojects.R;

import java.util.ArrayList;
import java.util.List;

public abstract class FeedItemView {
    /**
     * Receives the playable image list and the tapped grid position from ImageItemClickListener.
     */
    protected abstract void onImagesClick(ArrayList<ImageItem> selImageList, int i);

    protected abstract void onTopicClick(MessageForm topicForm);

    /**
     * Called by the like, step and follow listeners with a method name and either the feed id or
     * the author id.
     */
    protected abstract void onActionRequest(String method, String actionName);

    private ImageLoadPresenter imageLoader = new ImageLoadPresenter(0);
    FeedsB feed;
    Context context;
    /**
     * True while this row's voice clip is meant to be playing; AudioClickListener flips it and the
     * countdown's finish clears it.
     */
    boolean playing = false;
    /**
     * Created on the first share tap and reused for the life of this row object.
     */
    ShareDialog shareDialog = null;
    private View.OnClickListener topicClickListener = new TopicClickListener(this);
    private View.OnClickListener followClickListener = new FollowClickListener(this);
    private CircleImageView avatarView;
    private TextView nameView;
    private TextView highQualityView;
    private TextView infoView;
    private TextView sexView;
    private ImageView followImage;
    private NoScrollGridView imageGrid;

    private LinearLayout likeLayout;
    private LinearLayout stepLayout;
    private LinearLayout commentLayout;
    LinearLayout shareLayout;

    private View audioLayout;
    private View contentLayout;
    private TextView contentView;
    private TextView expandView;
    private View removeView;
    private ImageView voiceBgView;
    TextView audioTimerView;
    ImageView playAudioIcon;
    AnimationDrawable voiceAnimation;

    private View playVideoLayout;
    private ImageView videoImageView;

    private ImageView topTopicView;
    private View roomStatusLayout;

    UserDetailP currentUser;
    /**
     * Non-null only while a countdown is running; startAudio starts nothing while it is set.
     */
    CountDownTimer timer;


    /**
     * Looks up the views first because bindData reads all of them, so the row layout must contain
     * every id used here.
     */
    public FeedItemView(Context context, View convertView, FeedsB feed) {
        this.feed = feed;
        this.context = context;
        // Cached user lets the share dialog decide whether the reader wrote this feed.
        this.currentUser = ApiController.getInstance().getUserDetail();
        avatarView = (CircleImageView) convertView.findViewById(R.id.civ_avatar);
        nameView = (TextView) convertView.findViewById(R.id.txt_name);
        highQualityView = (TextView) convertView.findViewById(R.id.txt_high_quality);
        infoView = (TextView) convertView.findViewById(R.id.txt_info);
        sexView = (TextView) convertView.findViewById(R.id.txt_sex);
        followImage = (ImageView) convertView.findViewById(R.id.img_follow);
        imageGrid = (NoScrollGridView) convertView.findViewById(R.id.grid_view);

        //        | --- 点赞 --- | --- 踩 --- | --- 评论 --- | --- 分享 --- | 按钮栏
        likeLayout = (LinearLayout) convertView
                .findViewById(R.id.view_bottom_dianzan);
        stepLayout = (LinearLayout) convertView
                .findViewById(R.id.view_bottom_stepup);
        commentLayout = (LinearLayout) convertView
                .findViewById(R.id.view_bottom_comment);
        shareLayout = (LinearLayout) convertView
                .findViewById(R.id.view_bottom_share);
        // The share button is hidden for every row, even though bindData still fills its count and
        // listener.
        shareLayout.setVisibility(View.GONE);

        audioLayout = convertView.findViewById(R.id.layout_audio);
        contentLayout = convertView.findViewById(R.id.layout_content);
        contentView = (TextView) convertView.findViewById(R.id.expand_text_view);
        expandView = (TextView) convertView.findViewById(R.id.tv_expand);
        removeView = convertView.findViewById(R.id.img_remove);

        //        语音播放initView
        voiceBgView = (ImageView) convertView.findViewById(R.id.img_voice_bg);
        audioTimerView = (TextView) convertView.findViewById(R.id.txt_audio_timer);
        playAudioIcon = (ImageView) convertView.findViewById(R.id.icon_play_audio);
//         BackgroundDrawable需要动画
        voiceAnimation = (AnimationDrawable) voiceBgView.getBackground();
        // The cast above requires voiceBgView's background to be an AnimationDrawable.
        playAudioIcon = (ImageView) convertView.findViewById(R.id.icon_play_audio);

        playVideoLayout = convertView.findViewById(R.id.layout_play_video);
        videoImageView = (ImageView) convertView.findViewById(R.id.img_video_url);

        topTopicView = (ImageView) convertView.findViewById(R.id.img_topic_top);
        roomStatusLayout = convertView.findViewById(R.id.layout_room_status);
        // Called last so every view field is already set.
        bindData();
    }

    private void bindData() {


        // With no small avatar URL nothing is loaded, so the view keeps whatever image it already
        // shows.
        if (!TextUtils.isEmpty(feed.getAvatar_small_url())) {
            imageLoader.displayImage(feed.getAvatar_small_url(), avatarView);
        }
        nameView.setText(!TextUtils.isEmpty(feed.getNickname()) ?
                feed.getNickname() : "");

        // Age shows only when positive, with 5 px between icon and number; otherwise text and
        // padding are cleared so the icon stands alone.
        if (feed.getAge() > 0) {
            sexView.setText(feed.getAge() + "");
            sexView.setCompoundDrawablePadding(5);

        } else {
            sexView.setText("");
            sexView.setCompoundDrawablePadding(0);
        }

        // Sex 0 gets the female style and icon; every other value gets the male one.
        if (feed.getSex() == 0) {
            sexView.setBackground(loadDrawable(R.drawable.shape_details_woman));
            sexView.setCompoundDrawablesWithIntrinsicBounds(loadDrawable(R.drawable.icon_room_gril), null, null, null);
        } else {
            sexView.setBackground(loadDrawable(R.drawable.shape_details_man));
            sexView.setCompoundDrawablesWithIntrinsicBounds(loadDrawable(R.drawable.icon_room_boy), null, null, null);
        }
        // Location is followed by a " | " separator; the time-ago part is computed from
        // created_at, though its presence is tested on created_at_text.
        StringBuffer infoTemp = new StringBuffer();
        if (!TextUtils.isEmpty(feed.getLocation())) {
            infoTemp.append(feed.getLocation() + "");
            infoTemp.append(" | ");
        }
        if (!TextUtils.isEmpty(feed.getCreated_at_text())) {
            infoTemp.append(CommonUtils.formatTimeAgo((long) feed.getCreated_at()));
        }

        // When both parts are empty, infoView's text is cleared.
        if (!TextUtils.isEmpty(infoTemp)) {
            infoView.setText(infoTemp.toString());
        } else {
            infoView.setText("");
        }
        AnimationDrawable voiceAnimation = (AnimationDrawable) voiceBgView.getBackground();
        // The audio bar needs both a voice URL and a positive duration in seconds.
        if (!TextUtils.isEmpty(feed.getVoice_file_url()) && feed.getDuration() > 0) {
            audioLayout.setVisibility(View.VISIBLE);
            audioTimerView.setText(CommonUtils.formatDuration(feed.getDuration()) + "");
            // The listener gets the same background drawable that startAudio starts and the
            // countdown stops.
            playAudioIcon.setOnClickListener(new AudioClickListener(this, voiceAnimation));
        } else {
            audioLayout.setVisibility(View.GONE);
        }

        avatarView.setOnClickListener(new AvatarClickListener(this));
        bindLikeButton(likeLayout);
        bindStepButton(stepLayout);
        // The second child of each button bar holds the count; a zero count shows the plain label
        // instead of "0".
        if (feed.getComment_users_num() == 0) {
            ((TextView) commentLayout.getChildAt(1)).setText("评论");
        } else {
            ((TextView) commentLayout.getChildAt(1)).setText(feed.getComment_users_num() + "");
        }
        if (feed.getShare_num() == 0) {
            ((TextView) shareLayout.getChildAt(1)).setText("分享");
        } else {
            ((TextView) shareLayout.getChildAt(1)).setText(feed.getShare_num() + "");
        }
        shareLayout.setOnClickListener(new ShareClickListener(this));

        removeView.setVisibility(View.GONE);

        // No follow button for the reader's own feeds or for authors already followed; the click
        // listener, and the feed tag it reads, are attached only for authors not yet followed.
        if (ControllerHub2.getChatManager().getUserDetail().getId() == feed.getUser_id()) {
            followImage.setVisibility(View.GONE);
        } else {
            if (feed.isIs_follow()) {
                followImage.setVisibility(View.GONE);
            } else {
                followImage.setVisibility(View.VISIBLE);
            }
            if (!feed.isIs_follow()) {
                followImage.setTag(feed);
                followImage.setOnClickListener(followClickListener);
            }
        }


        if (!TextUtils.isEmpty(feed.getContent())) {
            contentLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(feed.getFeed_topic_name())) {

                // Example: topic "fun" gives "#fun#" of length 5, text " #fun# hello" and
                // selectIndex 6, so the span covers the leading space and "#fun#" but none of the
                // content.
                int topicLen = ("#" + feed.getFeed_topic_name() + "#").length();
                String topicStr = " #" + feed.getFeed_topic_name() + "# " + feed.getContent();
                int selectIndex = topicLen + 1;
                SpannableString ss = new SpannableString(topicStr);
                MessageForm topicForm = buildTopicForm(feed);
                TopicSpan topicSpan = new TopicSpan(topicClickListener, topicForm);
                ss.setSpan(topicSpan, 0, selectIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentView.setText(ss);
                // LinkMovementMethod is required for the clickable span to receive taps.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                contentView.setText(feed.getContent());
            }
            // Long press is attached only when there is text to show.
            contentView.setOnLongClickListener(new ContentLongClickListener(this));
        } else {
            contentLayout.setVisibility(View.GONE);
        }

        // The expand control is always hidden.
        expandView.setVisibility(View.GONE);

        //设置视频播放布局


        if (feed.getVideo() != null
                && !TextUtils.isEmpty(feed.getVideo().getVideo_file_url())
                && !TextUtils.isEmpty(feed.getVideo().getVideo_image_file_url())) {
            // A video needs its object, file URL and cover URL, and then replaces the image grid
            // entirely.
            playVideoLayout.setVisibility(View.VISIBLE);
            setVideoSize(feed.getVideo().getWidth(), feed.getVideo().getHeight(), playVideoLayout);
            imageGrid.setVisibility(View.GONE);
            imageLoader.displayImage(feed.getVideo().getVideo_image_file_url(), videoImageView);
            playVideoLayout.setOnClickListener(new VideoClickListener(this));
        } else {
            playVideoLayout.setVisibility(View.GONE);
            // Without a playable video, any images are shown in the grid instead.
            bindImages(feed.getFeed_images(), imageGrid);
        }
        topTopicView.setVisibility(feed.isTop() ? View.VISIBLE : View.GONE);

        // A positive room id means the author is in a room now, and the status bar becomes a
        // shortcut into it.
        if (feed.getCurrent_room_id() > 0) {

            roomStatusLayout.setVisibility(View.VISIBLE);
            roomStatusLayout.setOnClickListener(new RoomClickListener(this));
        } else {
            roomStatusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the video frame from the screen width W: landscape gets W by 0.6W, square W by W,
     * portrait 0.6W by W, so with W 1080 a landscape clip gets 1080 by 648. A zero or negative
     * dimension leaves the layout params unchanged.
     */
    private void setVideoSize(int width, int height, View playVideoLayout) {
        FrameLayout.LayoutParams lp = null;
        if (width > 0 && height > 0) {

            if (width > height) {//横向显示
                lp = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(context), (int) (ScreenUtils.getScreenWidth(context) * 0.6));
            } else if (width == height) {//正方形
                lp = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenWidth(context));
            } else {//竖方向显示

                lp = new FrameLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(context) * 0.6), ScreenUtils.getScreenWidth(context));
            }
            playVideoLayout.setLayoutParams(lp);
        }
    }

    /**
     * Packs the feed's topic name and id into the form that the topic span carries.
     */
    private MessageForm buildTopicForm(FeedsB feed) {
        MessageForm topicForm = new MessageForm();
        topicForm.setTopicName(feed.getFeed_topic_name());
        topicForm.setTopicId(feed.getFeed_topic_id());
        return topicForm == null ? null : topicForm;
    }

    /**
     * Takes the duration in milliseconds and does nothing while a timer exists, so repeated calls
     * never start a second player or countdown.
     */
    void startAudio(int duration) {
        if (timer == null) {
            if (voiceAnimation != null) {
                voiceAnimation.start();
            }
            playAudioIcon.setSelected(true);
            AudioPlayManager.instance().play(feed.getVoice_file_url());
            // Ticks every 1000 ms so the label drops one second at a time.
            timer = new AudioCountDownTimer(this, duration, 1000).start();
        }
    }

    /**
     * The bar's first child must be the icon and its second the count text.
     */
    private void bindStepButton(LinearLayout layout) {

        ImageView stepUpImage = (ImageView) layout.getChildAt(0);
        TextView stepUpText = (TextView) layout.getChildAt(1);
        stepUpImage.setSelected(feed.isIs_step());
        feed.getStep_users_num();
        // Zero shows the step label; any other count shows as a number, e.g. 3 shows "3".
        stepUpText.setText(feed.getStep_users_num() == 0 ? "踩" : feed.getStep_users_num() + "");
        layout.setOnClickListener(new StepClickListener(this, stepUpText, stepUpImage));
    }

    private void bindLikeButton(LinearLayout layout) {

        ImageView dianZanImage = (ImageView) layout.getChildAt(0);
        TextView dianZanText = (TextView) layout.getChildAt(1);
        dianZanImage.setSelected(feed.isIs_liked());
        feed.getLike_users_num();
        // Same pattern as the step button, with the flower label for zero likes.
        dianZanText.setText(feed.getLike_users_num() == 0 ? "送花" : feed.getLike_users_num() + "");
        layout.setOnClickListener(new LikeClickListener(this, dianZanText, dianZanImage));
    }

    /**
     * Column count follows the image count: 1 image uses one column, 2 or 4 use two so 4 forms a
     * 2x2 block, and any other count uses three.
     */
    private void bindImages(final List<FeedsImageInfo> images, NoScrollGridView imageGrid) {

        if (images == null || images.size() == 0) {
            imageGrid.setVisibility(View.GONE);
        } else {
            imageGrid.setVisibility(View.VISIBLE);
            if (images.size() == 1) {
                imageGrid.setNumColumns(1);
            } else if (images.size() == 2 || images.size() == 4) {
                imageGrid.setNumColumns(2);
            } else {
                imageGrid.setNumColumns(3);
            }
            ImageGridAdapter mgrid = new ImageGridAdapter(context, images);
            imageGrid.setAdapter(mgrid);
            // The click listener keeps the full list, including entries with no URL.
            imageGrid.setOnItemClickListener(new ImageItemClickListener(this, images));
        }
    }

    /**
     * Resources come from the context held by RuntimeData, not from this row's own context.
     */
    private android.graphics.drawable.Drawable loadDrawable(int imgid) {

        return RuntimeData.getInstance()
                .getContext()
                .getResources()
                .getDrawable(imgid);
    }
}
