/*
 * A BasePresenter over a PageView that adds nothing beyond handing the view to its superclass.
 */
package com.app.yuewangame.presenter;

import com.app.presenter.BasePresenter;
import com.app.result.PageView;

public class SearchBasePresenter extends BasePresenter {
    public SearchBasePresenter(PageView iRequestView) {
        super(iRequestView);
    }
}
