/*
 * Pages through a user's treasure box prize history by mobile number. history holds the last page
 * received by TreasureHistoryCallback and is passed back with each request as the paging state;
 * reloadHistory clears it to start over.
 */
package com.app.chatRoom.presenter;

import com.app.chatRoom.view.TreasurePrizeView;
import com.app.controller.ApiService;
import com.app.controller.api.ApiController;
import com.app.model.protocol.TreasureHistoryP;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;
import com.app.utils.TaskRunner;

public class TreasureHistoryPresenter extends BasePresenter2{

    private ApiService manager;
    private TreasurePrizeView view;

    @Override
    public BaseView getView() {
        return getPrizeView();
    }

    TreasureHistoryP history;

    public TreasureHistoryPresenter(TreasurePrizeView view) {
        manager = ApiController.getInstance();
        this.view = view;
    }

    public void reloadHistory(String mobile) {
        history = null;
        requestHistory(mobile);
    }


    public void loadMoreHistory(String mobile) {
        getPrizeView().startRequestData();
        // Page 3 of 3, for example, counts as the end: no request is sent and
        // RefreshFinishCallback ends the loading state after a 200 delay.
        if (history != null && history.getCurrent_page() >= history.getTotal_page()) {
            getPrizeView().showToast("已经没有咯~");
            //延迟后结束加载状态
            TaskRunner.runWithDelay(getPrizeView().getActivity(), 200, new RefreshFinishCallback(this));
        } else {
            requestHistory(mobile);
        }

    }

    private void requestHistory(String mobile) {
        // Sets the loading state for reloadHistory too, which does not set it itself.
        getPrizeView().startRequestData();
        manager.fetchTreasureHistory(mobile, history, new TreasureHistoryCallback(this));
    }

    public TreasurePrizeView getPrizeView() {
        return view;
    }
}
