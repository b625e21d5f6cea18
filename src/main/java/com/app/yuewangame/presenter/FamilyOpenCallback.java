/*
 * Handles the family search started by SearchPresenter2.searchFamilies: on success it passes the
 * URL of the first returned union to the event handler's openWeex.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.SearchInfoP;

class FamilyOpenCallback extends DataCallback<SearchInfoP> {
    final SearchPresenter2 presenter;

    FamilyOpenCallback(SearchPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(SearchInfoP object) {
        onFamilySearchResult(object);
    }

    public void onFamilySearchResult(SearchInfoP result) {
        if (presenter.checkCallbackData(result, false)) {
            if (result != null && result.isErrorNone()) {
                // A missing or empty union list opens nothing, and the request still finishes
                // below.
                if (result.getUnions() != null && !result.getUnions().isEmpty()) {
                    presenter.getAppController().getEventHandler().openWeex(result.getUnions().get(0).getUrl());
                }
            } else {
                presenter.view.requestDataFail(result.getError_reason());
            }
            // Every accepted result ends with requestDataFinish, whether it succeeded or not.
            presenter.view.requestDataFinish();
            return;
        }
        presenter.view.requestDataFinish();
    }
}
