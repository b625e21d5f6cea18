/*
 * Builds the home "hot" screen: a banner carousel, one or two featured top rooms, a nine-cell
 * hot-room grid, and star, interest and search grids whose adapters share the presenter.
 * onActivityCreated runs initViews, which finds the views, builds the adapters and fast-match
 * dialog, loads banners and posts a delayed refresh, then bindListeners attaches taps to those
 * views, so the order matters. The presenter answers through the HomeView callbacks: showBanners
 * feeds the carousel, showHotRooms toggles sections, and hideLoading lays out top rooms and the
 * grid from the presenter's lists before calling refreshRooms. The context field is set on attach,
 * cleared on detach and refilled in hideLoading.
 */
package com.app.yuewangame.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activity.CoreActivity;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.base2.BaseFragment2;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.protocol.SignInResultP;
import com.app.model.protocol.bean.BannerB;
import com.app.model.protocol.bean.HotRoomListP;
import com.app.model.protocol.bean.RoomListB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.Logger;
import com.app.util.ScreenUtils;
import com.app.utils.ImageUtils2;
import com.app.widget.CircleImageView;
import com.app.widget.DialogManager;
import com.app.widget.NoScrollGridView;
import com.app.yuewangame.MatchRoomActivity;
import com.app.yuewangame.MoreRoomsActivity;
import com.app.yuewangame.RankListActivity;
import com.app.yuewangame.adapter.HotUserAdapter;
import com.app.yuewangame.adapter.InterestUserAdapter;
import com.app.yuewangame.adapter.RecommendRoomAdapter;
import com.app.yuewangame.callback.HomeView;
import com.app.yuewangame.presenter.HotRoomsPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.kakazhibo.main.R;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import com.app.utils.CommonUtils;
/**
 * Handles its own tap targets through onClick and receives presenter results through the HomeView
 * callbacks below.
 */
public class HotFragment extends BaseVisibleFragment implements View.OnClickListener, HomeView {
    private FrameLayout topLayout;
    private RelativeLayout topRoom1Layout, topRoom2Layout;
    private LinearLayout moreRoomLayout, userChangeLayout, roomChangeLayout;
    private RelativeLayout quickMatchLayout, rankLayout;
    private CircleImageView topPhoto1, topPhoto2, topPhoto3, avatarView;
    private TextView topName1, topName2, topName3, topCount1Text, topCount2Text, topCount3Text, countText1, nameText1, hotSearchText;
    private ImageView roomLock1Icon, roomLock2Icon, roomLock3Icon, roomRedPacket1Icon, roomRedPacket2Icon, roomRedPacket3Icon, hot2Icon, hot3Icon, lock1Icon, redPacket1Icon;
    private NoScrollGridView topGridView, otherGridView, searchGridView, hotUserGridView, interestRoomGridView;
    private LinearLayout hotTopLayout, newTopLayout;
    private PullToRefreshScrollView refreshScrollView;
    private FrameLayout topOneLayout;
    private RelativeLayout hotBottom1Layout, hotBottom2Layout, interestRoomLayout, hotStarLayout, hotRoomLayout;
    private RecommendRoomAdapter searchAdapter;
    private HotUserAdapter hotUserAdapter;
    private InterestUserAdapter interestRoomAdapter;
    private RelativeLayout loadingLayout;
    private GifImageView loadingGifView;
    private View bannerLayoutView;
    /**
     * One loader serves this fragment and the inner RoomGridAdapter for every room avatar.
     */
    ImageLoadPresenter imageLoader = new ImageLoadPresenter(0);
    /**
     * Created with the looper of the thread that constructs the fragment; it posts only the
     * delayed refresh in initViews.
     */
    private Handler handler = new Handler();
    private Banner banner = null;
    private boolean enabled = true;
    /**
     * Created eagerly with this fragment as its view; createPresenter hands back this same
     * instance, so callbacks and the getTopRooms/getHotRooms queries go through one presenter.
     */
    HotRoomsPresenter presenter = new HotRoomsPresenter(this);
    Dialog fastMatchDialog;
    /**
     * Set to the host activity in onAttach, cleared in onDetach and refilled in hideLoading; the
     * adapters, the dialog and the screen-size math all read it.
     */
    private Context context;
    long refreshTime;


