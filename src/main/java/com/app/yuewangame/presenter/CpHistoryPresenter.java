/*
 * Pages Cp history into a CpHistoryView. A refresh requests from scratch with a null cursor, while
 * load-more passes the last stored page, histories, which CpHistoryCallback replaces on success.
 * When the stored page is already the last one, the presenter messages CpHistoryHandler instead of
 * making a request.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.app.controller.api.ApiController;
import com.app.model.protocol.CpHistoriesP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.CpHistoryView;

public class CpHistoryPresenter extends BasePresenter {

	public CpHistoryPresenter(CpHistoryView view) {
		super(view);
		this.view = view;
		dataManager = ApiController.getInstance();
	}
	CpHistoryView view;
	/**
	 * A Handler built with no looper argument uses the looper of the thread that constructs the
	 * presenter, so handleMessage runs there.
	 */
	private Handler handler = new CpHistoryHandler(this);
	private ApiController dataManager;
	CpHistoriesP histories;
	public void loadCpHistories(CpHistoriesP histories){
		dataManager.fetchCpHistories(histories, new CpHistoryCallback(this));
	}
	
	public String getNickname(){
		String nickname = ApiController.getInstance().getUserDetail().getNickname();
		return TextUtils.isEmpty(nickname)?"":nickname;
	}

	@Override
	public BaseView getBaseView() {
		return view;
	}

    public void refreshCpHistories() {
    	loadCpHistories(null);
    }

    public void loadMoreCpHistories() {
    	// With current_page 3 and total_page 3 the handler is messaged. With histories still null,
    	// because nothing has loaded yet, the request goes ahead.
    	if(histories != null && histories.getCurrent_page() >= histories.getTotal_page()){
    		handler.sendEmptyMessage(0);
    	}else
    		loadCpHistories(histories);
    }
    
}
