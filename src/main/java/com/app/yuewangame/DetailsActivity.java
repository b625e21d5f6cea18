/*
 * Shows a user's profile page and lets the viewer act on that user: follow, befriend, message,
 * call, block, report, send gifts, enter their room, and browse photos, level, medals, cars and
 * decorations. onCreateContent works out the target user id, where 0 means the viewer's own
 * profile, then builds the views and wires the click handlers. Every onResume asks
 * ProfilePresenter to load the profile, and the presenter answers through the AnchorDetailView
 * callbacks (showUserDetail, showGiftInfoFlag, showCount and the rest), which fill or toggle
 * views. The cached UserDetailP and the flags isAttention, isBlacked, isFollowAction, isVideoCert
 * and gradeMode are state shared between those callbacks and onClick. onClick ignores every tap
 * until the first profile has arrived.
 */
package com.app.yuewangame;

import com.app.model.BaseAppContext;
import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.activity.YWBaseActivity;
import com.app.chatRoom.VioceRoomActivity;
import com.app.chatRoom.medal.AvatarListUtils;
import com.app.controller.ControllerHub2;
import com.app.utils.GifLoader;
import com.app.form.CallInfoForm;
import com.app.form.MessageChatForm;
import com.app.form.UserForm;
import com.app.imagePicker.ImagePicker;
import com.app.imagePicker.bean.ImageItem;
import com.app.imagePicker.config.ImagePickerConfig;
import com.app.imagePicker.ui.ImagePreviewYLActivity;
import com.app.jokes.activity.PersonalFeedsActivity;
import com.app.jokes.protocol.MessageForm;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.protocol.AnchorDetailP;
import com.app.model.protocol.GiftBackP;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.DetailsMoreListInfo;
import com.app.model.protocol.bean.GiftB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.service.AudioPlayManager;
import com.app.util.Logger;
import com.app.util.ScreenUtils;
import com.app.utils.BitmapUtils;
import com.app.utils.CommonUtils;
import com.app.widget.CircleImageView;
import com.app.widget.DialogManager;
import com.app.widget.NoScrollGridView;
import com.app.yuewangame.adapter.AlbumGridAdapter;
import com.app.yuewangame.adapter.GiftAdapter2;
import com.app.yuewangame.adapter.PhotoPagerAdapter;
import com.app.yuewangame.decorationmall.MyDecorationsActivity;
import com.app.yuewangame.callback.AnchorDetailView;
import com.app.yuewangame.presenter.ProfilePresenter;
import com.app.yuewangame.views.TagCloudView;
import com.app.yuewangame.widget.ProgressViewTest;
import com.app.yuewangame.widget.recycler.LFRecyclerView;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.kakazhibo.main.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.loginshare.ThirdManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import pl.droidsonroids.gif.GifImageView;

public class DetailsActivity extends YWBaseActivity implements View.OnClickListener, AnchorDetailView {
    /**
     * Shared loader for the grade, background, broadcaster, medal and QR code images.
     * showUserDetail builds its own local loader for the avatar.
     */
    ImageLoadPresenter imageLoader = new ImageLoadPresenter(0);
    /**
     * Request code passed when the full-screen avatar preview is opened from the avatar tap.
     */
    public static final int REQUEST_IMAGE_PREVIEW = 101;
    private Handler handler = new Handler();
    /**
     * Created lazily by initAudioPlayer on the first voice playback. Until then it stays null, and
     * stopVoice skips the stop call.
     */
    private AudioPlayManager audioPlayer = null;
    public static final int REQUEST_EDIT_PROFILE = 1;
    /**
     * Set by the sound or video certification tap just before loadAnchorDetail. showAnchorDetail
     * reads it back to set the media state on the response.
     */
    private boolean isVideoCert = false;
    //分享到的bitmap
    private Bitmap shareBitmap = null;
    /**
     * Mirrors the block state last applied by setBlackedState. The block item in the more popup
     * uses it to choose between blockUser and unblockUser.
     */
    private boolean isBlacked = false;
    /**
     * Mirrors the follow state last applied by setAttentionState. While it is true, follow taps
     * open the unfollow confirmation instead of calling the presenter directly.
     */
    boolean isAttention = false;
    boolean isFlagC = false;
    /**
     * 是否处于关注取消关注行为
     */
    boolean isFollowAction = false;

    //更多列表的信息整理
    private DetailsMoreListInfo moreListInfo = null;

    /**
     * Created on first use by getDetailsPresenter. Every data request and user action on this
     * screen goes through this one instance.
     */
    ProfilePresenter presenter;
    UserForm userForm;
    /**
     * Id of the profile being shown, where 0 means the viewer's own profile. Many branches in
     * initViews, showUserDetail, showGiftInfoFlag and onClick test for 0 to switch between the
     * own-profile and other-profile layouts and actions.
     */
    int userId = 0;
    private int roomSrc;

    LinearLayout popAttentionLayout;
    LinearLayout popChangeLayout;
    LinearLayout popCareLayout;
    LinearLayout popDefriendLayout;
    View deleteDialogView;
    Button cancelButton;
    Button confirmButton;
    TextView dialogContentText;
    TextView dialogTitleText;
    AppBarLayout appBarLayout;
    TextView titleText;
    AlbumGridAdapter albumAdapter;
    public ImageView gradesImage;
    public TextView familyText;
    public ImageView broadcasterImage;
    public TextView upgradeText;
    ProgressViewTest levelProgress;
    public View contributionView;
    LFRecyclerView giftRecyclerView;
    GiftAdapter2 giftAdapter;
    GiftInfoP giftInfo;
    List<GiftB> giftList;
    TextView nicknameText;
    private View soundsCertLayout;
    private View talentTextView;
    private View talentLineView;
    GiftB selectedGift;
    private TextView giftNumText;
    ImageView editImage;
    private TextView notesText;
    private ClipboardManager clipboardManager;
    private LinearLayout notesLayout;
    private LinearLayout medalLayout;
    ImageView backgroundImage;
    View toolbarView;
    private GifImageView ornamentGif;
    private View recBottomView;
    private TextView followText;
    private TextView loadMoreText;
    private LottieAnimationView loadingAnimation;
    private RelativeLayout peduncleLayout;
    private TextView peduncleSizeText;
    private View peduncleContainer;
    PopupWindow bigGradePopup = null;
    TextView bigGradeText;
    ImageView bigGradeImage;
    public LinearLayout referralLayout;
    private ImageView sexImage;
    private LinearLayout sexLayout;
    private TextView levelText;
    private LinearLayout heightLayout;
    private LinearLayout cityLayout;
    private ImageView gradeImage;
    private TextView popAttentionText;
    private TextView popDefriendText;
    private ImageView popAttentionImage;
    private ViewPager photoPager;
    private LinearLayout pointsLayout;
    /**
     * One indicator dot per album page, rebuilt by setupPhotoPager. The first dot starts in the
     * selected style.
     */
    ImageView[] pageDots;
    /**
     * Number of album pages: the photo count divided by pageSize, rounded up by setupPhotoPager.
     */
    int pageCount;
    /**
     * Photos per album page, also passed to AlbumGridAdapter. For example, a user with 20 photos
     * gives ceil(20 / 9) = 3 pages.
     */
    private int pageSize = 9;
    private List<View> pagerViews;
    private View photoTextView;
    private View photoLineView;
    private TextView photoMoreText;
    private View levelView;
    private LinearLayout talentLayout;
    private View videoCertLayout;
    TextView idText;
    private View voiceNormalView;
    /**
     * True from playVoice until stopVoice. The voice row tap uses it to toggle between the two.
     */
    private boolean voicePlaying;
    private View addTagText;
    private TagCloudView tagCloudView;
    TextView gradeNameText;
    TextView gradeMoreText;
    LinearLayout bigGiftLayout;
    TextView giftNameText;
    TextView giftMoneyText;
    ImageView gradeCloseImage;
    TextView gradeShareText;
    private LinearLayout shareLayout;
    LinearLayout popTitleLayout;
    TextView expireDayText;
    TextView medalDescribeText;
    private ImageView qrCodeImage;
    private RelativeLayout bigImgLayout;
    private RelativeLayout bigImgShareLayout;
    private TextView soundsText;
    private View medalView;
    private View carView;
    private View decorateView;
    private TextView medalNumText;
    private TextView carNumText;
    private TextView decorateNumText;
    /**
     * Chooses what the grade popup's "more" text does. 0 opens the level introduction page, 1
     * sends selectedGift once, and any other value does nothing. Both grade taps reset it to 0.
     */
    int gradeMode = 0;
    private View voiceView;
    private View voicePlayView;
    TextView sexText;
    TextView heightText;
    TextView cityText;
    TextView signatureText;
    TextView fansText;
    CircleImageView avatarImage;
    View friendsLayout;
    View callLayout;
    View messageLayout;
    View homeLayout;
    View attentionLayout;
    ImageView finishImage;
    ImageView moreImage;
    ImageView attentionImage;
    TextView referralText;
    TextView attentionText;
    /**
     * One dialog reused for both the unfollow and the delete-friend confirmation. isFollowAction
     * records which action its confirm button carries out.
     */
    Dialog deleteDialog;
    PopupWindow morePopup;
    View morePopupView;
    LinearLayout reportLayout;
    LinearLayout deleteFriendLayout;

