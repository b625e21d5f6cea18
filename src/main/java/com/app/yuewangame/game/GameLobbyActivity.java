/*
 * Game lobby: a three-column grid of games with pull-to-refresh and manual load-more, a rotating
 * broadcast line and the user's diamond balance. GameListPresenter is created lazily in
 * getPresenter and reloaded on every onResume. Its results arrive in showGameHall, which updates
 * the balance bar and tells the adapter to reload, and requestDataFinish then ends both list
 * indicators. The broadcast tips from the UserForm parameter are also copied into broadcastList,
 * which getSelectedTags hands back to callers.
 */
package com.app.yuewangame.game;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.form.UserForm;
import com.app.model.protocol.GameHallP;
import com.app.presenter.BasePresenter2;
import com.app.utils.AutoPageTimer;
import com.app.utils.CommonUtils;
import com.app.views.AutoTextView;
import com.app.yuewangame.game.adapter.GamesRecyclerAdapter;
import com.app.yuewangame.game.presenter.GameListPresenter;
import com.app.yuewangame.game.view.GameHallSelectorView;
import com.app.yuewangame.widget.recycler.LFRecyclerView;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏大厅
 */

public class GameLobbyActivity extends YWBaseActivity implements View.OnClickListener, GameHallSelectorView {
    private LFRecyclerView gameRecycler;
    private GamesRecyclerAdapter gameAdapter;
    GameListPresenter presenter;
    private TextView countText;
    private View bottomLayout;
    AutoTextView broadcastText;
    private View broadcastLayout;
    private AutoPageTimer broadcastTimer;
    private View inputView;
    String payType = "diamond";
    /**
     * Starts empty and is filled once in initViews; getSelectedTags returns this same list.
     */
    private List<String> broadcastList = new ArrayList<>();

    @Override
    protected BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new GameListPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // The content view must be set before initViews runs, or its findViewById calls would find
        // nothing.
        setContentView(R.layout.activity_game_lobby);
        super.onCreateContent(savedInstanceState);
        initViews();
        initTitleAndActions();
    }

    private void initViews() {
        gameRecycler = (LFRecyclerView) findViewById(R.id.recy_game_lobby);
        countText = (TextView) findViewById(R.id.tv_count);
        bottomLayout = findViewById(R.id.ll_bottom);
        bottomLayout = findViewById(R.id.ll_bottom);
        broadcastText = (AutoTextView) findViewById(R.id.tv_broadcast);
        broadcastLayout = findViewById(R.id.ll_broadcast);
        inputView = findViewById(R.id.v_input);
        gameRecycler.setFocusable(false);
        gameRecycler.setFocusableInTouchMode(false);
        // Three columns, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        gameRecycler.setLayoutManager(manager);
        gameRecycler.setHasFixedSize(true);
        // Load-more and pull-to-refresh are both on, but automatic loading is off, so more items
        // load only when the user asks.
        gameRecycler.setLoadMoreEnabled(true);
        gameRecycler.setPullRefreshEnabled(true);
        gameRecycler.setAutoLoadEnabled(false);
        gameRecycler.hideHeaderTime();
        // The adapter receives the presenter field as it is at this moment.
        gameAdapter = new GamesRecyclerAdapter(this, presenter, this);
        gameRecycler.setAdapter(gameAdapter);

        UserForm payload = (UserForm) getParam();
        if (!CommonUtils.isNull(payload)) {
            List<String> tips = payload.broadcast;
            if (!CommonUtils.isListEmpty(tips)) {
                // Stops any running ticker before replacing it, so only one timer drives the text.
                if (!CommonUtils.isNull(broadcastTimer)) {
                    broadcastTimer.stopTimer();
                    broadcastTimer = null;
                }
                broadcastText.setText(tips.get(0));
                broadcastTimer = new AutoPageTimer(0, tips.size(), getActivity(), new LobbyItemSelectListener(this, tips));
                broadcastTimer.startTimer(0, 3000);
                broadcastText.requestFocus();
            } else {
                broadcastLayout.setVisibility(View.GONE);
            }
            // Tips are copied even when the list is empty; only a null list is skipped.
            if (!CommonUtils.isNull(tips)) {
                broadcastList.addAll(tips);
            }
        } else {
            broadcastLayout.setVisibility(View.GONE);
        }
    }

    private void initTitleAndActions() {
        setTitle("选择游戏");
        setLeftPic(R.drawable.icon_back_black, new LobbyBackClickListener(this));
        setRightPic(R.drawable.img_diamond_game_details, new BillsClickListener(this));
        findViewById(R.id.iv_prompt).setOnClickListener(new HistoriesClickListener(this));
        gameRecycler.setRefreshListener(new LobbyRefreshListener(this));
    }

    @Override
    public void showGameHall(GameHallP gameHall) {
        // With no user_account, the whole bottom balance bar is hidden; otherwise the diamond
        // count is shown and the input view opens recharge for this hall.
        if (!CommonUtils.isNull(gameHall.getUser_account())) {
            countText.setText(String.valueOf(gameHall.getUser_account().getDiamond()));
            inputView.setOnClickListener(new RechargeClickListener(this, gameHall));
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        gameAdapter.reloadGames();
    }

    @Override
    public List<String> getSelectedTags() {
        return broadcastList;
    }

    @Override
    public void requestDataFinish() {
        // One callback ends both the refresh and the load-more indicators, since either action may
        // have triggered the request.
        super.requestDataFinish();
        gameRecycler.finishLoadMore();
        gameRecycler.refreshComplete(true);
    }

    @Override
    public void onResume() {
        broadcastText.requestFocus();
        presenter.reload();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops the ticker so it stops updating the text after destroy.
        if (!CommonUtils.isNull(broadcastTimer)) {
            broadcastTimer.stopTimer();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
