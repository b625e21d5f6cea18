/*
 * Handles taps on the RoomOnceFragment banner. After a 200 ms debounce it reports the tapped
 * banner's id to the presenter and opens the matching url through the app controller's event
 * handler. Both lists are held by reference and must stay the same length as the banner's slides.
 */
package com.app.yuewangame.fragment;

import com.app.model.protocol.bean.BannerB;

import java.util.List;

/**
 * Banner tap handler; position indexes both latest_banners and urls, which bindBanners fills in
 * the same order.
 */
class RoomOnceBannerClickListener implements com.youth.banner.listener.OnBannerListener {
    final RoomOnceFragment fragment;
    final List<BannerB> latest_banners;
    final List<String> urls;

    RoomOnceBannerClickListener(RoomOnceFragment fragment, List<BannerB> latest_banners, List<String> urls) {
        this.fragment = fragment;
        this.latest_banners = latest_banners;
        this.urls = urls;
    }

    @Override
    public void OnBannerClick(int position) {
        // Taps within 200 ms of the previous one are ignored. The time is updated even for ignored
        // taps, so steady rapid tapping keeps being ignored.
        if (System.currentTimeMillis() - fragment.lastBannerClickTime > 200) {
            // If position is past the end of either list, get throws IndexOutOfBoundsException.
            fragment.presenter.requestSearchBanner(latest_banners.get(position).getId());
            fragment.presenter.getAppController().getEventHandler().openWeex(urls.get(position));
        }
        fragment.lastBannerClickTime = System.currentTimeMillis();
    }
}
