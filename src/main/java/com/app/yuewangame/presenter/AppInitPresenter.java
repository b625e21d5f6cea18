/*
 * Loads start-up data. loadCommons asks the API for the common configuration, and
 * InitConfigCallback calls loadBanner on success, which fetches banners into
 * AppInitBannerCallback. Each load builds a fresh callback just before its request, so each
 * callback field holds only the latest one. markFirstLaunch separately records a first-use flag in
 * preferences. The api and view fields are package-visible so that the callbacks can reach them.
 */
package com.app.yuewangame.presenter;

import android.content.Context;

import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.model.protocol.AgoraConfigP;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.bean.BannerP;
import com.app.presenter.BasePresenter;
import com.app.util.PreferenceUtil;
import com.app.result.BaseView;
import com.app.yuewangame.callback.BasicLoadingView;

public class AppInitPresenter extends BasePresenter{

    private DataCallback<AgoraConfigP> agoraConfigCallback;
    ApiService api;
    BasicLoadingView view;

    public AppInitPresenter(BasicLoadingView mainView, Context context) {
        super(mainView);
        this.view = mainView;
        this.api = ControllerHub2.getChatManager();
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    // 获取banner
    private DataCallback<BannerP> bannerCallback;

    public void loadBanner() {
        initBannerCallback();
        api.fetchBanners(bannerCallback);
    }

    private void initBannerCallback() {
        bannerCallback = new AppInitBannerCallback(this);
    }

    /**
     * Reads the stored flag and writes true only while it is unset; once it is true, later calls
     * write nothing.
     */
    public void markFirstLaunch() {
        PreferenceUtil mPreferenceManager = PreferenceUtil.getInstance();
        // 第一次使用
        boolean firstLaunch = mPreferenceManager.getBoolean("spmanager_first");
        if (!Boolean.valueOf(firstLaunch)) {
            mPreferenceManager.putBoolean("spmanager_first", true);
        }
    }


    // 获取基础数据配置
    private DataCallback<CommomsResultP> commonsCallback;

    public void loadCommons() {
        initCommonsCallback();
        api.fetchCommomsAll(commonsCallback);
    }

    private void initCommonsCallback() {
        commonsCallback = new InitConfigCallback(this);
    }
}
