/*
 * Shows a static recommend-friend screen with a transparent status bar and a back arrow. The
 * arrow's click returns to onClick, which closes the activity. The presenter is created lazily by
 * getPresenter, and the only call made on it is doNothing. showLoading does nothing.
 */
package com.app.yuewangame;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YWBaseActivity;
import com.app.presenter.BasePresenter2;
import com.app.yuewangame.callback.LoadingView;
import com.app.yuewangame.presenter.NoopPresenter;
import com.kakazhibo.main.R;

public class RecommendFriendActivity extends YWBaseActivity implements View.OnClickListener, LoadingView {

    private NoopPresenter presenter = null;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setTransparentStatusbar();
        setContentView(R.layout.activity_recommendfriend);
        super.onCreateContent(savedInstanceState);
    }

    @Override public void showLoading() { }

    @Override
    protected void addViewAction() {
        super.addViewAction();
        showLeftBack(this);
        // The presenter field is null until getPresenter has run at least once, so this call
        // depends on getPresenter being called before addViewAction.
        presenter.doNothing();
    }

    @Override
    protected BasePresenter2 getPresenter() {
        if (presenter == null)
            presenter = new NoopPresenter(this);
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.app.hx.R.id.view_top_left:
                finish();
                break;
            default:
                break;
        }
    }
}