    @Override
    public BasePresenter2 getPresenter() {
        // Hands the base class the same lazily created presenter that the rest of this activity
        // uses, so there is only ever one presenter.
        return getDetailsPresenter();
    }

    public ProfilePresenter getDetailsPresenter() {
        // Built on the first call only; later calls return the same instance.
        if (presenter == null) {
            presenter = new ProfilePresenter(this);
        }
        return presenter;
    }



    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // Start time for the debug timings logged after each setup step below.
        long time = System.currentTimeMillis();
        setTransparentStatusbar();
        // The layout must be set before the base class setup runs and before initViews looks up
        // any view.
        setContentView(R.layout.activity_details);
        super.onCreateContent(savedInstanceState);

        // Collects the photo, ornament, medal and car lists from later responses. onClick stores
        // it with saveValue under "details_more_list" before opening DetailsMoreListActivity, and
        // info_type records which list is meant.
        moreListInfo = new DetailsMoreListInfo();

        // 友盟统计详情界面访问率
        MobclickAgent.onEvent(this, "userdetails");

        // When the caller passed a form, it supplies the target user id and room source, and its
        // gift_src is set to "profile". Without a form a blank one is used and userId stays 0,
        // which selects own-profile mode.
        if (getUserForm() != null) {
            userForm = getUserForm();
            userForm.gift_src = "profile";
            userId = userForm.user_id;
            roomSrc = userForm.room_src;
        } else {
            userForm = new UserForm();
        }
        // A profile opened for the viewer's own id is normalised to 0, so own-profile mode holds
        // both when no id is given and when the ids match. For example, current user 1234 opening
        // user 1234 ends with userId 0. This reads presenter, so it must already exist here.
        if (userId > 0 && userId == presenter.getCurrentUser().getId())
            userId = 0;
        moreListInfo.uid = userId;
        Logger.debug("XX", "耗时1:" + (System.currentTimeMillis() - time));
        // initViews must run first because bindClickListeners attaches to its views and to the
        // gift adapter it creates. userId must be settled before this call, since the adapter and
        // the visibility branches read it.
        initViews();
        Logger.debug("XX", "耗时2:" + (System.currentTimeMillis() - time));
        bindClickListeners();
        Logger.debug("XX", "耗时3:" + (System.currentTimeMillis() - time));
    }

    @Override
    protected boolean isApplySystemBarTint() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logs the same analytics event name that onCreateContent logs on entry.
        MobclickAgent.onEvent(this, "userdetails");
        // Releases the captured share image made by shareToPlatform, if it still holds pixels, and
        // clears the reference.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }


    @Override
    public void requestDataFail(String message) {
        // After the base class handles the failure message, the progress indicator shown by
        // startRequestData is hidden.
        super.requestDataFail(message);
        hideProgress();
    }

    @Override
    public void startRequestData() {
        // Shown while any presenter request runs. requestDataFinish and requestDataFail hide it
        // again.
        showProgress("努力加载中");
    }


    private void bindClickListeners() {
        // The clipboard service is fetched once here. Only the ID copy tap in onClick uses it and
        // it checks for null there.
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        moreImage.setOnClickListener(this);
        editImage.setOnClickListener(this);
        finishImage.setOnClickListener(this);
        attentionLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        friendsLayout.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        deleteFriendLayout.setOnClickListener(this);
        popDefriendLayout.setOnClickListener(this);
        popAttentionLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        morePopupView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        referralText.setOnClickListener(this);
        popCareLayout.setOnClickListener(this);
        popChangeLayout.setOnClickListener(this);
        idText.setOnClickListener(this);
        peduncleLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        voiceView.setOnClickListener(this);
        videoCertLayout.setOnClickListener(this);
        soundsCertLayout.setOnClickListener(this);
        gradesImage.setOnClickListener(this);
        gradeImage.setOnClickListener(this);
        loadMoreText.setOnClickListener(this);
        attentionLayout.setOnClickListener(this);
        followText.setOnClickListener(this);

        //添加礼物监听
        setGiftListener();
        //只有自己的主页响应等级介绍布局的点击
        if (userId == 0)
            referralLayout.setOnClickListener(this);
        // Every view registered here funnels into onClick, which dispatches on the view id. Views
        // inside the grade popup are registered later, in initGradePopup.
        contributionView.setOnClickListener(this);
        medalView.setOnClickListener(this);
        carView.setOnClickListener(this);
        decorateView.setOnClickListener(this);
        photoMoreText.setOnClickListener(this);
        addTagText.setOnClickListener(this);
    }


    /**
     * 添加礼物监听
     */
    private void setGiftListener() {
        // DetailsGiftClickListener receives this activity, so a gift tap can work with this
        // screen's fields and presenter.
        giftAdapter.setItemClickListener(new DetailsGiftClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume performs the first load after onCreateContent. It also refreshes
        // the profile after returning from edit profile, add tag, chat or any other screen.
        presenter.loadUserDetail(userId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground, and the voice row returns to
        // its idle look.
        stopVoice();
    }

    private void initAudioPlayer() {
        // Only the first call fetches the shared player and registers DetailsAudioListener.
        // Repeated plays therefore do not stack listeners.
        if (audioPlayer == null) {
            audioPlayer = AudioPlayManager.instance(this);
            audioPlayer.regLinstener(new DetailsAudioListener(this));
        }
    }


    private void initViews() {
        //我的主页显示
        referralLayout = (LinearLayout) findViewById(R.id.ll_details_referral);
        // friendListLayout is declared near the end of the class and is only toggled here,
        // depending on whether the profile is the viewer's own.
        friendListLayout = (LinearLayout) findViewById(R.id.layout_haoyouliebiao);
        //贡献值可点击
        contributionView = findViewById(R.id.rl_details_contribution);

        levelProgress = (ProgressViewTest) findViewById(R.id.progress_bar_details);
        gradesImage = (ImageView) findViewById(R.id.img_details_grades);
        familyText = (TextView) findViewById(R.id.txt_details_jiazu);
        broadcasterImage = (ImageView) findViewById(R.id.txt_details_zhuce);
        upgradeText = (TextView) findViewById(R.id.txt_details_shengji);
        editImage = (ImageView) findViewById(R.id.img_details_edit);

        pointsLayout = (LinearLayout) findViewById(R.id.points);
        photoPager = (ViewPager) findViewById(R.id.vp_details);
        ornamentGif = (GifImageView) findViewById(R.id.img_details_ornament);
        // While BaseAppContext.X86 is set, the animated ornament frame stays invisible.
        // showUserDetail also skips loading it in that case.
        if(BaseAppContext.X86) {
            ornamentGif.setVisibility(View.INVISIBLE);
        }
        photoTextView = findViewById(R.id.ll_details_photo_text);
        photoMoreText = (TextView) findViewById(R.id.tv_photo_more);
        photoLineView = findViewById(R.id.ll_details_photo_line);
        gradeImage = (ImageView) findViewById(R.id.img_details_grade);
        referralText = (TextView) findViewById(R.id.txt_details_referral);
        levelText = (TextView) findViewById(R.id.txt_details_level);
        cityLayout = (LinearLayout) findViewById(R.id.ll_details_city);
        heightLayout = (LinearLayout) findViewById(R.id.ll_details_hight);
        nicknameText = (TextView) findViewById(R.id.txt_details_nickname);
        idText = (TextView) findViewById(R.id.txt_details_id);
        sexText = (TextView) findViewById(R.id.txt_details_sex);
        sexImage = (ImageView) findViewById(R.id.iv_details_sex);
        sexLayout = (LinearLayout) findViewById(R.id.ll_details_sex);
        heightText = (TextView) findViewById(R.id.txt_details_height);
        cityText = (TextView) findViewById(R.id.txt_details_city);
        fansText = (TextView) findViewById(R.id.txt_details_fans);
        avatarImage = (CircleImageView) findViewById(R.id.img_details_photo);
        signatureText = (TextView) findViewById(R.id.txt_details_signature);
        moreImage = (ImageView) findViewById(R.id.img_details_gengduo);
        finishImage = (ImageView) findViewById(R.id.img_details_finish);
        friendsLayout = findViewById(R.id.layout_frids);
        attentionLayout = findViewById(R.id.layout_attentiod);
        callLayout = findViewById(R.id.layout_call);
        homeLayout = findViewById(R.id.layout_home);
        messageLayout = findViewById(R.id.layout_message);
        attentionImage = (ImageView) findViewById(R.id.img_details_isattention);
        attentionText = (TextView) findViewById(R.id.txt_details_isattention);
        titleText = (TextView) findViewById(R.id.txt_details_title);

        //设置备注布局
        notesText = (TextView) findViewById(R.id.txt_name_notes);
        notesLayout = (LinearLayout) findViewById(R.id.ll_name_notes);
        //这里是背景的图片
        backgroundImage = (ImageView) findViewById(R.id.iv_detail_bg);
        loadMoreText = (TextView) findViewById(R.id.tv_loadmore);
        loadingAnimation = (LottieAnimationView) findViewById(R.id.lfrecyclerview_animation_view);
        recBottomView = findViewById(R.id.view_rec_bottom);
        talentLayout = (LinearLayout) findViewById(R.id.ll_talent_certification);
        videoCertLayout = findViewById(R.id.ll_certification_video);
        soundsCertLayout = findViewById(R.id.ll_certification_sounds);
        talentTextView = findViewById(R.id.ll_talent_certification_text);
        talentLineView = findViewById(R.id.ll_talent_certification_line);

        levelView = findViewById(R.id.ll_details_level);
        //勋章动态添加
        medalLayout = (LinearLayout) findViewById(R.id.ll_user_medal);
        //声音
        soundsText = (TextView) findViewById(R.id.txt_details_sounds);
        followText = (TextView) findViewById(R.id.txt_details_follow);
        //徽章、座驾、装饰数量
        medalView = findViewById(R.id.ll_medal);
        carView = findViewById(R.id.ll_car);
        decorateView = findViewById(R.id.ll_decorate);
        //数量
        medalNumText = (TextView) findViewById(R.id.txt_medal_num);
        carNumText = (TextView) findViewById(R.id.txt_car_num);
        decorateNumText = (TextView) findViewById(R.id.txt_decorate_num);


        //设置关注详情弹窗
        morePopupView = LayoutInflater.from(this).inflate(
                R.layout.item_pop_detilst_ohter_follow, null, false);

        //点击举报的属性
        reportLayout = (LinearLayout) morePopupView
                .findViewById(R.id.layout_pop_report);
        //只有好友的时候显示
        deleteFriendLayout = (LinearLayout) morePopupView
                .findViewById(R.id.layout_pop_delete_frids);
        //拉黑弹窗点击
        popDefriendLayout = (LinearLayout) morePopupView
                .findViewById(R.id.layout_pop_defriend);
        //关注取关注弹窗点击
        popAttentionLayout = (LinearLayout) morePopupView
                .findViewById(R.id.layout_pop_attention);
        //仅在为好友是可显示，备注修改弹窗点击
        popChangeLayout = (LinearLayout) morePopupView
                .findViewById(R.id.layout_pop_change);
        popCareLayout = (LinearLayout) morePopupView
                .findViewById(R.id.layout_pop_care);

        //弹窗动作
        popAttentionImage = (ImageView) morePopupView
                .findViewById(R.id.iv_details_pop_attention);
        popAttentionText = (TextView) morePopupView
                .findViewById(R.id.txt_details_pop_attention);
        popDefriendText = (TextView) morePopupView
                .findViewById(R.id.txt_details_pop_defriend);

        toolbarView = findViewById(R.id.details_toolbar);
        voiceView = findViewById(R.id.ll_personal_voice);
        //没有动态时可以整体隐藏的布局
        peduncleContainer = findViewById(R.id.ll_details_peduncle);
        peduncleLayout = (RelativeLayout) findViewById(R.id.rl_peduncle);
        peduncleSizeText = (TextView) findViewById(R.id.iv_peduncle_size);
        // The feeds entry is hidden outright while BaseAppContext.X86 is set. showUserDetail also
        // checks the same flag before showing it.
        if(BaseAppContext.X86){
            peduncleLayout.setVisibility(View.GONE);
            peduncleSizeText.setVisibility(View.GONE);
        }
        appBarLayout = (AppBarLayout) findViewById(R.id.details_appbarlayout);
        // The collapsed title starts hidden. DetailsAppBarListener is registered to receive the
        // app bar's offset changes while the page scrolls.
        titleText.setVisibility(View.GONE);
        appBarLayout.addOnOffsetChangedListener(new DetailsAppBarListener(this));


        ImagePicker imagePicker = ImagePicker.getInstance();
        // The picker singleton gets its image loader here, before any photo grid or preview can
        // use it.
        imagePicker.setImageLoader(ImagePickerConfig.getInstance());


        // 删除对话框的界面

        deleteDialogView = LayoutInflater.from(this)
                .inflate(R.layout.pop_details_delete, null, false);
        // The confirm dialog's buttons and texts come from a separately inflated view.
        // showDeleteDialog sets that view as the dialog content and fills in the texts.
        cancelButton = (Button) deleteDialogView
                .findViewById(R.id.btn_pop_cancel);
        confirmButton = (Button) deleteDialogView
                .findViewById(R.id.btn_pop_define);
        dialogTitleText = (TextView) deleteDialogView
                .findViewById(com.app.hx.R.id.txt_top_title);
        dialogContentText = (TextView) deleteDialogView
                .findViewById(R.id.txt_center_content);
        // Focus is requested on the root container, and the gift list below is made non-focusable,
        // so the list does not take focus.
        View containerView = findViewById(R.id.view_details);
        //这里主要是获取焦点
        containerView.setFocusable(true);
        containerView.setFocusableInTouchMode(true);
        containerView.requestFocus();
        // Empty gift state, so that the load-more tap and the adapter have objects to work with
        // before the first gift response arrives.
        giftInfo = new GiftInfoP();
        giftList = new ArrayList<>();
        selectedGift = new GiftB();
        giftRecyclerView = (LFRecyclerView) findViewById(R.id.details_recyclerview);
        giftNumText = (TextView) findViewById(R.id.txt_gift_num);
        // Four gifts per row. Nested scrolling is turned off so the list moves with the
        // surrounding scrolling page.
        GridLayoutManager layoutManager2 = new GridLayoutManager(getActivity(), 4);
        layoutManager2.setOrientation(GridLayoutManager.VERTICAL);
        giftRecyclerView.setLayoutManager(layoutManager2);
        giftRecyclerView.setFocusable(false);
        giftRecyclerView.setFocusableInTouchMode(false);
        giftRecyclerView.setNestedScrollingEnabled(false);
        // The adapter receives userId and the presenter, which is why userId has to be resolved
        // before initViews runs.
        giftAdapter = new GiftAdapter2(giftList, DetailsActivity.this, userId,presenter);//礼物赠送
        giftRecyclerView.setAdapter(giftAdapter);
        addTagText = findViewById(R.id.txt_addtag);
        tagCloudView = (TagCloudView) findViewById(R.id.tag_cloud_view);
        // Own profile: show edit, the contribution entry and experience progress, and hide the
        // more menu and friend list. Other users: the reverse, and the add-tag entry is also
        // hidden.
        if (userId == 0) {
            editImage.setVisibility(View.VISIBLE);
            moreImage.setVisibility(View.GONE);
            contributionView.setVisibility(View.VISIBLE);
            levelProgress.setVisibility(View.VISIBLE);
            upgradeText.setVisibility(View.VISIBLE);
            //我的主页不需要显示好友列表
            friendListLayout.setVisibility(View.GONE);
        } else {
            //别人的主页，需要显示好友列表，别人的主页是否显示勋章列表是根据是否有勋章数据来的
            friendListLayout.setVisibility(View.VISIBLE);
            upgradeText.setVisibility(View.GONE);
            levelProgress.setVisibility(View.GONE);
            editImage.setVisibility(View.GONE);
            moreImage.setVisibility(View.VISIBLE);
            contributionView.setVisibility(View.GONE);
            addTagText.setVisibility(View.GONE);
        }
        // These two rows swap visibility: the play row shows during playback and the normal row
        // while idle.
        voicePlayView = findViewById(R.id.ll_personal_voice_play);
        voiceNormalView = findViewById(R.id.ll_personal_voice_normal);
    }

    public void showMorePopup() {
        // The popup is built once, full screen and focusable, and reused on later calls.
        if (morePopup == null) {
            morePopup = new PopupWindow(morePopupView, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, true);
        }
        // Dismissing an instance that is already visible avoids showing the same window twice.
        if (morePopup.isShowing()) {
            morePopup.dismiss();
        }
        morePopup.setAnimationStyle(R.style.popwin_anim_style);
        morePopup.setOutsideTouchable(false);
        morePopup.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x66000000);
        morePopup.setBackgroundDrawable(dw);

        // Anchored to the decor view at the bottom centre. Full-screen size plus the tinted
        // background covers the whole page behind the menu rows.
        morePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                0);
    }

    public void dismissMorePopup() {
        if (morePopup != null) {
            morePopup.dismiss();
        }
    }

    UserDetailP userDetail;

    @Override
    public void showUserDetail(UserDetailP u) {
        // The cached detail is reused by onClick, the fan count callbacks, playVoice,
        // setupPhotoPager and showCount. A null response leaves every view unchanged.
        userDetail = u;
        if (userDetail != null) {
            // Tags are shown only when the array is non-empty. The array is copied into a new list
            // before being handed to the cloud view.
            if (userDetail.getTags_text() != null && userDetail.getTags_text().length > 0) {
                findViewById(R.id.txt_tag_line_static).setVisibility(View.VISIBLE);
                findViewById(R.id.txt_tag_static).setVisibility(View.VISIBLE);
                tagCloudView.setVisibility(View.VISIBLE);
                tagCloudView.setTextSize(14.0F);
                tagCloudView.setRandomBackground(true);
                List<String> strings = new ArrayList<String>(Arrays.asList(userDetail.getTags_text()));
                tagCloudView.setTags(strings);
            } else {
                // For other users with no tags, the tag headings are hidden along with the cloud.
                // On the own profile the headings stay visible.
                if (userId != 0) {
                    findViewById(R.id.txt_tag_line_static).setVisibility(View.GONE);
                    findViewById(R.id.txt_tag_static).setVisibility(View.GONE);
                }
                tagCloudView.setVisibility(View.GONE);
            }
            //如果备注存在，最多显示5个字
            if (!TextUtils.isEmpty(userDetail.getFriend_note())) {
                // With a friend note, the main name and the title show the note, with the main
                // name limited to 5 ems, and the small notes line shows the real nickname. Without
                // a note, the notes line is hidden and both show the nickname.
                notesLayout.setVisibility(View.VISIBLE);
                nicknameText.setMaxEms(5);
                nicknameText.setText(userDetail.getFriend_note());
                notesText.setText(userDetail.getNickname());
                titleText.setText(userDetail.getFriend_note());
            } else {
                notesLayout.setVisibility(View.GONE);
                nicknameText.setText(userDetail.getNickname());
                titleText.setText(userDetail.getNickname());
            }
            // Sex 0 shows the female icon and background, and any other value shows the male ones.
            // A positive age then replaces the text but not the icon. For example, sex 0 with age
            // 22 shows the female icon next to "22".
            if (userDetail.getSex() == 0) {
                sexText.setText("女");
                sexImage.setImageDrawable(getResources().getDrawable(R.drawable.details_women));
                sexLayout.setBackgroundResource(R.drawable.shape_details_woman);
            } else {
                sexText.setText("男");
                sexLayout.setBackgroundResource(R.drawable.shape_details_man);
                sexImage.setImageDrawable(getResources().getDrawable(R.drawable.details_men));

            }
            if (userDetail.getAge() > 0) {
                sexText.setText(userDetail.getAge() + "");
            }
            // The "ID:" prefix is relied on by the ID copy tap, which removes the first three
            // characters.
            idText.setText("ID:" + userDetail.getUid());
            // Only a value of exactly 1 adds the good-number icon and the highlighted text colour.
            if (userDetail.getIs_good_no() == 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.activity_details_good_number);
                idText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                idText.setTextColor(Color.parseColor("#FFE160"));
            }

            // A height of 0 hides the height row. Otherwise it shows as centimetres, for example
            // 175 becomes "175cm".
            if (userDetail.getHeight() == 0) {
                heightLayout.setVisibility(View.GONE);
            } else {
                heightLayout.setVisibility(View.VISIBLE);
                heightText.setText(userDetail.getHeight() + "cm");
            }
            if (!TextUtils.isEmpty(userDetail.getCity_name())) {
                cityLayout.setVisibility(View.VISIBLE);
                cityText.setText(userDetail.getCity_name());
            } else {
                cityLayout.setVisibility(View.GONE);
            }

            // Level row: shown with the segment name when there is one. The own profile still
            // shows it, with "无等级", when there is none. Other users without a segment lose the
            // level row and the referral entry.
            if (!TextUtils.isEmpty(userDetail.getSegment_text())) {
                levelView.setVisibility(View.VISIBLE);
                referralText.setVisibility(View.VISIBLE);
                referralLayout.setVisibility(View.VISIBLE);
                levelText.setText(userDetail.getSegment_text());
            } else if (userId == 0) {
                levelView.setVisibility(View.VISIBLE);
                referralText.setVisibility(View.VISIBLE);
                referralLayout.setVisibility(View.VISIBLE);
                levelText.setText("无等级");
            } else {
                levelText.setText("");
                levelView.setVisibility(View.GONE);
                referralText.setVisibility(View.GONE);
                referralLayout.setVisibility(View.GONE);
            }

            // The grade badge prefers the big image and falls back to the small one. With neither
            // URL, the badge is left as it was.
            if (!TextUtils.isEmpty(userDetail.getSegment_image_big_url())) {
                imageLoader.displayImage(
                        userDetail.getSegment_image_big_url(), gradeImage, R.drawable.details_classless);
            } else if (!TextUtils.isEmpty(userDetail.getSegment_image_small_url())) {
                imageLoader.displayImage(
                        userDetail.getSegment_image_small_url(), gradeImage, R.drawable.details_classless);
            }

            // The small grade icon is hidden when there is no small image. It is never shown again
            // by this method once hidden.
            if (!TextUtils.isEmpty(userDetail.getSegment_image_small_url())) {
                imageLoader.displayImage(
                        userDetail.getSegment_image_small_url(), gradesImage, R.drawable.details_classless);
            } else {
                gradesImage.setVisibility(View.GONE);
            }

            // An empty monologue falls back to a fixed default signature text.
            if (!TextUtils.isEmpty(userDetail.getMonologue())) {
                signatureText.setText(userDetail.getMonologue());
            } else {
                signatureText.setText("这个人忙着连麦，个性签名都忘了写…");
            }
            // Zero followers shows a grey placeholder message. Any other count shows the number in
            // a darker colour.
            if (userDetail.getFollowed_num() == 0) {
                fansText.setTextColor(Color.parseColor("#969696"));
                fansText.setText("还没有粉丝关注喔");
            } else {
                fansText.setTextColor(Color.parseColor("#606060"));
                fansText.setText(userDetail.getFollowed_num() + "");
            }
            if (!TextUtils.isEmpty(userDetail.getUnion_name())) {
                familyText.setTextColor(Color.parseColor("#606060"));
                familyText.setText(userDetail.getUnion_name());
            } else {
                familyText.setText("还未加入家族");
                familyText.setTextColor(Color.parseColor("#969696"));
            }

            if (!TextUtils.isEmpty(userDetail.getBroadcaster_image_url())) {
                broadcasterImage.setVisibility(View.VISIBLE);
                imageLoader.displayImage(userDetail.getBroadcaster_image_url(), broadcasterImage);
            } else {
                broadcasterImage.setVisibility(View.GONE);
            }

            //勋章
            if (userDetail.getMedal_image_urls() != null && userDetail.getMedal_image_urls().size() > 0) {
                // AvatarListUtils fills the medal container from the URL list using the shared
                // loader.
                medalLayout.setVisibility(View.VISIBLE);
                //添加勋章图片，传入容器和url
                AvatarListUtils.loadAvatars(this, medalLayout, userDetail.getMedal_image_urls(),imageLoader);
            } else {
                medalLayout.setVisibility(View.GONE);
            }

            // Experience progress applies only to the own profile. A next-level value of 0 hides
            // the bar and the upgrade text. Otherwise, for example, next 1000 and experience 750
            // set the bar to 750 of 1000 and show "＋250升级".
            if (userId == 0) {
                //0表示升到顶了
                if (userDetail.getNext_level_experience() == 0) {
                    levelProgress.setVisibility(View.GONE);
                    upgradeText.setVisibility(View.GONE);
                } else {
                    upgradeText.setVisibility(View.VISIBLE);
                    levelProgress.setVisibility(View.VISIBLE);
                    levelProgress.setMaxValue(userDetail.getNext_level_experience());
                    levelProgress.setCurrentValue(userDetail.getExperience());
                    upgradeText.setText("＋" + (int) (userDetail.getNext_level_experience() - userDetail.getExperience()) + "升级");
                }
            }

            if (!TextUtils.isEmpty(userDetail.getAvatar_url())) {
                // A separate loader is built for the avatar and shadows the field of the same name
                // inside this block. The fallback passed for the avatar is the hot-room default
                // image.
                ImageLoadPresenter imageLoader = new ImageLoadPresenter(com.app.hx.R.drawable.avatar_default_round);
                imageLoader.displayImage(userDetail.getAvatar_url(), avatarImage, com.app.hx.R.drawable.icon_hotroom_defalut);
            }
            //这里是背景图片，没有时用模糊后的头像
            if (!TextUtils.isEmpty(userDetail.getBackground_image_url()) && !userDetail.getBackground_image_url().equals("")) {
                // A background URL, when present, is shown directly. Otherwise the avatar is used
                // as a blurred substitute.
                imageLoader.displayImage(userDetail.getBackground_image_url(), backgroundImage, com.app.hx.R.drawable.icon_hotroom_defalut);
            } else {
                if (!TextUtils.isEmpty(userDetail.getAvatar_url())) {
                    try {
                        // The avatar URL goes through RuntimeData's URL mapping, is blurred with
                        // radius 40, centre-cropped, and delivered to DetailsAvatarTarget. Any
                        // exception here is only printed, so the background simply stays as it
                        // was.
                        com.bumptech.glide.Glide.with(this).load(RuntimeData.getInstance().getURL(userDetail.getAvatar_url()))
                                .bitmapTransform(new BlurTransformation(this, 40), new CenterCrop(this))
                                .into(new DetailsAvatarTarget(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The friend flag decides which action buttons and popup rows are visible.
            applyFriendMode(userDetail.isIs_friend());

            //图片
            if (userDetail.getAlbums() != null && userDetail.getAlbums().size() > 0) {
                // The album section and its "more" link appear only with at least one photo.
                photoTextView.setVisibility(View.VISIBLE);
                photoMoreText.setVisibility(View.VISIBLE);
                photoLineView.setVisibility(View.VISIBLE);
                photoPager.setVisibility(View.VISIBLE);
                // Stored so that the "more photos" tap can hand the list to
                // DetailsMoreListActivity.
                moreListInfo.phototInfoBList = userDetail.getAlbums();
                setupPhotoPager();
            } else {
                photoTextView.setVisibility(View.GONE);
                photoMoreText.setVisibility(View.GONE);
                photoLineView.setVisibility(View.GONE);
                photoPager.setVisibility(View.GONE);
            }

            // The car count starts from the profile. showGiftInfo may later overwrite it with the
            // size of the car gift list.
            carNumText.setText(userDetail.getCar_num() + "个");

            if (userId == 0) {
                // Own profile: only the feed count is toggled. The follow and block states are not
                // applied, because the follow and more buttons are hidden on this page.
                if (userDetail.getFeeds() != null && userDetail.getFeeds().size() > 0 && !BaseAppContext.X86) {
                    peduncleSizeText.setVisibility(View.VISIBLE);

                    peduncleSizeText.setText(userDetail.getFeed_num() + "条");
                } else {
                    peduncleSizeText.setVisibility(View.GONE);
                }

            } else {
                // For other users, the follow and block states from the profile are applied first.
                // The whole feeds container is then shown or hidden depending on whether there are
                // any feeds.
                setAttentionState(userDetail.isIs_follow());
                setBlackedState(userDetail.isIs_blacked());

                if (userDetail.getFeeds() != null && userDetail.getFeeds().size() > 0 && !BaseAppContext.X86) {
                    peduncleContainer.setVisibility(View.VISIBLE);
                    peduncleLayout.setVisibility(View.VISIBLE);
                    peduncleSizeText.setVisibility(View.VISIBLE);
                    peduncleSizeText.setText(userDetail.getFeed_num() + "条");
                } else {
                    peduncleContainer.setVisibility(View.GONE);
                    peduncleLayout.setVisibility(View.GONE);
                    peduncleSizeText.setVisibility(View.GONE);
                }
            }


            // The voice row appears only when the profile reports a voice URL. playVoice later
            // plays getVoice_file_url.
            if (userDetail.isHaveVoiceUrl()) {
                voiceView.setVisibility(View.VISIBLE);
            } else {
                voiceView.setVisibility(View.GONE);
            }

            // Talent status 1 shows only sound certification, 2 only video, and 3 both. Status 0
            // or any unknown value hides the whole talent section.
            if (userDetail.getTalent_status() == 0) {
                talentLayout.setVisibility(View.GONE);
                talentTextView.setVisibility(View.GONE);
                talentLineView.setVisibility(View.GONE);
            } else if (userDetail.getTalent_status() == 1) {
                talentLayout.setVisibility(View.VISIBLE);
                talentTextView.setVisibility(View.VISIBLE);
                talentLineView.setVisibility(View.VISIBLE);
                soundsCertLayout.setVisibility(View.VISIBLE);
                videoCertLayout.setVisibility(View.GONE);
            } else if (userDetail.getTalent_status() == 2) {
                talentLayout.setVisibility(View.VISIBLE);
                talentTextView.setVisibility(View.VISIBLE);
                talentLineView.setVisibility(View.VISIBLE);
                soundsCertLayout.setVisibility(View.GONE);
                videoCertLayout.setVisibility(View.VISIBLE);
            } else if (userDetail.getTalent_status() == 3) {
                talentLayout.setVisibility(View.VISIBLE);
                talentTextView.setVisibility(View.VISIBLE);
                talentLineView.setVisibility(View.VISIBLE);
                soundsCertLayout.setVisibility(View.VISIBLE);
                videoCertLayout.setVisibility(View.VISIBLE);
            } else {
                talentLayout.setVisibility(View.GONE);
                talentTextView.setVisibility(View.GONE);
                talentLineView.setVisibility(View.GONE);
            }

            // Decoration and medal counts, and their lists, are written only when non-empty. An
            // empty list keeps whatever text and list were there before.
            if (userDetail.getUser_ornaments() != null && userDetail.getUser_ornaments().size() > 0) {
                moreListInfo.ornamentInfoBList = userDetail.getUser_ornaments();
                decorateNumText.setText(userDetail.getUser_ornaments().size() + "个");
            }
            if (userDetail.getUser_medals() != null && userDetail.getUser_medals().size() > 0) {
                medalNumText.setText(userDetail.getUser_medals().size() + "枚");
                moreListInfo.medalsInfoBList = userDetail.getUser_medals();
            }

            // 头像装饰框
            if(!BaseAppContext.X86){
                // The animated frame is loaded only outside X86 mode. An empty URL hides it but
                // keeps its layout space, because it is made INVISIBLE rather than GONE.
                if (!android.text.TextUtils.isEmpty(userDetail.getOrnament_dynamic_image_url())) {
                    ornamentGif.setVisibility(View.VISIBLE);
                    GifLoader.loadGif(userDetail.getOrnament_dynamic_image_url(), ornamentGif, null);
                } else {
                    ornamentGif.setVisibility(View.INVISIBLE);
                }
            }

        }
    }

    public void applyFriendMode(boolean isFriend) {
        // Friends get call and message buttons plus the delete-friend and edit-note rows in the
        // more popup. Non-friends get the add-friend and follow buttons instead. showUserDetail
        // and showFlag both call this.
        if (isFriend) {
            friendsLayout.setVisibility(View.GONE);
            callLayout.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.VISIBLE);
            attentionLayout.setVisibility(View.GONE);
            deleteFriendLayout.setVisibility(View.VISIBLE);
            popChangeLayout.setVisibility(View.VISIBLE);
        } else {
            friendsLayout.setVisibility(View.VISIBLE);
            callLayout.setVisibility(View.GONE);
            messageLayout.setVisibility(View.GONE);
            attentionLayout.setVisibility(View.VISIBLE);
            deleteFriendLayout.setVisibility(View.GONE);
            popChangeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFansIncrease() {
        // The count shown is the cached follower count plus one; the cached detail itself is not
        // changed. For example, 10 followers shows 11 after following, and showFansDecrease shows
        // 10 again.
        setAttentionState(true);
        if (userDetail != null)
            fansText.setText(userDetail.getFollowed_num() + 1 + "");
    }

    @Override
    public void onRetry() {
        // Retrying repeats the same profile load that onResume performs.
        presenter.loadUserDetail(userId);
    }

    @Override
    public void showFansDecrease() {
        setAttentionState(false);
        // This shows the cached count without subtracting, which restores the value from before
        // showFansIncrease.
        if (userDetail != null)
            fansText.setText(userDetail.getFollowed_num() + "");
    }

    @Override
    public UserForm getUserForm() {
        // The launch parameter is cast to UserForm. onCreateContent, the room tap and showCount
        // read it, and null means no form was passed.
        return (UserForm) getParam();
    }

    @Override
    public void showGiftInfoFlag(GiftInfoP giftInfoR, boolean isRefresh) {
        // The total gift count is shown in brackets, for example "(12)".
        this.giftInfo = giftInfoR;
        giftNumText.setText("(" + giftInfo.getTotal_gift_num() + ")");

        if (userId == 0) {
            // On the own profile the gift grid is hidden when the presenter holds no gifts. On
            // other profiles the grid and its bottom view are always shown.
            if (presenter.getGifts().size() == 0) {//自己还没有礼物则不显示
                giftRecyclerView.setVisibility(View.GONE);
                recBottomView.setVisibility(View.GONE);
            } else {
                giftRecyclerView.setVisibility(View.VISIBLE);
                recBottomView.setVisibility(View.GONE);
            }

        } else {
            giftRecyclerView.setVisibility(View.VISIBLE);
            recBottomView.setVisibility(View.VISIBLE);
        }
        // The adapter reloads from the response, and isRefresh is passed on unchanged. The loading
        // animation then gives way to the load-more text.
        giftAdapter.reloadGifts(giftInfoR, isRefresh);
        loadingAnimation.setVisibility(View.GONE);
        loadMoreText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGiftInfo(GiftInfoP giftInfoR) {
        // Only a non-empty car gift list replaces the car count. It is also kept for the car list
        // screen opened from the car tap.
        if (giftInfoR.getUser_car_gifts() != null && giftInfoR.getUser_car_gifts().size() > 0) {
            carNumText.setText(giftInfoR.getUser_car_gifts().size() + "个");
            moreListInfo.userCarGiftList = giftInfoR.getUser_car_gifts();
        }
    }

    @Override
    public void showCallInfo(CallInfoForm callInfoForm) {
        // An analytics event is logged before the voice room screen opens with the call form.
        MobclickAgent.onEvent(getActivity(), "10020", new HashMap<String, String>());
        goTo(VioceRoomActivity.class, callInfoForm);
    }


    @Override
    public void showFlag(boolean b) {
        // The presenter's friend flag is applied in the same way as the flag from the loaded
        // profile.
        applyFriendMode(b);
    }

    @Override
    public void showEmpty() {
        // The presenter's empty and non-empty callbacks are used on this screen to switch the
        // block label on and off.
        setBlackedState(true);
    }

    @Override
    public void hideEmpty() {
        setBlackedState(false);
    }

    // 拉黑和删除黑名单
    public void setBlackedState(boolean isFlag) {
        // Only the popup label and the isBlacked flag change; no other view depends on the block
        // state.
        if (isFlag) {

            popDefriendText.setText("已拉黑");
        } else {
            popDefriendText.setText("拉黑");

        }
        isBlacked = isFlag;
    }

    //进入房间
    @Override
    public void showUserForm(UserForm userForm) {

        // The runtime permission check runs only on API levels above 22; older devices enter the
        // room directly. Entering means broadcasting the form and closing this screen.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED) {
                ControllerHub2.getEventDispatcher().sendEnterRoomBrodCast(
                        userForm);
                finish();
            } else {
                // Without the permission, DetailsPermissionCallback is registered with the form
                // before the request, so the room entry can continue after the user answers.
                this.setOnRequestPermissionInterface(new DetailsPermissionCallback(this, userForm));
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                        201);
            }
        } else {
            ControllerHub2.getEventDispatcher().sendEnterRoomBrodCast(userForm);
            finish();
        }
    }


    public void setAttentionState(boolean isFlag) {
        // Followed: the label reads as followed and the separate follow text is hidden. Not
        // followed: both labels offer to follow and the follow icon is reset.
        if (isFlag) {
            attentionText.setText("已关注");
            followText.setVisibility(View.GONE);
            popAttentionText.setText("已关注");
            popAttentionImage.setImageResource(R.drawable.details_pop_attention);
        } else {
            followText.setVisibility(View.VISIBLE);
            attentionText.setVisibility(View.VISIBLE);
            attentionImage.setImageResource(R.drawable.details_weijiaguangzhu);
            attentionText.setText("＋关注");
            popAttentionText.setText("＋关注");
            popAttentionImage.setImageResource(R.drawable.details_pop_attention_none);
        }
        isAttention = isFlag;
    }


    public void showDeleteDialog(int flag) {
        // The more popup is closed first, because both the popup's unfollow row and its
        // delete-friend row open this dialog.
        dismissMorePopup();
        if (deleteDialog == null) {
            deleteDialog = new Dialog(this, com.app.hx.R.style.custom_dialog2);
        }
        // The one dialog gets its content view again on every call.
        deleteDialog.setContentView(deleteDialogView);
        // Flag 0 prepares the unfollow confirmation and flag 1 the delete-friend one, setting
        // isFollowAction so the confirm button runs the matching presenter call. Any other flag
        // keeps the previous texts and action.
        if (flag == 0) {
            dialogTitleText.setText(getString(R.string.txt_follow_title));
            dialogContentText.setText(getString(R.string.txt_follow_content));
            isFollowAction = true;
        } else if (flag == 1) {
            dialogTitleText.setText(getString(R.string.txt_delete_frid));
            dialogContentText.setText(getString(R.string.txt_delete_frid_content));
            isFollowAction = false;
        }

        deleteDialog.setCancelable(true);
        deleteDialog.show();
        // Outside X86 mode, the dialog is centred at 80% of the screen width, for example 864 px
        // on a 1080 px wide screen. The window attributes are applied after show().
        if (!BaseAppContext.X86) {
            WindowManager.LayoutParams params = deleteDialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = (int) (ScreenUtils.getScreenWidth(this) * 0.8);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            deleteDialog.getWindow().setAttributes(params);
        }
    }

    public void dismissDeleteDialog() {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
    }

    private void showRoomPasswordDialog() {
        // DetailsPasswordListener is passed as the callback for the entered password.
        DialogManager.getInstance().showInputDialog(this, "房间已上锁", "密码",
                "请输入密码", 0, "取消", "进入房间",
                new DetailsPasswordListener(this));
    }

    @Override
    public void onClick(View v) {
        // Until the first profile arrives, every tap is ignored, including back, dialog and popup
        // buttons.
        if (userDetail == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_pop_cancel:
                dismissDeleteDialog();
                break;
            case R.id.btn_pop_define:
                // isFollowAction was set by showDeleteDialog, so confirm either unfollows or
                // deletes the chat with this user, and then closes the dialog.
                if (isFollowAction) {
                    presenter.unfollowUser(userId);
                } else {
                    presenter.deleteChat(userId);
                }
                dismissDeleteDialog();
                break;
            case R.id.img_details_grade:

                // The grade popup's views are created lazily, so initGradePopup must run before
                // any of them is touched. The popup is set up in grade mode: share visible, gift
                // and medal parts hidden.
                initGradePopup();
                gradeMode = 0;
                if (userDetail != null) {
                    popTitleLayout.setVisibility(View.VISIBLE);
                    gradeShareText.setVisibility(View.VISIBLE);
                    gradeCloseImage.setVisibility(View.GONE);
                    expireDayText.setVisibility(View.GONE);
                    medalDescribeText.setVisibility(View.GONE);
                    bigGradeText.setText("等级详情");
                    bigGiftLayout.setVisibility(View.GONE);
                    gradeNameText.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(userDetail.getSegment_text())) {
                        gradeNameText.setText(userDetail.getSegment_text());
                    } else {
                        gradeNameText.setText("");
                    }
                    gradeMoreText.setVisibility(View.GONE);
                    if (userDetail != null
                            && !TextUtils.isEmpty(userDetail.getSegment_image_big_url())) {
                        bigGradeImage.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(
                                userDetail.getSegment_image_big_url(), bigGradeImage,R.drawable.details_classless);
                    } else {
                        bigGradeImage.setVisibility(View.GONE);
                    }
                    bigGradePopup.showAtLocation(v, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.img_details_grades:
                // Same grade popup setup as the grade badge tap, reached from the small grade
                // icon.
                initGradePopup();
                gradeMode = 0;
                popTitleLayout.setVisibility(View.VISIBLE);
                gradeShareText.setVisibility(View.VISIBLE);
                gradeCloseImage.setVisibility(View.GONE);
                expireDayText.setVisibility(View.GONE);
                medalDescribeText.setVisibility(View.GONE);
                bigGradeText.setText("等级详情");
                bigGiftLayout.setVisibility(View.GONE);
                gradeNameText.setVisibility(View.VISIBLE);
                if (userDetail != null && !TextUtils.isEmpty(userDetail.getSegment_text())) {
                    gradeNameText.setText(userDetail.getSegment_text());
                } else {
                    gradeNameText.setText("");
                }
                gradeMoreText.setVisibility(View.GONE);
                if (userDetail != null
                        && !TextUtils.isEmpty(userDetail.getSegment_image_big_url())) {
                    bigGradeImage.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(
                            userDetail.getSegment_image_big_url(), bigGradeImage, R.drawable.details_classless);
                } else {
                    bigGradeImage.setVisibility(View.GONE);
                }
                bigGradePopup.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.img_details_gengduo:// 更多

                showMorePopup();
                break;
            case R.id.txt_details_follow:
                //只能点击关注
                presenter.updateProfile(userId);
                break;
            case R.id.layout_attentiod:// 关注
                // Unfollowing needs confirmation through dialog flag 0. Following calls the
                // presenter straight away.
                if (isAttention) {
                    showDeleteDialog(0);
                } else {
                    presenter.updateProfile(userId);
                }
                break;
            case R.id.layout_pop_change:// 修改备注
                // The popup is closed before the remark dialog opens. DetailsRemarkListener and
                // DetailsRemarkWatcher receive this activity to handle the typed note.
                dismissMorePopup();
                DialogManager.getInstance()
                        .showChangeDialog(DetailsActivity.this, "修改备注",
                                "备注名:", "", 1,"",
                                "确定", new DetailsRemarkListener(this),new DetailsRemarkWatcher(this));
                break;
            case R.id.img_details_finish:// 结束
                finish();
                break;
            case R.id.layout_frids:// 加好友
                // The add-friend screen receives the form this activity was opened with.
                goTo(AddFriendActivity.class, userForm);
                break;
            case R.id.layout_home:// 进入对方房间
                if (userDetail != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("src", "用户详情");
                    MobclickAgent.onEvent(getActivity(), "10007", map);
                    // The room lookup happens only when the activity was opened with a form, and
                    // it uses the profile's own id rather than userId.
                    if (getUserForm() != null) {
                        presenter.loadRoomInfo(userDetail.getId());
                    }
                }
                break;
            case R.id.layout_message:// 留言
                // The presenter opens the chat with the cached profile. showMessageForm then
                // starts ChatActivity with the resulting form.
                presenter.openChat(0, userDetail);
                break;
            case R.id.layout_call: // 快速呼叫
                // If the microphone permission is missing, it is requested and this tap ends. The
                // user must tap call again after granting it.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                                201);
                        return;
                    }
                }


                // No call may start while the viewer is in a room or already in a voice chat. Any
                // playing or paused audio is stopped before presenter.loadCallInfo continues the call
                // flow.
                if (FRuntimeData.getInstance().getCurrentRoomId() > 0 || FRuntimeData.getInstance().isJoinVChat()) {
                    showToast(R.string.text_unable_call_msg);
                } else {
                    if (AudioPlayManager.instance().isPlaying()
                            || AudioPlayManager.instance().isPaused())
                        AudioPlayManager.instance().stop();
                    presenter.loadCallInfo(userId);
                }
                break;
            case R.id.layout_pop_delete_frids:// 删除好友
                // Flag 1 prepares the delete-friend confirmation. The confirm button then calls
                // deleteChat.
                showDeleteDialog(1);
                break;
            case R.id.layout_pop_defriend:// 是否拉黑
                // The popup closes before the block state is toggled based on isBlacked. The label
                // changes only when setBlackedState is called later.
                dismissMorePopup();

                if (isBlacked) {
                    presenter.unblockUser(userId);
                } else {
                    presenter.blockUser(userId);
                }
                break;
            case R.id.layout_pop_report:// 点击举报

                // Opens the complaints web page with this user's id in the query. On the own
                // profile that id is 0.
                presenter.getAppController().getEventHandler().openWebView("/m/complaints?user_id=" + userId, true);
                dismissMorePopup();
                break;
            case R.id.layout_pop_attention:// 关注
                if (isAttention) {
                    showDeleteDialog(0);
                } else {
                    dismissMorePopup();
                    presenter.updateProfile(userId);
                }

                break;
            case R.id.txt_pop_grade_share:
                // The share tap reveals the QR code and the platform row inside the grade popup.
                // shareToPlatform captures them.
                qrCodeImage.setVisibility(View.VISIBLE);
                shareLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.img_details_photo:// 点击头像
                // The preview is opened only when there is an avatar URL, as a one-image list
                // starting at position 0.
                ArrayList<ImageItem> images = new ArrayList<ImageItem>();
                if (!CommonUtils.isNull(userDetail)
                        && !TextUtils.isEmpty(userDetail.getAvatar_url())) {
                    images.clear();
                    images.add(new ImageItem(userDetail.getAvatar_url()));
                    Intent intent = new Intent(this, ImagePreviewYLActivity.class);
                    intent.putExtra("extra_image_items",
                            images);
                    intent.putExtra(
                            "selected_image_position", 0);
                    startActivityForResult(intent, REQUEST_IMAGE_PREVIEW);
                }
                break;
            case R.id.txt_addtag:// 添加个性标签
                // The add-tag screen is opened for a result with request code 450. The next
                // onResume reloads the profile either way.
                goToForResult(AddTagActivity.class, 450);
                break;
            case R.id.img_details_edit:// 修改资料
                goToForResult(EditProfileActivity.class, REQUEST_EDIT_PROFILE);
                break;
            case R.id.txt_pop_grade_more:
                // The popup is closed first, then gradeMode picks between the level introduction
                // page and sending one selectedGift.
                bigGradePopup.dismiss();
                if (gradeMode == 0) {
                    presenter.getAppController().getEventHandler().openWebView("/m/users/level_introduce", false);
                } else if (gradeMode == 1) {
                    presenter.sendGift(selectedGift.getGift_id(), 1, userId, "profile", selectedGift.getGift_type());
                }
                break;
            case R.id.img_pop_grade_close:
                bigGradePopup.dismiss();
                break;
            case R.id.rl_big_img_pop:
                // Tapping the popup backdrop closes it and resets the share row and QR code, so
                // the next opening starts without them.
                bigGradePopup.dismiss();
                shareLayout.setVisibility(View.GONE);
                qrCodeImage.setVisibility(View.GONE);
                break;
            case R.id.txt_details_referral:
                presenter.getAppController().getEventHandler().openWebView("/m/users/level_introduce", false);
                break;
            case R.id.ll_personal_voice:// 点击播放语音
                // The voicePlaying flag decides the toggle. The audio listener registered in
                // initAudioPlayer is separate from this flag.
                if (voicePlaying) {// 如果在播放

                    stopVoice();
                } else {
                    playVoice();
                }
                break;
            case R.id.ll_certification_sounds://声音鉴定
                // Certification showcases are blocked while the viewer is in any room. Otherwise
                // isVideoCert records which certification was tapped for showAnchorDetail.
                if (FRuntimeData.getInstance().getCurrentRoomId() != 0) {
                    showToast("您当前正在房间里，请先退出房间，才能进入才艺展示哦~");
                } else {
                    isVideoCert = false;
                    presenter.loadAnchorDetail(String.valueOf(userId));
                }
                break;
            case R.id.ll_certification_video://视频鉴定
                if (FRuntimeData.getInstance().getCurrentRoomId() != 0) {
                    showToast("您当前正在房间里，请先退出房间，才能进入才艺展示哦~");
                } else {
                    isVideoCert = true;
                    presenter.loadAnchorDetail(String.valueOf(userId));
                }
                break;
            case R.id.rl_details_contribution:  //贡献值
                goTo(ContributionActivity.class);
                break;
            case R.id.tv_loadmore:  //加载更多礼物
                // On the last page the button only changes its text. Otherwise the animation
                // replaces the button until showGiftInfoFlag or requestDataFinish swaps them back.
                if (giftInfo.getCurrent_page() >= giftInfo.getTotal_page()) {
                    loadingAnimation.setVisibility(View.GONE);
                    loadMoreText.setVisibility(View.VISIBLE);
                    loadMoreText.setText("已经是最后一页了");
                } else {
                    loadMoreText.setVisibility(View.GONE);
                    loadingAnimation.setVisibility(View.VISIBLE);
                    presenter.loadMoreGifts(userId);
                }
                break;
            case R.id.ll_medal://徽章
                // The own profile opens the medals web page. For others, info_type 1 with the
                // stored medal list opens the shared list screen, and an empty list shows a toast
                // instead.
                if (userId == 0) {
                    presenter.getAppController().getEventHandler().openWebView("m/medals", true);
                } else {
                    if (moreListInfo.medalsInfoBList != null && moreListInfo.medalsInfoBList.size() > 0) {
                        moreListInfo.info_type = 1;
                        presenter.getAppController().saveValue("details_more_list", moreListInfo);
                        goTo(DetailsMoreListActivity.class);
                    } else {
                        showToast("他还没有获得勋章哦");
                    }
                }
                break;
            case R.id.ll_car:// 座驾
                if (userId == 0) {
                    // The own profile opens the decorations screen. For others, info_type 3 is
                    // stored, and the form is filled with this user's id, name, avatar and frame,
                    // with clic_mall set to 2.
                    goTo(MyDecorationsActivity.class, userForm);
                } else {
                    moreListInfo.info_type = 3;
                    presenter.getAppController().saveValue("details_more_list", moreListInfo);
                    if (userForm == null)
                        userForm = new UserForm();
                    if(userDetail!=null) {
                        userForm.user_id = userId;
                        userForm.nickName = userDetail.getNickname();
                        userForm.avatar_url = userDetail.getAvatar_url();
                        userForm.ornament_dynamic_image_url = userDetail.getOrnament_dynamic_image_url();
                    }
                    userForm.user_id = userId;
                    userForm.clic_mall = 2;
                    userForm.gift_src = "profile";
                    goTo(DetailsMoreListActivity.class, userForm);
                }
                break;
            case R.id.ll_decorate:// 装饰
                // Same flow as the car tap, but with info_type 2 and clic_mall set to 1.
                if (userId == 0) {
                    goTo(MyDecorationsActivity.class, userForm);
                } else {
                    moreListInfo.info_type = 2;
                    presenter.getAppController().saveValue("details_more_list", moreListInfo);
                    if (userDetail != null) {
                        if (userForm == null)
                            userForm = new UserForm();
                        userForm.user_id = userId;
                        userForm.nickName = userDetail.getNickname();
                        userForm.avatar_url = userDetail.getAvatar_url();
                        userForm.ornament_dynamic_image_url = userDetail.getOrnament_dynamic_image_url();
                    }
                    userForm.user_id = userId;
                    userForm.clic_mall = 1;
                    userForm.gift_src = "profile";
                    goTo(DetailsMoreListActivity.class, userForm);
                }
                break;
            case R.id.tv_wxcirle:
                // Each platform button in the grade popup shares the captured popup image to its
                // own platform.
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_wechat:
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_qq:
                shareToPlatform(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_qzone:
                shareToPlatform(SHARE_MEDIA.QZONE);
                break;
            case R.id.tv_sina:
                shareToPlatform(SHARE_MEDIA.SINA);
                break;
            case R.id.txt_details_id:   // 个人id  点击复制
                // The text shown is "ID:" plus the uid, so substring(3) copies only the number.
                // For example, "ID:12345" puts "12345" on the clipboard.
                String str = idText.getText().toString();
                if (clipboardManager != null && !TextUtils.isEmpty(str)) {
                    clipboardManager.setText(str.substring(3, str.length()));
                    showToast("复制成功");
                }
                break;
            case R.id.tv_photo_more:// 相册更多
                // Info type 4 passes the stored album list to the list screen. Nothing happens
                // when there are no photos.
                if (moreListInfo.phototInfoBList != null && moreListInfo.phototInfoBList.size() > 0) {
                    moreListInfo.info_type = 4;
                    presenter.getAppController().saveValue("details_more_list", moreListInfo);
                    goTo(DetailsMoreListActivity.class);
                }
                break;
            case R.id.rl_peduncle:
                MessageForm messageForm = new MessageForm();
                // On the own profile userId is 0, so the feed screen receives the current user's
                // real id instead.
                if (userId == 0) {
                    messageForm.setUser_id(presenter.getCurrentUser().getId());
                } else {
                    messageForm.setUser_id(userId);
                }
                goTo(PersonalFeedsActivity.class, messageForm);
                break;
            case R.id.viewpop:
                dismissMorePopup();
                break;
            default:
                break;
        }
    }

    public void shareToPlatform(SHARE_MEDIA platform) {
        // The share row is hidden before capturing, so the image shows only the grade card. The
        // bitmap is kept in shareBitmap and released in onDestroy. The QR code is hidden again
        // whether the share ran or the app was missing.
        shareLayout.setVisibility(View.GONE);
        shareBitmap = BitmapUtils.captureView(bigImgShareLayout);
        if (!ThirdManager.getInstance().installApp(this, platform)) {
            showToast("请先安装此app!");
        } else if (shareBitmap != null) {
            ThirdManager.getInstance().shareImg(this, platform, shareBitmap);
        }
        qrCodeImage.setVisibility(View.GONE);
    }

    final void stopVoice() {
        // Resets the voice row to idle and stops the player only if it was ever created. onPause
        // and the voice tap both call this.
        voiceNormalView.setVisibility(View.VISIBLE);
        voicePlayView.setVisibility(View.GONE);
        voicePlaying = false;

        if (audioPlayer != null)
            audioPlayer.stop();
    }

    private void playVoice() {
        voiceNormalView.setVisibility(View.GONE);
        voicePlayView.setVisibility(View.VISIBLE);
        voicePlaying = true;

        // 播放
        initAudioPlayer();
        // Relies on userDetail being set; the onClick guard ensures this for the voice tap.
        audioPlayer.play(userDetail.getVoice_file_url());

    }

    private void setupPhotoPager() {// 这里是图片的布局
        // The page count uses floating-point division before rounding up. For example, 10 photos
        // give ceil(10 / 9.0) = 2 pages.
        pageCount = (int) Math.ceil(userDetail.getAlbums().size() * 1.0
                / pageSize);
        pagerViews = new ArrayList<View>();
        ArrayList selectedList = new ArrayList<>();
        final NoScrollGridView gridView = (NoScrollGridView) View.inflate(this,
                R.layout.item_edit_gridview, null);
        // A single grid page is created, and the adapter receives the whole album list with start
        // 0 and pageSize. DetailsAlbumItemClickListener receives the grid and an empty selection
        // list.
        albumAdapter = new AlbumGridAdapter(this, userDetail.getAlbums(), 0, pageSize);
        gridView.setAdapter(albumAdapter);
        gridView.setOnItemClickListener(new DetailsAlbumItemClickListener(this,gridView,selectedList));
        pagerViews.add(gridView);
        PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(pagerViews);
        photoPager.setAdapter(photoPagerAdapter);
        // Old dots are removed before rebuilding, because the profile reloads on every resume. A
        // single page shows no dots.
        pointsLayout.removeAllViews();
        if (pageCount > 1) {
            pageDots = new ImageView[pageCount];
            for (int i = 0; i < pageCount; i++) {
                pageDots[i] = new ImageView(this);
                if (i == 0)
                    pageDots[i].setImageResource(R.drawable.shape_details_photos_sel);
                else
                    pageDots[i].setImageResource(R.drawable.shape_details_photos);
                pageDots[i].setPadding(8, 8, 8, 8);
                pointsLayout.addView(pageDots[i]);
            }
        }

        // DetailsPageChangeListener receives this activity, so page changes can update pageDots.
        photoPager.setOnPageChangeListener(new DetailsPageChangeListener(this));
    }


    ///////////////////////////////以下是关于等级、图片弹出的信息////////////////////////
    public void initGradePopup() {
        // Everything inside runs once. The popup's views and listeners are kept in fields, and
        // every later call returns immediately.
        if (bigGradePopup == null) {
            View viewstk = getLayoutInflater()
                    .inflate(R.layout.pop_big_img, null);
            bigGradePopup = new PopupWindow(viewstk, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, true);
            //关闭按钮
            gradeCloseImage = (ImageView) viewstk.findViewById(R.id.img_pop_grade_close);
            gradeShareText = (TextView) viewstk.findViewById(R.id.txt_pop_grade_share);
            bigImgLayout = (RelativeLayout) viewstk.findViewById(R.id.rl_big_img_pop);
            bigImgShareLayout = (RelativeLayout) viewstk.findViewById(R.id.rl_big_img_pop_share);

            gradeMoreText = (TextView) viewstk.findViewById(R.id.txt_pop_grade_more);
            bigGradeImage = (ImageView) viewstk.findViewById(R.id.img_pop_big_grade);
            gradeNameText = (TextView) viewstk.findViewById(R.id.txt_pop_grade_name);
            bigGiftLayout = (LinearLayout) viewstk.findViewById(R.id.ll_pop_big_gift);
            giftNameText = (TextView) viewstk.findViewById(R.id.txt_pop_gift_name);
            giftMoneyText = (TextView) viewstk.findViewById(R.id.txt_pop_gift_money);
            bigGradeText = (TextView) viewstk.findViewById(R.id.txt_pop_big_grade);
            shareLayout = (LinearLayout) viewstk.findViewById(R.id.ll_pop_share);
            popTitleLayout = (LinearLayout) viewstk.findViewById(R.id.ll_pop_title);
            qrCodeImage = (ImageView) viewstk.findViewById(R.id.iv_pop_code);
            expireDayText = (TextView) viewstk.findViewById(R.id.txt_pop_expire_day);
            medalDescribeText = (TextView) viewstk.findViewById(R.id.txt_madel_describe);

            bigGradePopup.setAnimationStyle(R.style.popwin_anim_style);
            bigGradePopup.setOutsideTouchable(false);
            bigGradePopup.setFocusable(true);
            bigGradePopup.setBackgroundDrawable(new BitmapDrawable());
            // The share platform buttons and popup controls send their taps to onClick like the
            // page's own views.
            viewstk.findViewById(R.id.tv_wxcirle).setOnClickListener(this);
            viewstk.findViewById(R.id.tv_wechat).setOnClickListener(this);
            viewstk.findViewById(R.id.tv_qq).setOnClickListener(this);
            viewstk.findViewById(R.id.tv_qzone).setOnClickListener(this);
            viewstk.findViewById(R.id.tv_sina).setOnClickListener(this);

            gradeCloseImage.setOnClickListener(this);
            gradeShareText.setOnClickListener(this);

            bigImgLayout.setOnClickListener(this);
            gradeMoreText.setOnClickListener(this);
            // The QR code image is loaded only when the popup is first built, and only if a URL
            // exists.
            if (!TextUtils.isEmpty(FRuntimeData.getInstance()
                    .getQr_code_image_url())) {
                imageLoader.displayImage(
                        FRuntimeData.getInstance().getQr_code_image_url(),
                        qrCodeImage, com.app.hx.R.drawable.icon_hotroom_defalut);
            }
        }
    }

    /**
     * Friends list section. initViews shows it only on other users' profiles.
     */
    private LinearLayout friendListLayout;

    @Override
    public void showCount(int id) {
        // The id given is a room id, and 0 means the user is in no room. If the viewer is already
        // in that room, a room_src of 1 simply closes this screen; otherwise the room is entered
        // with its id. Any other room is entered with room_id 0. userDetail must already be
        // loaded.
        UserForm user = getUserForm();
        if (user != null) {
            if (id == 0) {
                showToast("用户不在房间");
            } else {
                if (FRuntimeData.getInstance().getCurrentRoomId() == id) {
                    if (user.room_src == 1) {
                        finish();
                    } else {
                        user.room_id = id;
                        user.user_id = userDetail.getId();
                        user.click_from = "user_profile";
                        showUserForm(user);
                    }
                } else {
                    user.room_id = 0;
                    user.user_id = userDetail.getId();
                    user.click_from = "user_profile";
                    showUserForm(user);
                }
            }
        }
    }

    @Override
    public void showGiftBack(GiftBackP vo) {
        // After a successful gift, the common gift list is reloaded so the displayed gifts include
        // it.
        showToast("赠送成功！");
        presenter.loadCommonGifts(userId);
    }

    @Override
    public void showGiftBackResult(GiftBackP vo) {
        // The dialog receives the selected gift's pay type and the pay URL from the response.
        DialogManager.getInstance().showNoPowerDialog(this, selectedGift.getPay_type(), vo.getPay_url());
    }

    @Override
    public void showAnchorDetail(AnchorDetailP anchorDetailP) {
        // The media state comes from whichever certification tap, sound or video, started this
        // request.
        anchorDetailP.setMediaState(isVideoCert);
    }

    @Override
    public void showMessageForm(MessageChatForm actionForm) {
        // The chat form produced by the presenter is forwarded straight to the chat screen.
        goTo(ChatActivity.class,actionForm);
    }

    //这个主要是停止转圈动画
    @Override
    public void requestDataFinish() {
        // Besides hiding the progress indicator, this stops the load-more animation and shows the
        // button again, so a load-more request always ends with a usable button.
        super.requestDataFinish();
        hideProgress();
        loadingAnimation.setVisibility(View.GONE);
        loadMoreText.setVisibility(View.VISIBLE);
    }
}