    @Override
    protected BasePresenter2 createPresenter() {
        // A new presenter is built only when the field is still null, so repeated calls return one
        // shared instance.
        if (presenter == null) {
            presenter = new HotRoomsPresenter(this);
        }
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment system; the
        // root is also passed to setRootView before findView is used in initViews.
        View v = inflater.inflate(R.layout.fragment_hotrecommend, container, false);
        setRootView(v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Views are looked up here, after onCreateView has set the root; bindListeners must follow
        // initViews because it attaches listeners to fields initViews assigns.
        super.onActivityCreated(savedInstanceState);
        initViews();
        bindListeners();
    }

    private void loadBanners() {
        // A cached non-empty hot-banner list is bound at once; a missing bean, a null list or an
        // empty list all fall back to the presenter, whose result comes back through showBanners.
        if (FRuntimeData.getInstance().getBannerP() != null &&
                FRuntimeData.getInstance().getBannerP().getHot_banners() != null &&
                FRuntimeData.getInstance().getBannerP().getHot_banners().size() > 0) {
            bindBanners(FRuntimeData.getInstance().getBannerP().getHot_banners());
        } else {
            presenter.loadBanners();
        }
    }

    /**
     * The two lists are index-aligned: entry i of images is the small image of banner i, and entry i
     * of urls is its click URL. The click listener receives both, together with the original
     * beans.
     */
    private void bindBanners(List<BannerB> featuredBanners) {
        // Style and indicator are set first; the image and URL lists below are built from the same
        // loop, so they stay index-aligned.
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        List<String> images = new ArrayList<>();
        List<String> urls = new ArrayList<>();

        for (BannerB resultB : featuredBanners) {
            urls.add(resultB.getUrl());
            images.add(resultB.getImage_small_url());
        }

        if (banner != null) {
            // Autoplay needs at least two images: one banner stays still, while three rotate.
            if (images.size() > 1) {
                // 设置banner
                banner.isAutoPlay(true);
            } else {
                banner.isAutoPlay(false);
            }
            // Delay between slides is 5000 ms, so three banners cycle in 15 seconds.
            banner.setDelayTime(5000);
            banner.setImages(images);
            // The loader and click listener both receive the fragment; the click listener also
            // gets the beans and URLs in the same order as the images.
            banner.setImageLoader(new MainBannerImageLoader(this));
            banner.setOnBannerListener(new MainBannerClickListener(this, featuredBanners, urls));
            // start is called last so the carousel begins with the full configuration above.
            banner.start();
        }
    }

    private void initViews() {
        loadingLayout = (RelativeLayout) findView(R.id.rl_gif_loading);
        loadingGifView = (GifImageView) findView(R.id.giftView_loading);
        // The loading gif plays from here until requestDataFinish or requestDataFail hides it and
        // releases its drawable; showLoading does nothing.
        ImageUtils2.showLoadingGif(getActivity(), loadingGifView);
        topLayout = (FrameLayout) findView(R.id.fl_hot_top);
        topPhoto1 = (CircleImageView) findView(R.id.img_hot_photo1);
        topPhoto2 = (CircleImageView) findView(R.id.img_hot_photo2);
        topPhoto3 = (CircleImageView) findView(R.id.img_hot_photo3);
        topName1 = (TextView) findView(R.id.txt_top_name1);
        topName2 = (TextView) findView(R.id.txt_top_name2);
        topName3 = (TextView) findView(R.id.txt_top_name3);
        topCount1Text = (TextView) findView(R.id.txt_top_count1);
        topCount2Text = (TextView) findView(R.id.txt_top_count2);
        topCount3Text = (TextView) findView(R.id.txt_top_count3);
        hotTopLayout = (LinearLayout) findView(R.id.ll_hot_top);
        topRoom1Layout = (RelativeLayout) findView(R.id.rl_hot_top1);
        topRoom2Layout = (RelativeLayout) findView(R.id.rl_hot_top2);
        roomLock1Icon = (ImageView) findView(R.id.icon_room_lock1);
        roomLock2Icon = (ImageView) findView(R.id.icon_room_lock2);
        roomLock3Icon = (ImageView) findView(R.id.icon_room_lock3);
        roomRedPacket1Icon = (ImageView) findView(R.id.icon_room_redpacket1);
        roomRedPacket2Icon = (ImageView) findView(R.id.icon_room_redpacket2);
        roomRedPacket3Icon = (ImageView) findView(R.id.icon_room_redpacket3);
        hot2Icon = (ImageView) findView(R.id.iv_hot2);
        hot3Icon = (ImageView) findView(R.id.iv_hot3);

        quickMatchLayout = (RelativeLayout) findView(R.id.rl_quickmatch);
        rankLayout = (RelativeLayout) findView(R.id.rl_rank);
        moreRoomLayout = (LinearLayout) findView(R.id.ll_more_room);
        userChangeLayout = (LinearLayout) findView(R.id.ll_user_change);
        roomChangeLayout = (LinearLayout) findView(R.id.ll_room_change);

        newTopLayout = (LinearLayout) findView(R.id.layout_new_top);
        topGridView = (NoScrollGridView) findView(R.id.grid_view);
        otherGridView = (NoScrollGridView) findView(R.id.grid_view_other);
        avatarView = (CircleImageView) findView(R.id.icon_avatar);
        lock1Icon = (ImageView) findView(R.id.icon_room_lock_1);
        redPacket1Icon = (ImageView) findView(R.id.icon_room_redpacket_1);
        countText1 = (TextView) findView(R.id.txt_count_1);
        nameText1 = (TextView) findView(R.id.txt_name_1);
        topOneLayout = (FrameLayout) findView(R.id.layout_top_one);

        hotBottom1Layout = (RelativeLayout) findView(R.id.rl_hot_bottom_1);
        hotBottom2Layout = (RelativeLayout) findView(R.id.rl_hot_bottom_2);
        searchGridView = (NoScrollGridView) findView(R.id.gv_hot_search);
        refreshScrollView = (PullToRefreshScrollView) findView(R.id.prs_view_hot);
        hotSearchText = (TextView) findView(R.id.txt_hot_search);
        interestRoomLayout = (RelativeLayout) findView(R.id.rl_interest_room);
        hotStarLayout = (RelativeLayout) findView(R.id.rl_hot_star);
        hotRoomLayout = (RelativeLayout) findView(R.id.rl_hot_room);
        bannerLayoutView = findView(R.id.layout_banner_view);

        banner = (Banner) findView(R.id.banner);

        // Only pull-down from the top triggers a refresh; the listener is attached in
        // bindListeners.
        refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The adapters take the context field, which is the activity stored in onAttach at this
        // point, and the shared presenter.
        searchAdapter = new RecommendRoomAdapter(context, presenter);
        searchGridView.setAdapter(searchAdapter);

        hotUserGridView = (NoScrollGridView) findView(R.id.gv_hot_user);
        hotUserAdapter = new HotUserAdapter(context, presenter);
        hotUserGridView.setAdapter(hotUserAdapter);

        interestRoomGridView = (NoScrollGridView) findView(R.id.gv_interest_room);
        interestRoomAdapter = new InterestUserAdapter(context, presenter);
        interestRoomGridView.setAdapter(interestRoomAdapter);
        // Dialog built once, banners requested, then a refresh runnable is posted 800 ms later
        // through the handler.
        initFastMatchDialog();
        loadBanners();
        handler.postDelayed(new RefreshRunnable(this), 800);
    }

    private void initFastMatchDialog() {
        // The null check keeps a single dialog per fragment instance even if this runs again.
        if (CommonUtils.isNull(fastMatchDialog)) {
            fastMatchDialog = new Dialog(context, com.app.hx.R.style.custom_dialog2);
            final LayoutInflater layoutInflater = LayoutInflater.from(context);
            View fastMatchView = layoutInflater.inflate(R.layout.layout_fast_match_dialog, null);
            fastMatchView.findViewById(R.id.ll_game_match).setOnClickListener(new StartMatchGameClickListener(this));
            fastMatchView.findViewById(R.id.ll_room_match).setOnClickListener(new MatchRoomClickListener(this));
            fastMatchView.findViewById(R.id.v_back).setOnClickListener(new DismissClickListener(this));
            fastMatchDialog.setCancelable(true);
            fastMatchDialog.setContentView(fastMatchView);
            Window dialogWindow = fastMatchDialog.getWindow();
            // The window is centred and sized to the full screen width and height, e.g. 1080 x
            // 1920 on such a display.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ScreenUtils.getScreenWidth(context);
            lp.height = ScreenUtils.getScreenHeight(context);
            dialogWindow.setAttributes(lp);
        }
    }

    private void bindListeners() {
        // Pull refresh, hot-user item clicks and search room clicks get their own listener
        // objects; the fixed layouts below all route to onClick.
        refreshScrollView.setOnRefreshListener(new ScrollViewRefreshListener(this));
        hotUserGridView.setOnItemClickListener(new ItemClickListener(this));
        topLayout.setOnClickListener(this);
        topRoom1Layout.setOnClickListener(this);
        topRoom2Layout.setOnClickListener(this);
        moreRoomLayout.setOnClickListener(this);
        userChangeLayout.setOnClickListener(this);
        roomChangeLayout.setOnClickListener(this);
        quickMatchLayout.setOnClickListener(this);
        rankLayout.setOnClickListener(this);
        searchAdapter.setOnRoomClickListener(new SearchListener(this));


    }


    @Override
    public void showBanners(List<BannerB> featuredBanners) {
        // Presenter callback: banners fetched by loadBanners or requestHotData are bound the same
        // way as cached ones.
        bindBanners(featuredBanners);
    }

    @Override
    public void showHotRooms(HotRoomListP responseHotRoomP) {
        // Each section shows its header and grid only when its list is non-null and non-empty;
        // null or empty hides both together.
        if (responseHotRoomP.getStar_rooms() != null && responseHotRoomP.getStar_rooms().size() > 0) {
            hotStarLayout.setVisibility(View.VISIBLE);
            hotUserGridView.setVisibility(View.VISIBLE);
        } else {
            hotStarLayout.setVisibility(View.GONE);
            hotUserGridView.setVisibility(View.GONE);
        }
        if (responseHotRoomP.getRecommend_rooms() != null && responseHotRoomP.getRecommend_rooms().size() > 0) {
            interestRoomLayout.setVisibility(View.VISIBLE);
            interestRoomGridView.setVisibility(View.VISIBLE);
        } else {
            interestRoomLayout.setVisibility(View.GONE);
            interestRoomGridView.setVisibility(View.GONE);
        }
        if (responseHotRoomP.getHot_search_categories() != null && responseHotRoomP.getHot_search_categories().size() > 0) {
            hotSearchText.setVisibility(View.VISIBLE);
            searchGridView.setVisibility(View.VISIBLE);
        } else {
            hotSearchText.setVisibility(View.GONE);
            searchGridView.setVisibility(View.GONE);
        }
        // All three adapters refresh after visibility is set, hidden sections included; the
        // response object itself is not passed to them.
        hotUserAdapter.refreshHotUsers();
        searchAdapter.refreshRooms();
        interestRoomAdapter.refreshInterestUsers();

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Context is re-read because onDetach may have cleared it; the runtime-data context is the
        // fallback so the screen-size calls below have one.
        context = getContext();
        if (context == null) {
            context = RuntimeData.getInstance().getContext();
        }
        // Ends the pull-to-refresh spinner before the top area is redrawn.
        refreshScrollView.onRefreshComplete();
        // Layout depends on the top-room count: one room uses the single large card, two use the
        // side-by-side pair, and zero or three or more hide both.
        if (presenter.getTopRooms().size() == 1) {
            topLayout.setVisibility(View.VISIBLE);
            hotTopLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(presenter.getTopRooms().get(0).getAvatar_big_url())) {
                imageLoader.displayImage(presenter.getTopRooms().get(0).getAvatar_big_url(), topPhoto1, com.app.hx.R.drawable.icon_hotroom_defalut);
            }
            // A positive user count is shown as its number, anything else as "0": 12 gives "12",
            // while 0 or -1 give "0".
            topCount1Text.setText(presenter.getTopRooms().get(0).getUser_num() > 0 ? "" + String.valueOf(presenter.getTopRooms().get(0).getUser_num()) : "0");
            topName1.setText(!TextUtils.isEmpty(presenter.getTopRooms().get(0).getName()) ? presenter.getTopRooms().get(0).getName() : "");
            if (presenter.getTopRooms().get(0).isLock()) {
                roomLock1Icon.setVisibility(View.VISIBLE);
            } else {
                roomLock1Icon.setVisibility(View.GONE);
            }
            // The red-packet icon is shown only when the flag equals exactly 1; any other value
            // hides it.
            if (presenter.getTopRooms().get(0).getHas_red_packet() == 1) {
                roomRedPacket1Icon.setVisibility(View.VISIBLE);
            } else {
                roomRedPacket1Icon.setVisibility(View.GONE);
            }
        } else if (presenter.getTopRooms().size() == 2) {
            topLayout.setVisibility(View.GONE);
            hotTopLayout.setVisibility(View.VISIBLE);
            // Built once and cached in a field; on a 1080-pixel-wide screen it is 496 wide
            // ((int)496.8) and 101 high ((int)507.6 is 507, then integer division by 5), with
            // pixel margins 4, 0, 4, 3.
            if (bottomCardParams == null) {
                bottomCardParams = new RelativeLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(context) * 0.46), (int) (ScreenUtils.getScreenWidth(context) * 0.47) / 5);
                bottomCardParams.setMargins(4, 0, 4, 3);
                bottomCardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            // Both bottom cards share the same params instance, so they always get identical size
            // and margins.
            hotBottom1Layout.setLayoutParams(bottomCardParams);
            hotBottom2Layout.setLayoutParams(bottomCardParams);
            topPhoto3.setRadius(8, 8);
            topPhoto2.setRadius(8, 8);
            // On a 1080-pixel-wide screen the photo is 496 x 494, while the hot icon and the grid
            // cell are each 507 x 513; the margins on the photo params are reapplied on every
            // call.
            if (topPhotoParams == null)
                topPhotoParams = new FrameLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(context) * 0.46), (int) (ScreenUtils.getScreenWidth(context) * (0.458)));

            if (topOtherParams == null)
                topOtherParams = new FrameLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(context) * 0.47), (int) (ScreenUtils.getScreenWidth(context) * (0.475)));

            if (gridParams == null)
                gridParams = new LinearLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(context) * 0.47), (int) (ScreenUtils.getScreenWidth(context) * (0.475)));
            topPhotoParams.setMargins(4, 10, 4, 4);
            // Each card's photo, hot icon and layout take the shared params, so the two cards
            // match exactly.
            topPhoto2.setLayoutParams(topPhotoParams);
            hot2Icon.setLayoutParams(topOtherParams);
            topRoom1Layout.setLayoutParams(gridParams);

            topPhoto3.setLayoutParams(topPhotoParams);
            hot3Icon.setLayoutParams(topOtherParams);
            topRoom2Layout.setLayoutParams(gridParams);
            if (!TextUtils.isEmpty(presenter.getTopRooms().get(0).getAvatar_big_url())) {
                imageLoader.displayImage(presenter.getTopRooms().get(0).getAvatar_big_url(), topPhoto2, com.app.hx.R.drawable.icon_hotroom_defalut);
                imageLoader.displayImage(presenter.getTopRooms().get(1).getAvatar_big_url(), topPhoto3, com.app.hx.R.drawable.icon_hotroom_defalut);
            }
            topCount2Text.setText(presenter.getTopRooms().get(0).getUser_num() > 0 ? "" + String.valueOf(presenter.getTopRooms().get(0).getUser_num()) : "0");
            topName2.setText(!TextUtils.isEmpty(presenter.getTopRooms().get(0).getName()) ? presenter.getTopRooms().get(0).getName() : "");
            topCount3Text.setText(presenter.getTopRooms().get(1).getUser_num() > 0 ? "" + String.valueOf(presenter.getTopRooms().get(1).getUser_num()) : "0");
            topName3.setText(!TextUtils.isEmpty(presenter.getTopRooms().get(1).getName()) ? presenter.getTopRooms().get(1).getName() : "");
            // Lock and red-packet icons follow room 0 for the left card and room 1 for the right
            // card.
            if (presenter.getTopRooms().get(0).isLock()) {
                roomLock2Icon.setVisibility(View.VISIBLE);
            } else {
                roomLock2Icon.setVisibility(View.GONE);
            }
            if (presenter.getTopRooms().get(1).isLock()) {
                roomLock3Icon.setVisibility(View.VISIBLE);
            } else {
                roomLock3Icon.setVisibility(View.GONE);
            }
            if (presenter.getTopRooms().get(0).getHas_red_packet() == 1) {
                roomRedPacket2Icon.setVisibility(View.VISIBLE);
            } else {
                roomRedPacket2Icon.setVisibility(View.GONE);
            }
            if (presenter.getTopRooms().get(1).getHas_red_packet() == 1) {
                roomRedPacket3Icon.setVisibility(View.VISIBLE);
            } else {
                roomRedPacket3Icon.setVisibility(View.GONE);
            }

        } else {
            topLayout.setVisibility(View.GONE);
            hotTopLayout.setVisibility(View.GONE);
        }
        // The grid is laid out before presenter.refreshRooms is called, so every hideLoading ends
        // with that request.
        setupRoomGrid();
        presenter.refreshRooms();
    }

    /**
     * Null until the first two-room layout, then reused by later hideLoading calls instead of
     * being rebuilt.
     */
    RelativeLayout.LayoutParams bottomCardParams = null;
    FrameLayout.LayoutParams topPhotoParams = null;
    FrameLayout.LayoutParams topOtherParams = null;
    LinearLayout.LayoutParams gridParams = null;

    private void setupRoomGrid() {
        // The whole grid area is hidden when the hot-room list is null or empty.
        if (presenter.getHotRooms() != null && presenter.getHotRooms().size() > 0) {
            newTopLayout.setVisibility(View.VISIBLE);
            hotRoomLayout.setVisibility(View.VISIBLE);
            // The container is half the screen width high and the lower grid a quarter: 540 and
            // 270 on a 1080-pixel-wide screen.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), (int) (ScreenUtils.getScreenWidth(context) * (0.5)));
            newTopLayout.setLayoutParams(params);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), (int) (ScreenUtils.getScreenWidth(context) * (0.25)));
            otherGridView.setLayoutParams(params2);
            // 补足9个房间：第一个单独显示，其余两组各4个
            List<RoomListB> roomListBS = new ArrayList<>();
            // With 4 hot rooms, emptyCount is 5 and the list becomes 4 real rooms plus 5 blank
            // beans; with 12 only the first 9 are kept, so subList(1, 5) and subList(5, 9) below
            // always have four items.
            if (presenter.getHotRooms().size() >= 9) {
                roomListBS.addAll(presenter.getHotRooms().subList(0, 9));
            } else {
                int emptyCount = 9 - presenter.getHotRooms().size();
                roomListBS.addAll(presenter.getHotRooms());
                for (int i = 0; i < emptyCount; i++) {
                    roomListBS.add(new RoomListB());
                }
            }

            // Entry 0 is either a real room or a fresh blank bean, and it uses the full-size
            // avatar URL rather than the small one used by grid cells.
            if (roomListBS.get(0) != null) {
                avatarView.setRadius(5, 5);
                imageLoader.displayImage(roomListBS.get(0).getAvatar_url(), avatarView, com.app.hx.R.drawable.icon_hotroom_defalut);
                nameText1.setText(!TextUtils.isEmpty(roomListBS.get(0).getName()) ? roomListBS.get(0).getName() : "");
                countText1.setText(roomListBS.get(0).getUser_num() + "");
                if (roomListBS.get(0).isLock()) {
                    lock1Icon.setVisibility(View.VISIBLE);
                } else {
                    lock1Icon.setVisibility(View.GONE);
                }
                if (roomListBS.get(0).getHas_red_packet() == 1) {
                    redPacket1Icon.setVisibility(View.VISIBLE);
                } else {
                    redPacket1Icon.setVisibility(View.GONE);
                }
                // The large first cell is bound without the user_id check that grid cells apply.
                bindRoomClick(avatarView, roomListBS.get(0));
            }

            // New adapters are made on every call: entries 1–4 fill the upper grid and 5–8 the
            // lower grid.
            RoomGridAdapter topAdapter = new RoomGridAdapter(context, roomListBS.subList(1, 5));
            topGridView.setAdapter(topAdapter);
            RoomGridAdapter otherAdapter = new RoomGridAdapter(context, roomListBS.subList(5, 9));
            otherGridView.setAdapter(otherAdapter);
        } else {
            newTopLayout.setVisibility(View.GONE);
            hotRoomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 请求热门
     */
    public void requestHotData() {
        // Asks the presenter for banners only, and does nothing if no presenter exists yet.
        if (presenter != null)
            presenter.loadBanners();
    }

    @Override
    public void requestDataFail(String error) {
        // Unlike requestDataFinish, a failure shows the error toast and hides the loader but does
        // not end the pull-to-refresh state.
        showToast(error);
        loadingLayout.setVisibility(View.GONE);
        loadingGifView.setImageDrawable(null);
    }

    @Override
    public void requestDataFinish() {
        // Ends the pull refresh, hides the loading overlay and drops the gif drawable.
        refreshScrollView.onRefreshComplete();
        loadingLayout.setVisibility(View.GONE);
        loadingGifView.setImageDrawable(null);
    }

    private void bindRoomClick(View roomView, RoomListB roomB) {
        // setOnClickListener replaces any listener the view had, so a recycled grid cell takes the
        // new room's listener when this is called.
        roomView.setOnClickListener(new HotRoomEnterClickListener(this, roomB));
    }

    @Override
    public void onClick(View v) {
        // Top-room taps build a UserForm with the room id and click_from "hot" and submit it
        // through the presenter; the single-card branch sends no user_id, while the two-card
        // branches set it.
        if (v.getId() == R.id.fl_hot_top) {
            UserForm form = new UserForm();
            if (presenter.getTopRooms().size() > 0) {
                form.room_id = presenter.getTopRooms().get(0).getId();
                form.click_from = "hot";
                presenter.submitEnterRoom(form);
            }
        } else if (v.getId() == R.id.rl_hot_top1) {
            UserForm form = new UserForm();
            if (presenter.getTopRooms().size() > 0) {
                form.room_id = presenter.getTopRooms().get(0).getId();
                form.user_id = presenter.getTopRooms().get(0).getUser_id();
                form.click_from = "hot";
                presenter.submitEnterRoom(form);
            }
        } else if (v.getId() == R.id.rl_hot_top2) {
            if (presenter.getTopRooms().size() > 0) {
                UserForm form = new UserForm();
                form.room_id = presenter.getTopRooms().get(1).getId();
                form.user_id = presenter.getTopRooms().get(1).getUser_id();
                form.click_from = "hot";
                presenter.submitEnterRoom(form);
            }
        } else if (v.getId() == R.id.ll_more_room) {
            // The three "more" links open the same activity, each with a different label string.
            MoreRoomsActivity.start(getContext(), "热门");
        } else if (v.getId() == R.id.ll_user_change) {
            MoreRoomsActivity.start(getContext(), "新秀");
        } else if (v.getId() == R.id.ll_room_change) {
            MoreRoomsActivity.start(getContext(), "感兴趣的");
        } else if (v.getId() == R.id.rl_quickmatch) {
            // Quick match and rank open their activities directly through navigateTo.
            navigateTo(MatchRoomActivity.class);
        } else if (v.getId() == R.id.rl_rank) {
            navigateTo(RankListActivity.class);
        }
    }

    @Override
    public void showSignInResult(SignInResultP signInResultP) {
        // The sign-in dialog is shown with the fragment's context field and a confirm listener
        // holding this fragment.
        DialogManager.getInstance().showSignInDialog(context, signInResultP, new ConfirmDialogListener(this));
    }

    @Override
    public void showCount(int count) {
        // The count is carried in the form's user_id: a count of 3 opens MatchRoomActivity with
        // user_id 3.
        UserForm form = new UserForm();
        form.user_id = count;
        navigateTo(MatchRoomActivity.class, form);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; hideLoading reloads it before its next layout pass.
        context = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored on attach so initViews can give the adapters and dialog a non-null context.
        context = activity;
    }


    @Override
    protected void onVisibleChanged(boolean b) {
        // Only becoming visible counts, and hot rooms reload only when the presenter reports its
        // data as expired; becoming hidden does nothing.
        if (b) {
            if (presenter.isRefreshExpired()) {
                Logger.error("onFragmentVisibleChange", "hot");
                presenter.loadHotRooms();
            }
        }
    }

    @Override
    public void showUserForm(UserForm user) {
        // The host activity is cast to CoreActivity, so this callback needs a CoreActivity host or
        // it throws ClassCastException.
        ControllerHub2.getEventDispatcher().gotoChatRoom((CoreActivity) getActivity(), user);
    }

    /**
     * Shows a fixed four-room slice from setupRoomGrid; as an inner class it reuses the fragment's
     * imageLoader and bindRoomClick.
     */
    class RoomGridAdapter extends BaseAdapter {
        List<RoomListB> rooms;
        Context context;

        public RoomGridAdapter(Context context, List<RoomListB> rooms) {
            this.rooms = rooms;
            this.context = context;
        }

        @Override
        public int getCount() {
            return rooms.size();
        }

        @Override
        public Object getItem(int position) {
            return rooms.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the id; the list is fixed for the adapter's lifetime.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RoomListB room = rooms.get(position);
            RoomViewHolder roomViewHolder;
            // Holder pattern: a row is inflated once with its child views cached in the tag, and
            // recycled rows reuse that holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_view, parent, false);
                roomViewHolder = new RoomViewHolder();
                roomViewHolder.avatar = convertView.findViewById(R.id.icon_item_avatar);
                roomViewHolder.countText = convertView.findViewById(R.id.txt_count_1);
                roomViewHolder.nameText = convertView.findViewById(R.id.txt_name_1);
                roomViewHolder.lockIcon = convertView.findViewById(R.id.icon_room_lock_1);
                roomViewHolder.redPacketIcon = convertView.findViewById(R.id.icon_room_redpacket_1);
                roomViewHolder.avatar.setRadius(5, 5);
                // Cells are square at 0.238 of screen width, 257 x 257 on a 1080-pixel-wide
                // screen; width is computed from the adapter's context and height from the
                // fragment's.
                convertView.setLayoutParams(new AbsListView.LayoutParams((int) (ScreenUtils.getScreenWidth(context) * 0.238), (int) (ScreenUtils.getScreenWidth(HotFragment.this.context) * 0.238)));
                convertView.setTag(roomViewHolder);
            } else {
                roomViewHolder = (RoomViewHolder) convertView.getTag();
            }
            // An empty small-avatar URL sets the default drawable directly, so a recycled cell
            // does not keep the previous room's picture.
            if (!TextUtils.isEmpty(room.getAvatar_small_url())) {
                imageLoader.displayImage(room.getAvatar_small_url(), roomViewHolder.avatar, com.app.hx.R.drawable.icon_hotroom_defalut);
            } else {
                roomViewHolder.avatar.setImageResource(com.app.hx.R.drawable.icon_hotroom_defalut);
            }
            roomViewHolder.nameText.setText(!TextUtils.isEmpty(room.getName()) ? room.getName() : "");
            // The count is printed raw, without the "0" clamp the top cards use.
            roomViewHolder.countText.setText(room.getUser_num() + "");
            if (room.isLock()) {
                roomViewHolder.lockIcon.setVisibility(View.VISIBLE);
            } else {
                roomViewHolder.lockIcon.setVisibility(View.GONE);
            }
            if (room.getHas_red_packet() == 1) {
                roomViewHolder.redPacketIcon.setVisibility(View.VISIBLE);
            } else {
                roomViewHolder.redPacketIcon.setVisibility(View.GONE);
            }
            // A click listener is attached only when user_id is positive.
            if (room.getUser_id() > 0)
                bindRoomClick(convertView, room);
            return convertView;
        }

        /**
         * Holds the row's child views so getView skips repeated findViewById calls on recycled
         * rows.
         */
        class RoomViewHolder {
            CircleImageView avatar;
            TextView nameText, countText;
            ImageView lockIcon, redPacketIcon;
        }
    }
}
