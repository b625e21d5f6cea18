/*
 * Handles banner taps in GroupFragment: an accepted tap loads the tapped banner's group info and
 * opens the url at the same position, so banners and urls must stay parallel lists.
 */
package com.app.yuewangame.fragment;

import com.app.model.protocol.bean.BannerB;

import java.util.List;

class BannerClickListener implements com.youth.banner.listener.OnBannerListener {
    final GroupFragment outer;
    final List banners;
    final List urls;

    BannerClickListener(GroupFragment outer, List banners, List urls) {
        this.outer = outer;
        this.banners = banners;
        this.urls = urls;
    }

    @Override
    public void OnBannerClick(int p) {
        // ignore clicks repeated within 200 ms
        if (System.currentTimeMillis() - outer.lastBannerClick > 200) {
            outer.presenter.loadGroupInfo(((BannerB)banners.get(p)).getId());
            outer.presenter.getAppController().getEventHandler().openWeex((String) urls.get(p));
        }
        // This runs on every tap, including ignored ones. For taps at 1000 and 1150 ms, the second
        // is dropped and the mark moves to 1150.
        outer.lastBannerClick = System.currentTimeMillis();
    }
}
