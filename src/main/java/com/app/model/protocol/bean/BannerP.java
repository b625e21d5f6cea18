/*
 * Holds banner sets for four feeds (feed, hot, latest and near), each a list of BannerB, on top of
 * BaseProtocol. The hot, latest and near setters keep the passed list reference itself, so later
 * edits to that list show through the getters.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

public class BannerP extends BaseProtocol {
    private List<BannerB> feed_banners;
    private List<BannerB> hot_banners;
    private List<BannerB> latest_banners;
    private List<BannerB> near_banners;

    /**
     * feed_banners has no setter or initializer, so it stays null unless something fills the field
     * directly, and callers should check before iterating.
     */
    public List<BannerB> getFeed_banners() {
        return feed_banners;
    }

    public List<BannerB> getHot_banners() {
        return hot_banners;
    }

    public void setHot_banners(List<BannerB> hot_banners) {
        this.hot_banners = hot_banners;
    }

    public List<BannerB> getLatest_banners() {
        return latest_banners;
    }

    public void setLatest_banners(List<BannerB> latest_banners) {
        this.latest_banners = latest_banners;
    }

    public List<BannerB> getNear_banners() {
        return near_banners;
    }

    public void setNear_banners(List<BannerB> near_banners) {
        this.near_banners = near_banners;
    }
}
