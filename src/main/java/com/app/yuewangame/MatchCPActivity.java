/*
 * Shows candidate CP partners as cards in a CardView and passes card events to MatchCardPresenter.
 * The presenter is bound to the card view in initViews before the first page loads, and a loaded
 * list replaces the adapter's data. A reported match opens MatchSuccessActivity. A result with
 * RESULT_OK and the refresh extra set to true reloads the first page. The presenter is started on
 * each resume and destroyed with the screen.
 */
package com.app.yuewangame;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.activity.YWBaseActivity;
import com.app.model.MatchCpP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter2;
import com.app.utils.CommonUtils;
import com.app.yuewangame.matchCP.CardView;
import com.app.yuewangame.matchCP.MatchCardAdapter;
import com.app.yuewangame.matchCP.MatchCardPresenter;
import com.app.yuewangame.matchCP.MatchCpView;
import com.kakazhibo.main.R;

import java.util.List;

/**
 * 匹配CP
 */
public class MatchCPActivity extends YWBaseActivity implements MatchCpView {
    /**
     * Boolean extra key read in onActivityResult; when true, the match list reloads from the first
     * page.
     */
    public static final String REFRESH_EXTRA = "refresh";
    private CardView cardView;
    private com.app.yuewangame.matchCP.MatchCardPresenter presenter;
    private MatchCardAdapter adapter;


    @Override
    public BasePresenter2 getPresenter() {
        return getMatchCPPresenter();
    }

    public com.app.yuewangame.matchCP.MatchCardPresenter getMatchCPPresenter() {
        // Created once on first call; the later calls to presenter in this class use the field
        // directly.
        if (presenter == null) {
            presenter = new com.app.yuewangame.matchCP.MatchCardPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_matchcp);
        super.onCreateContent(savedInstanceState);
        initViews();
        // initViews has bound the card view and built the adapter by now, so the loaded list has
        // somewhere to go.
        presenter.loadFirstPage();
    }

    private void initViews() {
        setTitle("CP匹配");
        setLeftPic(com.app.hx.R.drawable.icon_back_finish, new MatchCpFinishClickListener(this));
        setRightPic(R.drawable.img_match_setting,new MatchCpSettingOpener(this));
        cardView = (CardView) findViewById(R.id.card_view);
        cardView.setListener(this);
        // The card spacing of 19 dp is converted to pixels for this device.
        cardView.setSpacing(CommonUtils.dpToPx(this, 19.0F));
        presenter.bindCardView(cardView);
        // The adapter is built after bindCardView and shares the same card view and presenter.
        adapter = new MatchCardAdapter(this, cardView, presenter);
    }


    @Override
    public void onMatchListLoaded(List<UserSimpleB> userList) {
        // Each load replaces the cards rather than appending, and setAdapter is called again so
        // the view rebuilds from the new data.
        if (adapter.getData().size()>0){
            adapter.getData().clear();
        }
        adapter.getData().addAll(userList);
        cardView.setAdapter(adapter);
    }


    @Override
    public MatchCardAdapter getAdapter() {
        // Returns null until initViews has created the adapter.
        return adapter != null ? adapter : null;
    }

    @Override
    public void onMatchSuccess(MatchCpP matchCpP) {
        goTo(MatchSuccessActivity.class, matchCpP);
    }

    @Override
    public void requestDataFail(String message) {
        if (!TextUtils.isEmpty(message))
            showToast(message);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results and null data; a missing extra counts as false, so the list is
        // not reloaded.
        if (data!=null&&resultCode==RESULT_OK){
            boolean refresh=data.getBooleanExtra(REFRESH_EXTRA,false);
            if (refresh){
                presenter.loadFirstPage();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against the presenter not having been created yet when onResume runs.
        if (presenter != null)
            presenter.onStart();
    }
}
