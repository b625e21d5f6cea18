/*
 * Shows the hot room list in a pull-to-refresh ListView, with an optional auto-playing banner
 * header. RoomListPresenter drives the loading and calls back into the HomeBannerView methods.
 * onCreateView builds the room type, and onActivityCreated then sets up the list and its refresh
 * listener. Banners come first from the cached payload in FRuntimeData and later from showBanners,
 * which fills that cache when it is empty. The first room load starts 800 ms after setup, and
 * every later load goes through adapter.beginRefresh or endRefresh. lastClickTime and pageInfo are
 * shared with the banner click listener and the image loader.
 */
package com.app.yuewangame.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.activity.CoreActivity;
import com.app.base2.BaseFragment2;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.BannerB;
import com.app.model.protocol.bean.RoomsTypeB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.yuewangame.adapter.HotRoomAdapter;
import com.app.yuewangame.callback.HomeBannerView;
import com.app.yuewangame.presenter.RoomListPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//热门房间
public class HotRoomFragment extends BaseFragment2 implements HomeBannerView {

    /**
     * Creates the presenter once and returns the same instance afterwards. The adapter in
     * initListView receives this field, so it must already be set by then.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        if (presenter == null)
            presenter = new RoomListPresenter(this);
        return presenter;
    }

    private int[] platinumIcons = new int[]{R.drawable.platinum1, R.drawable.platinum2};
    private PullToRefreshListView listView;
    HotRoomAdapter adapter;
    /**
     * Shared with the adapter, the banner click listener and the refresh paths.
     */
    RoomListPresenter presenter;
    /**
     * The room category this list shows, built in onCreateView and returned by getRoomsType.
     */
    private RoomsTypeB roomsType;
    //banner
    private Handler handler = new Handler();
    /**
     * Stays null until initBanner finds banners to show. setBanners does nothing while it is null.
     */
    private Banner banner = null;
    /**
     * Image presenter that HotBannerImageLoader uses to draw banner images.
     */
    ImageLoadPresenter pageInfo = new ImageLoadPresenter(0);

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotroom, container, false);
        // Fixed hot category with value 1, which the presenter reads through getRoomsType.
        roomsType = new RoomsTypeB();
        roomsType.setName("热门");
        roomsType.setType("hot");
        roomsType.setValue(1);
        setRootView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle view) {
        super.onActivityCreated(view);
        initListView();
        setListeners();
    }

    /**
     * Time of the last banner tap, which HotBannerClickListener reads and updates for its 200 ms
     * debounce.
     */
    long lastClickTime;

    /**
     * Builds the banner header only when the cached banner payload exists and its hot list is
     * non-empty. Otherwise banner stays null and no header is added.
     */
    private void initBanner() {
        if (FRuntimeData.getInstance().getBannerP() == null || FRuntimeData.getInstance().getBannerP().getHot_banners().size() <= 0) {
            return;
        }
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_banner, null);
        banner = (Banner) headerView.findViewById(R.id.banner);
        setBanners(FRuntimeData.getInstance().getBannerP().getHot_banners());
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        ((ListView) listView.getRefreshableView()).addHeaderView(headerView);
    }

    /**
     * Splits the banners into parallel URL and image lists, so position i in the banner maps to
     * urlList[i].
     */
    private void setBanners(List<BannerB> bannerBs) {
        List<String> imageResList = new ArrayList<>();
        List<String> urlList = new ArrayList<>();
        for (BannerB banner : bannerBs) {
            urlList.add(banner.getUrl());
            imageResList.add(banner.getImage_url());
        }
        if (banner == null) return;
        // Autoplay only when there is more than one image. One banner stays still, and two or more
        // rotate every 5000 ms.
        if (imageResList.size() > 1) {
            banner.isAutoPlay(true);
        } else {
            banner.isAutoPlay(false);
        }
        banner.setDelayTime(5000);
        banner.setImages(imageResList);
        banner.setImageLoader(new HotBannerImageLoader(this));
        banner.setOnBannerListener(new HotBannerClickListener(this, bannerBs, urlList));
        banner.start();
    }

    /**
     * The header is added inside initBanner, before setAdapter, which older platform ListViews
     * require. The refresh mode BOTH allows both pull-down and pull-up.
     */
    private void initListView() {
        listView = (PullToRefreshListView) findView(R.id.prl_view_hot);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new HotRoomAdapter(getActivity(), (ListView) listView.getRefreshableView(), presenter);
        initBanner();
        listView.setAdapter(adapter);
        //延时请求
        handler.postDelayed(new LoadRoomsRunnable(this), 800);

    }

    private void setListeners() {
        listView.setOnRefreshListener(new RoomListRefreshListener(this));
    }

    /**
     * Only reloads banners, and does nothing before a presenter exists.
     */
    public void refreshData() {
        if (presenter != null)
            presenter.loadBanners();
    }

    /**
     * Fills the cache only when it exists but holds no hot banners. The header is built if
     * missing, then the banner is filled. If the cache is null, initBanner returns early, banner
     * stays null, and setBanners returns without showing anything.
     */
    @Override
    public void showBanners(List<BannerB> bannerBs) {
        // With an empty cached hot list, this step stores bannerBs, so the initBanner call below
        // finds banners and builds the header.
        if (FRuntimeData.getInstance().getBannerP() != null && FRuntimeData.getInstance().getBannerP().getHot_banners().size() == 0) {
            FRuntimeData.getInstance().getBannerP().setHot_banners(bannerBs);
        }
        if (((ListView) listView.getRefreshableView()).getHeaderViewsCount() == 0) {
            initBanner();
        }
        setBanners(bannerBs);
    }

    @Override
    public RoomsTypeB getRoomsType() {
        return roomsType;
    }

    /**
     * Starts another load through the adapter and stops the pull indicator.
     */
    @Override
    public void onEmpty() {

        adapter.beginRefresh();
        listView.onRefreshComplete();
    }

    /**
     * Logs an analytics event, then opens the chat room. The password is passed as the channel
     * name, and the current activity's class is recorded on the form.
     */
    @Override
    public void showError(int roomId, int roomType, String pwd) {
        Map<String, String> map;
        map = new HashMap<>();
        map.put("src", "房间列表");
        MobclickAgent.onEvent(getActivity(), "10007", map);
        com.app.form.UserForm userForm = new com.app.form.UserForm();
        userForm.room_id = roomId;
        userForm.channel_name = pwd;
        userForm.aClass = (Class<? extends Activity>) RuntimeData.getInstance().getCurrentActivity().getClass();
        ControllerHub2.getEventDispatcher().gotoChatRoom((CoreActivity) getActivity(), userForm);

    }

    @Override
    public void requestDataFail(String message) {
        showToast(message);
    }

    /**
     * Stops the pull-to-refresh indicator once a request has ended.
     */
    @Override
    public void requestDataFinish() {
        listView.onRefreshComplete();
    }
}
