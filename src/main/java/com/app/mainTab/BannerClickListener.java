/*
 * Handles taps on the banner carousel: it asks the presenter for rooms of the tapped banner's id
 * and opens the matching weex page, but it ignores taps that come too soon after the previous one.
 */
package com.app.mainTab;

import com.app.model.protocol.bean.BannerB;

import java.util.List;

class BannerClickListener implements com.youth.banner.listener.OnBannerListener {
    final List banners;
    final HotRoomFragment parent;
    final List weexUrls;

    BannerClickListener(HotRoomFragment fragment, List banners, List weexUrls) {
        this.parent = fragment;
        this.banners = banners;
        this.weexUrls = weexUrls;
    }

    @Override
    public void OnBannerClick(int position) {
        // lastLoadTime is reset on every tap, even an ignored one. With taps at 0, 150 and 300 ms,
        // only the first goes through.
        if (System.currentTimeMillis() - this.parent.lastLoadTime > 200L) {
            // banners and weexUrls are read at the same position, so both lists need an entry for
            // every banner shown.
            this.parent.presenter.loadRoomsByType(((BannerB) this.banners.get(position)).getId());
            this.parent.presenter.getAppController().getEventHandler().openWeex((String) this.weexUrls.get(position));
        }
        this.parent.lastLoadTime = System.currentTimeMillis();
    }
}
