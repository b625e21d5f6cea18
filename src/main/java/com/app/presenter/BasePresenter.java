/*
 * Presenter that keeps the view passed to its constructor and returns it from getView. The field
 * is private with no setter, so the view is fixed for the presenter's life.
 */
package com.app.presenter;

import com.app.result.BaseView;

/**
 * Presenter that is handed its view when it is made.
 */
public abstract class BasePresenter extends BasePresenter2 {
    private BaseView baseView;

    public BasePresenter(BaseView view) {
        this.baseView = view;
    }

    public BaseView getBaseView() {
        return baseView;
    }

    @Override
    public BaseView getView() {
        return getBaseView();
    }
}
