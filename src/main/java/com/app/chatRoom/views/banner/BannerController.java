/*
 * Sets up a banner carousel from banner beans. The constructor turns the beans into parallel image
 * and link lists, sets autoplay, timing and the indicator, and starts the banner with a
 * BannerImageLoader and a BannerClickListener. Both helpers read the activity, the image presenter
 * and lastClickTime back from this controller. updateBanners applies the same setup to a new list
 * on the banner kept from construction.
 */
package com.app.chatRoom.views.banner;

import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.app.activity.YWBaseActivity;
import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.BannerB;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.Logger;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class BannerController {

    private List<BannerB> banners = new ArrayList<BannerB>();

    private PopupWindow popup = null;

    private Banner bannerView;

    ImageLoadPresenter imageLoader = new ImageLoadPresenter(0);

    YWBaseActivity activity;

    private View anchorView;

    /**
     * Time in ms of the most recent banner tap, written and read by BannerClickListener for its
     * 200 ms debounce.
     */
    long lastClickTime = 0;

    DataCallback<GeneralResultP> resultCallback = new BannerResultCallback(this);

    public BannerController(YWBaseActivity activity, List<BannerB> banners, Banner bannerView) {
        this.activity = activity;
        this.banners = banners;

        // This must run in the constructor because it stores bannerView, and updateBanners does
        // nothing while that is null.
        initBanner(bannerView, this.banners);
    }

    public void updateBanners(List<BannerB> banners) {
        if (bannerView != null) {
            List<String> imageList = new ArrayList<>();
            List<String> urlList = new ArrayList<>();
            // Unlike initBanner, entries are not filtered here, so a bean with an empty link or
            // image still gets a page.
            for (BannerB banner : banners) {
                urlList.add(banner.getUrl());
                imageList.add(banner.getImage_small_url());
            }
            // Autoplay only with two or more pages; a single page stays still.
            if (imageList.size() > 1) {
                bannerView.isAutoPlay(true);
            } else {
                bannerView.isAutoPlay(false);
            }

            bannerView.setBannerStyle(1);
            // With autoplay on, pages advance every 5000 ms.
            bannerView.setDelayTime(5000);
            bannerView.setIndicatorGravity(6);
            bannerView.setImages(imageList);
            bannerView.setImageLoader(new BannerImageLoader(this));
            bannerView.setOnBannerListener(new BannerClickListener(this, urlList));
            bannerView.start();
        }
    }

    private void initBanner(Banner banner, List<BannerB> originList) {
        bannerView = banner;
        List<String> imageList = new ArrayList<>();
        List<String> urlList = new ArrayList<>();
        for (BannerB bannerB : originList) {
            // A bean is skipped if either its link or its image is empty. This keeps index i of
            // urlList matched to page i of imageList, which the click listener relies on.
            if (TextUtils.isEmpty(bannerB.getUrl()) || TextUtils.isEmpty(bannerB.getImage_small_url())) {
                continue;
            }
            urlList.add(bannerB.getUrl());
            imageList.add(bannerB.getImage_small_url());
            Logger.debug("XX", "initBanner:urlList: " + bannerB.getUrl());
        }

        // If nothing is left after filtering, the banner is never configured, given a listener or
        // started.
        if (urlList.size() > 0 && imageList.size() > 0) {
            if (imageList.size() > 1) {
                banner.isAutoPlay(true);
            } else {
                banner.isAutoPlay(false);
            }

            banner.setBannerStyle(1);
            banner.setDelayTime(5000);
            banner.setIndicatorGravity(6);
            banner.setImages(imageList);
            banner.setImageLoader(new BannerImageLoader(this));
            banner.setOnBannerListener(new BannerClickListener(this, urlList));
            banner.start();
        }
    }

    @RequiresApi(19)
    public void showPopupAsDropDown(View anchor) {
        // Shows only when a popup exists and is not already showing, so repeated calls don't show
        // it twice.
        if (popup != null && !popup.isShowing()) {
            popup.showAsDropDown(anchor, -50, 20, Gravity.RIGHT);
        }
    }

    public void showPopupAtLocation(View anchor) {
        if (popup != null && !popup.isShowing()) {
            popup.showAtLocation(anchor, (Gravity.BOTTOM | Gravity.RIGHT), 50, 300);
        }
    }
}
