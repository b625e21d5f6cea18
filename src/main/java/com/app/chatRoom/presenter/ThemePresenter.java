/*
 * Drives a theme store screen: reloadThemes and loadMoreThemes page through the list for the
 * current themeType via ThemeStorePageCallback, and buyTheme purchases selectedThemeId via
 * ThemeBuyCallback. Both callbacks are created lazily and reused, and loadMoreThemes reads
 * themePage to decide whether another page exists.
 */
package com.app.chatRoom.presenter;

import android.os.Handler;

import com.app.chatRoom.view.ThemeView;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.model.protocol.ThemeP;
import com.app.model.protocol.bean.ThemeB;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;

import java.util.ArrayList;
import java.util.List;

public class ThemePresenter extends BasePresenter2 {
    private DataCallback<ThemeP> listCallback = null;//主题列表数据接口回调
    private DataCallback<ThemeP> buyCallback = null;//购买主题回调
    public List<ThemeB> themes = new ArrayList<ThemeB>();//主题列表
    private int themeType;//主题类型
    public int selectedThemeId;//购买的主题id
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * presenter.
     */
    private Handler handler = new ThemeHandler(this);

    public ThemePresenter(ThemeView view) {
        this.view = view;
        manager = ApiController.getInstance();
    }

    //设置选择的主题
    public void setSelectedThemeId(int id) {
        this.selectedThemeId = id;
    }

    //获得选择的主题
    public int getSelectedThemeId() {
        return this.selectedThemeId;
    }

    //获得主题列表
    public List<ThemeB> getThemes() {
        return themes;
    }

    //设置主题列表
    public void setThemes(List<ThemeB> themes) {
        this.themes = themes;
    }

    //设置主题类型
    public void setThemeType(int themeType) {
        this.themeType = themeType;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    //重新加载主题列表
    public void reloadThemes() {
        // Cleared before fetching because ThemeStorePageCallback appends each page to this list.
        themes.clear();
        ensureListCallback();
        manager.fetchThemeByCode(null, themeType, listCallback);
    }

    //确定接口回调
    private void ensureListCallback() {
        if (listCallback == null) {
            listCallback = new ThemeStorePageCallback(this);
        }
    }

    //加载更多家园主题
    public void loadMoreThemes() {
        // With no page loaded yet the request is sent; page 4 of 4, for example, counts as
        // exhausted and only ends the loading state through ThemeHandler.
        if (themePage != null && themePage.getCurrent_page() >= themePage.getTotal_page()) {
            //没有更多家园主题
            handler.sendEmptyMessage(0);
        } else {
            // listCallback is only created by ensureListCallback, so reloadThemes must have run
            // before this call.
            manager.fetchThemeByCode(themePage, themeType, listCallback);
        }
    }

    //购买主题背景
    public void buyTheme() {
        // Loading starts before validation, so the zero-id branch has to end it again before
        // returning.
        view.startRequestData();
        if (buyCallback == null) {
            buyCallback = new ThemeBuyCallback(this);
        }
        // An id of 0 is treated as no selection: the user is asked to choose and no request is
        // sent.
        if (selectedThemeId == 0) {
            view.requestDataFinish();
            view.showToast("请选择要购买的家园！");
            return;
        }
        manager.fetchThemeByRange(selectedThemeId, themeType, buyCallback);
    }

    ThemeView view;
    ThemeP themePage;
    private ApiController manager;
}
