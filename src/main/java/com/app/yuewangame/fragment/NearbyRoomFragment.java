/*
 * Shows a pull-to-refresh, load-more list of nearby users with an optional banner header, driving
 * NearbyUserPresenter and rendering its replies through the AnchorView callbacks. Loading is gated
 * by checkLocationAndLoad, which needs the GPS provider on, the fine-location permission on API 23
 * and up, and a cached latitude before it asks the presenter for nearby users. Permission and
 * GPS-settings results loop back into that same check. Banners are requested in onActivityCreated,
 * cached in FRuntimeData by showBanners and bound into a header view. The reply callbacks end the
 * list's refresh and load-more spinners, and skip the list once onDestroy has nulled recyclerView.
 */
package com.app.yuewangame.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.app.activity.CoreActivity;
import com.app.base2.BaseFragment2;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.protocol.AnchorDetailP;
import com.app.model.protocol.UserP;
import com.app.model.protocol.bean.BannerB;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.DialogManager;
import com.app.yuewangame.adapter.NearbyUserAdapter;
import com.app.yuewangame.callback.AnchorView;
import com.app.yuewangame.presenter.NearbyUserPresenter;
import com.app.utils.ImageUtils2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kakazhibo.main.R;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;





public class NearbyRoomFragment extends BaseVisibleFragment implements AnchorView,
        XRecyclerView.LoadingListener{
    private GifImageView loadingGif;
    private RelativeLayout loadingLayout;
    private View netUnableView;
    LocationManager locationManager;
    NearbyUserPresenter presenter = null;
    private XRecyclerView recyclerView = null;
    private NearbyUserAdapter nearbyAdapter = null;
    /**
     * Shared with NearbyBannerImageLoader, which draws the banner images through it.
     */
    ImageLoadPresenter imageLoader = new ImageLoadPresenter(0);
    private Banner banner = null;
    /**
     * Backing list given to NearbyUserAdapter when initViews builds it, so the adapter works over
     * this same list object.
     */
    private List<UserSimpleB> users = new ArrayList<>();
    boolean isLoaded = false;


    @Override
    protected BasePresenter2 createPresenter() {
        // Built lazily so that repeated calls return the one presenter that the adapter, banner
        // clicks and location loading all use.
        if (presenter == null) {
            presenter = new NearbyUserPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void lazyLoad() {
        // If this fires before initViews has built the adapter and list, the call loads nothing.
        if (null == nearbyAdapter || null == recyclerView) {
            return;
        }
        checkLocationAndLoad();

    }



    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_nearby_room, container, false);
        setRootView(view);
        initViews();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The banners over the list.
        refreshData();
    }


    private void initBanner() {
        // A header is added only when cached near banners exist and that list is non-empty; each
        // call inflates a fresh layout_banner view and binds the cached banners into it.
        if (FRuntimeData.getInstance().getBannerP() != null && FRuntimeData.getInstance().getBannerP().getNear_banners().size() > 0) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_banner, null);
            banner = view.findViewById(R.id.banner);
            bindBanners(FRuntimeData.getInstance().getBannerP().getNear_banners());
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE);
            banner.setIndicatorGravity(BannerConfig.RIGHT);
            recyclerView.addHeaderView(view);
        }
    }
    private void bindBanners(List<BannerB> Banners) {
        // images and urls are filled in the same order as Banners, so a click position indexes all
        // three lists alike. Example: with three banners, a click at position 1 sends
        // Banners.get(1).getId() and opens urls.get(1).
        List<String> images = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        for (BannerB banner1 : Banners) {
            urls.add(banner1.getUrl());
            images.add(banner1.getImage_url());
        }
        if(banner!=null){
            // Auto-play only with two or more images, so a single banner stays still; when
            // playing, slides advance every 5000 ms.
            if(images.size()>1){
                banner.isAutoPlay(true);
            }else {
                banner.isAutoPlay(false);
            }
            banner.setDelayTime(5*1000);
            banner.setImages(images);
            banner.setImageLoader(new NearbyBannerImageLoader(this));
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Clicks within 200 ms of the previous one are dropped. The time is stored on
                    // every click, accepted or not, so taps 150 ms apart keep being dropped; the
                    // first click always passes because the field starts at 0.
                    if(System.currentTimeMillis()-lastBannerClickTime>200)
                    {
                        // Reports the clicked banner's id to the presenter, then opens its url
                        // through the app controller's event handler.
                        presenter.requestBanner(Banners.get(position).getId());
                        presenter.getAppController().getEventHandler().openWeex(urls.get(position));
                    }

                    lastBannerClickTime=System.currentTimeMillis();
                }
            });
            banner.start();
        }

    }

    private void initViews() {
        loadingLayout = (RelativeLayout) findView(R.id.rl_gif_loading);
        loadingGif = (GifImageView) findView(R.id.giftView_loading);
        // The loading GIF keeps running until requestDataFinish hides its layout.
        ImageUtils2.showLoadingGif(getActivity(), loadingGif);
        netUnableView = findView(R.id.layout_net_unable);
        recyclerView = (XRecyclerView) findView(R.id.prl_near_room);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The fragment itself is the loading listener, so a pull-down reaches onRefresh and
        // scrolling to the end reaches onLoadMore.
        recyclerView.setLoadingMoreEnabled(true);
        nearbyAdapter = new NearbyUserAdapter(getContext(), presenter, users);
        recyclerView.setAdapter(nearbyAdapter);
        recyclerView.setLoadingListener(this);
    }
    /**
     * Requests banners only; nearby users load through checkLocationAndLoad. Does nothing while
     * the presenter is still null.
     */
    public void refreshData(){
        if (presenter != null){
            presenter.requestNearbyBanners();
        }
    }
    @Override
    public void showBanners(List<BannerB> banners) {
        // Seeds the cached near banners only when a cache exists and is empty. With no cache,
        // initBanner adds no header and banner may stay null, so bindBanners only builds its
        // lists. After destroy the list is gone (recyclerView nulled) and the reply is skipped.
        if (FRuntimeData.getInstance().getBannerP()!=null&&FRuntimeData.getInstance().getBannerP().getNear_banners().size()==0) {
            FRuntimeData.getInstance().getBannerP().setNear_banners(banners);
        }
        if (recyclerView != null) {
            initBanner();
            bindBanners(banners);
        }
    }



    @Override
    public void showAnchorDetail(AnchorDetailP result) {
        final AnchorDetailP anchor = result;
        // Only marks the received detail with the presenter's load-more state; nothing is
        // displayed here.
        anchor.setMediaState(presenter.isLoadingMore());
    }

    @Override
    public void showUser(UserP result) {
        // Hands the whole reply to the adapter, then stops both spinners and hides the no-network
        // view that an earlier netUnablePrompt may have shown.
        nearbyAdapter.refreshUsers(result);
        if (recyclerView != null) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if (netUnableView.getVisibility() == View.VISIBLE)
                netUnableView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserForm(UserForm form) {
        Map<String, String> map = new HashMap<>();
        // Tags the analytics event with the list source before opening the chat room described by
        // form.
        map.put("src", "附近的人");
        MobclickAgent.onEvent(getActivity(), "10007", map);
        ControllerHub2.getEventDispatcher().gotoChatRoom((CoreActivity) getActivity(), form);
    }

    @Override
    public void requestDataFinish() {
        // Clearing the drawable after hiding the layout drops the loading GIF. loadingGif is set
        // in initViews together with loadingLayout, so checking the layout covers both.
        dismissProgressDialog();
        if (recyclerView != null) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
        if(null != loadingLayout){
            loadingLayout.setVisibility(View.GONE);
            loadingGif.setImageDrawable(null);
        }
    }
    @Override
    public void requestDataFail(String message) {
        // Same spinner cleanup as requestDataFinish, but the loading layout is left as it is and
        // the message is shown as a toast.
        dismissProgressDialog();
        if (recyclerView != null) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
        showToast(message);
    }

    @Override
    public void startRequestData() {
        super.startRequestData();
        showProgressDialog("正在加载..");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed here as well as in onDestroy, so a progress dialog from startRequestData does
        // not outlive the view.
        dismissProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        // Nulling recyclerView after destroy is what the null checks in showBanners and the other
        // callbacks rely on to skip late presenter replies.
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView=null;
        }
    }

    @Override
    public void netUnablePrompt() {
        // Shows the no-network view; showUser hides it again on the next successful reply.
        netUnableView.setVisibility(View.VISIBLE);
        if (recyclerView != null) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
        nearbyAdapter.notifyDataSetChanged();
    }

    /**
     * Time in ms of the last banner click, read and rewritten by the click debounce in
     * bindBanners.
     */
    long lastBannerClickTime;
    @Override
    public void onRefresh() {
        // A pull-down re-runs the whole location check rather than refreshing directly, so
        // disabled GPS, a missing permission or an absent latitude are caught again.
        checkLocationAndLoad();
    }

    @Override
    public void onLoadMore() {
        // Paging goes straight to the presenter with no location check.
        presenter.loadMoreNearby();
    }
    /**
     * Request codes that route permission and activity results back into the matching branches
     * below.
     */
    private static final int REQUEST_CODE_LOCATION_PERMISSION = 301;
    private static final int REQUEST_CODE_GPS_SETTINGS = 1315;
    public void checkLocationAndLoad() {
        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is tested; with it off, the user is asked to enable location and
        // nothing loads.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Runtime permission applies only from API 23; on older devices it is held from
            // install, so they go straight to the latitude check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_CODE_LOCATION_PERMISSION);
                } else {
                    // An empty cached latitude means there is no position yet, so location is
                    // requested and LocationCallback receives the result; otherwise the list
                    // refreshes with the stored position.
                    if (TextUtils.isEmpty(RuntimeData.getInstance().latitude)) {
                        requestLocation();
                    } else {
                        presenter.refreshNearby();
                    }
                }
            } else {
                if (TextUtils.isEmpty(RuntimeData.getInstance().latitude)) {
                    requestLocation();
                } else {
                    presenter.refreshNearby();
                }
            }
        } else {
            // GpsSettingsListener gets this fragment; a later result with
            // REQUEST_CODE_GPS_SETTINGS re-runs this check in onActivityResult.
            DialogManager.getInstance().showCommonDialog(getContext(), "开启定位服务",
                    "开启定位获取附近用户信息，更快更方便沟通交流，请允许我们为你提供精彩内容",
                    "暂不", "允许", new GpsSettingsListener(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Whatever resultCode says, the check runs again and reads the provider state afresh.
            case REQUEST_CODE_GPS_SETTINGS:
                checkLocationAndLoad();
                break;
            default:
                break;
        }
    }

    private void requestLocation() {
        ControllerHub2.getController().requestLocation(new LocationCallback(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_LOCATION_PERMISSION:
                // An empty grantResults array counts as refusal. Otherwise a single
                // PERMISSION_DENIED entry refuses; only when all entries are granted does the
                // check run again, now passing the permission step.
                if (grantResults.length > 0) {
                    boolean granted = true;
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            granted = false;
                            break;
                        }
                    }
                    if (granted) {
                        checkLocationAndLoad();
                    } else {
                        showToast("未能获取权限");
                    }
                } else {
                    showToast("未能获取权限");
                }
                break;
            default:
                break;
        }
    }

}
