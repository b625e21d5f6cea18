/*
 * Opens the tapped banner's target page and reports the tap through the HotRoomFragment presenter,
 * dropping taps that come too fast. The two lists are parallel, so index i in each describes the
 * same banner.
 */
package com.app.yuewangame.fragment;

import com.app.model.protocol.bean.BannerB;

import java.util.List;

//轮播图点击监听
class HotBannerClickListener implements com.youth.banner.listener.OnBannerListener {

    @Override
    public void OnBannerClick(int position) {
        // lastClickTime moves on every tap, even a dropped one. Taps at 0, 150 and 300 ms
        // therefore open only the first.
        if (System.currentTimeMillis() - parent.lastClickTime > 200) {
            parent.presenter.sendRoomAction(((BannerB) banners.get(position)).getId());
            parent.presenter.getAppController().getEventHandler().openWeex((String) urls.get(position));
        }
        parent.lastClickTime = System.currentTimeMillis();
    }

    final List banners;
    final HotRoomFragment parent;
    final List urls;

    HotBannerClickListener(HotRoomFragment hotRoomFragment, List bannerBs, List list) {
        parent = hotRoomFragment;
        banners = bannerBs;
        urls = list;
    }
}
