/*
 * Pages through call history. loadFirstPage fetches with null params, and loadNextPage reuses the
 * last reply that CallHistoryCallback stored as the paging input.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;

import com.app.controller.api.ApiController;
import com.app.model.protocol.bean.CallHistoriesP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.CallHistoryView;

public class CallHistoryPresenter extends BasePresenter {
  CallHistoryView view;

  @Override
  public BaseView getBaseView() {
    return getView();
  }

  public CallHistoryPresenter(CallHistoryView parent) {
    super(parent);
    this.view = parent;
  }

  public CallHistoryView getView() {
    return view;
  }


  ApiController dataManager = ApiController.getInstance();
  CallHistoriesP lastResult;
  private Handler refreshHandler = new CallHistoryHandler(this);

  public void loadFirstPage() {
    loadPage(null);
  }

  /**
   * With lastResult at page 3 of 3, no request is made and the handler only ends the loading
   * state. At page 2 of 3, or before any reply has arrived, the next fetch is sent.
   */
  public void loadNextPage() {
    if (lastResult != null && lastResult.getCurrent_page() >= lastResult.getTotal_page()) {
      refreshHandler.sendEmptyMessage(0);
    } else {
      loadPage(lastResult);
    }
  }

  private void loadPage(CallHistoriesP params) {
    dataManager.fetchCallHistories(params, new CallHistoryCallback(CallHistoryPresenter.this));
  }
}
