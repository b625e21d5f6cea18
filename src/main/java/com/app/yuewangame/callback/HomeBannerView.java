/*
 * Receives banners, reports empty or failed loads with an index, page and message, and gives the
 * caller its RoomsTypeB through getRoomsType.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.bean.BannerB;
import com.app.model.protocol.bean.RoomsTypeB;
import com.app.result.PageView;

import java.util.List;

public interface HomeBannerView extends PageView {
    void showBanners(List<BannerB> result);
    RoomsTypeB getRoomsType();
    void onEmpty();
    void showError(int index, int page, String message);
}
