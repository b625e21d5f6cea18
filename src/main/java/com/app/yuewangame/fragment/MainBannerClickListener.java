package com.app.yuewangame.fragment;

import com.app.model.protocol.bean.BannerB;

import java.util.List;

class MainBannerClickListener implements com.youth.banner.listener.OnBannerListener {
    /**
     * Taps within 200 ms of the previous tap are dropped. refreshTime moves on every tap, so taps at
     * 0, 150 and 300 ms open only the first.
     */
    @Override
    public void OnBannerClick(int position) {
        if (System.currentTimeMillis() - parent.refreshTime > 200) {
            parent.presenter.sendRoomAction(((BannerB) banners.get(position)).getId());
            parent.presenter.getAppController().getEventHandler().openWeex((String) urls.get(position));
        }
        parent.refreshTime = System.currentTimeMillis();
    }

    final List banners;
    final HotFragment parent;
    final List urls;

    MainBannerClickListener(HotFragment hotFragment, List banners, List urls) {
        parent = hotFragment;
        this.banners = banners;
        this.urls = urls;
    }
}
