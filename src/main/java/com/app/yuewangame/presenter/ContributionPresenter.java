/*
 * Loads HiCoins pages for a HiCoinsView and decides when paging stops. loadHiCoins must come
 * first, because prepareRequest creates the ContributionCallback that every fetch passes. The
 * callback writes each successful page into hiCoins. loadMore compares that page's current and
 * total page numbers, and either fetches the next page or posts to NoMoreDataHandler, which
 * reports that no more data exists. bindGender is a separate helper that styles a TextView by
 * gender and age.
 */
package com.app.yuewangame.presenter;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.TextView;

import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.controller.api.BaseWebController;
import com.app.model.RuntimeData;
import com.app.model.protocol.HiCoinsP;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.HiCoinsView;
import com.kakazhibo.main.R;

public class ContributionPresenter extends BasePresenter {
    ApiController api;
    HiCoinsView view;

    public ContributionPresenter(HiCoinsView view) {
        super(view);
        this.view = view;
        api = ApiController.getInstance();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    HiCoinsP hiCoins;
    /**
     * Null until prepareRequest runs, so calling loadMore before loadHiCoins passes a null
     * callback.
     */
    private DataCallback<HiCoinsP> hiCoinsCallback = null;

    private Handler noMoreHandler = new NoMoreDataHandler(this);


    public void loadHiCoins(String pageIndex) {
        this.prepareRequest();
        // Passes null instead of hiCoins, so a fresh load does not build on any earlier page.
        this.api.fetchHiCoins(pageIndex, null, this.hiCoinsCallback);
    }

    public void loadMore(String pageIndex) {
        // Example: current_page 3 with total_page 3 means the last page is loaded, so no request
        // is made. While hiCoins is still null, the request goes ahead.
        if (this.hiCoins != null && this.hiCoins.getCurrent_page() >= this.hiCoins.getTotal_page()) {
            // Goes through the Handler, so the no-more-data report runs on a later message-loop
            // turn rather than inside this call.
            this.noMoreHandler.sendEmptyMessage(0);
        } else {
            this.api.fetchHiCoins(pageIndex, this.hiCoins, this.hiCoinsCallback);
        }
    }

    public void prepareRequest() {

        this.view.startRequestData();
        // Each fresh load gets a new callback; loadMore reuses whichever one is current.
        this.hiCoinsCallback = new ContributionCallback(this);
    }
    public UserDetailP currentUser() {
        return api.getUserDetail();
    }

    public BaseWebController getEventDispatcher() {
        return ControllerHub2.getEventDispatcher();
    }

    public void bindGender(TextView view, int gender, int age) {
        Drawable drawableM = RuntimeData.getInstance().getContext().getResources().getDrawable(R.drawable.img_cb_men);
        Drawable drawableF = RuntimeData.getInstance().getContext().getResources().getDrawable(R.drawable.img_cb_women);
        // Gender 0 selects the women's background and icon; any other value selects the men's.
        if (gender == 0) {
            view.setBackgroundResource(R.drawable.shape_details_woman);
            // 这一步必须要做,否则不会显示.
            drawableF.setBounds(0, 0, drawableF.getMinimumWidth(), drawableF.getMinimumHeight());
            view.setCompoundDrawables(drawableF, null, null, null);
        } else {
            view.setBackgroundResource(R.drawable.shape_details_man);
            // 这一步必须要做,否则不会显示.
            drawableM.setBounds(0, 0, drawableF.getMinimumWidth(), drawableF.getMinimumHeight());
            view.setCompoundDrawables(drawableM, null, null, null);
        }
        // A zero or negative age leaves the text and the icon padding unchanged.
        if (age > 0) {
            view.setText("" + age);
            view.setCompoundDrawablePadding(15);//设置图片和text之间的间距
        }
    }
}
