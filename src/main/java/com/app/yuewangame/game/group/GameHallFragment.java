/*
 * Game hall screen. initEvents finds the views and starts the first refresh, and initView then
 * wires the click and refresh listeners to those views, so initView must run after initEvents. The
 * presenter delivers each result to showGameHall. That method fills the top scene card, creates or
 * refills the game grid's adapter, and restarts the rotating broadcast timer. broadcastList holds
 * the latest broadcasts for GamesAdapter clicks, through getTagNames, and for the lobby form.
 */
package com.app.yuewangame.game.group;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.app.base.CommonFragment;
import com.app.form.UserForm;
import com.app.model.GameScenesB;
import com.app.model.protocol.GameHallP;
import com.app.presenter.BasePresenter2;
import com.app.utils.AutoPageTimer;
import com.app.utils.CommonUtils;
import com.app.views.AutoTextView;
import com.app.widget.NoScrollGridView;
import com.app.yuewangame.game.GameLobbyActivity;
import com.app.yuewangame.game.adapter.GamesAdapter;
import com.app.yuewangame.game.presenter.GameHallPresenter;
import com.app.yuewangame.game.view.GameHallView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

public class GameHallFragment
        extends CommonFragment implements View.OnClickListener, GameHallView {
    /**
     * Package-private so RefreshListener can end the refresh gesture.
     */
    PullToRefreshScrollView refreshView;
    private NoScrollGridView gameGrid;
    private GamesAdapter gamesAdapter;
    private GameHallPresenter presenter;
    private View diamondTopView;
    private View smallRandomView;
    private View randomPkView;
    private TextView diamondTitle, promptText;
    /**
     * Package-private so BroadcastListener can set the rotating text.
     */
    AutoTextView broadcastView;
    private View broadcastContainer;
    private AutoPageTimer broadcastTimer;
    /**
     * Own list filled from each result, shared by reference through getTagNames.
     */
    private List<String> broadcastList = new ArrayList<>();

    public GameHallFragment() {

    }

    @Override
    protected BasePresenter2 createPresenter() {
        // Uses the lazy getter so the base class and this fragment share one presenter.
        return getPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game;
    }

    @Override
    public void initEvents() {
        diamondTopView = rootView.findViewById(R.id.rl_diamond_top);
        smallRandomView = rootView.findViewById(R.id.rl_game_small_random);
        randomPkView = rootView.findViewById(R.id.rl_game_random_pk);

        refreshView = (PullToRefreshScrollView) rootView.findViewById(R.id.sv_refresh);
        // Only pull-down refreshes; RefreshListener's pull-up handler just closes the indicator.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);


        gameGrid = (NoScrollGridView) rootView.findViewById(R.id.gv_game_lobby);
        // Keeps the grid from taking focus; together with focusing the refresh view and scrolling
        // to 0,0 below, this keeps the page at its top.
        gameGrid.setFocusable(false);

        diamondTitle = (TextView) rootView.findViewById(R.id.tv_diamond_title);
        promptText = (TextView) rootView.findViewById(com.app.hx.R.id.tv_prompt);
        broadcastView = (AutoTextView) rootView.findViewById(R.id.tv_broadcast);

        broadcastContainer = rootView.findViewById(R.id.ll_broadcast);
        GridLayoutManager gm = new GridLayoutManager(getActivity(), 3);
        gm.setOrientation(GridLayoutManager.VERTICAL);
        // First load; its result arrives in showGameHall.
        getPresenter().refresh(true);
        refreshView.setFocusable(true);
        refreshView.setFocusableInTouchMode(true);
        refreshView.requestFocus();
        refreshView.scrollTo(0, 0);
    }

    @Override
    public void initView() {
        refreshView.setOnRefreshListener(new RefreshListener(this));
        diamondTopView.setOnClickListener(this);
        smallRandomView.setOnClickListener(this);
        randomPkView.setOnClickListener(this);
    }

    protected GameHallPresenter getPresenter() {
        // Created on first use, so createPresenter and RefreshListener get the same instance.
        if (presenter == null) {
            presenter = new GameHallPresenter(this);
        }
        return presenter;
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Closes the pull-to-refresh indicator after the base class handles the finished request.
        refreshView.onRefreshComplete();
    }

    @Override
    public void showGameHall(GameHallP param) {
        // A null or empty scene list hides the diamond card. Otherwise only the first scene fills
        // its title and prompt.
        if (CommonUtils.isNull(param.getScenes()) || CommonUtils.isListEmpty(param.getScenes())) {
            diamondTopView.setVisibility(View.GONE);
        } else {
            GameScenesB content = (GameScenesB) param.getScenes().get(0);
            diamondTitle.setText(content.getName());
            promptText.setText(content.getDesc());
            diamondTopView.setVisibility(View.VISIBLE);
        }
        // The adapter is built from the first result's list. Later results are copied into that
        // same list by updateGames.
        if (CommonUtils.isNull(gamesAdapter)) {
            gamesAdapter = new GamesAdapter(getContext(), param.getGames(), this, getPresenter());
            gameGrid.setAdapter(gamesAdapter);
        } else {
            gamesAdapter.updateGames(param.getGames());
        }
        if (!CommonUtils.isListEmpty(param.getBroadcasts())) {
            // Stops and drops any previous timer so only one timer rotates the text.
            if (!CommonUtils.isNull(broadcastTimer)) {
                broadcastTimer.stopTimer();
                broadcastTimer = null;
            }
            // Refilled before the timer starts so taps on the grid and the diamond card see the
            // new entries.
            broadcastList.clear();
            broadcastList.addAll(param.getBroadcasts());
            // Shows the first entry at once, before the timer's first page change.
            broadcastView.setText((CharSequence) param.getBroadcasts().get(0));
            // Rotates the broadcast text every 3 seconds
            broadcastTimer = new AutoPageTimer(0, param.getBroadcasts().size(), getActivity(), new BroadcastListener(this, param));
            broadcastTimer.startTimer(0L, 3000L);
            broadcastView.requestFocus();
        } else {
            // Nothing in this method makes the container visible again, and the earlier timer and
            // broadcastList are left unchanged.
            broadcastContainer.setVisibility(View.GONE);
        }
    }


    @Override
    public List<String> getTagNames() {
        // Returns the live list, so later refreshes show through to callers holding it.
        return broadcastList;
    }

    @Override
    public void onResume() {
        // Gives the broadcast view focus again each time the fragment resumes.
        broadcastView.requestFocus();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops the rotation so the timer stops updating the view once the fragment is destroyed.
        if (!CommonUtils.isNull(broadcastTimer)) {
            broadcastTimer.stopTimer();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The diamond card opens the lobby with the current broadcasts. The two random entries run
        // their opener through CommonUtils.showDialogOrRun with a null second argument.
        switch (v.getId()) {
            case R.id.rl_diamond_top:
                UserForm form = new UserForm();
                form.broadcast.addAll(broadcastList);
                navigateTo(GameLobbyActivity.class, form);
                break;
            case R.id.rl_game_small_random:
                CommonUtils.showDialogOrRun(getContext(), null, new RandomGameOpener(this));
                break;
            case R.id.rl_game_random_pk:
                CommonUtils.showDialogOrRun(getContext(), null, new MatchGameOpener(this));
                break;
        }
    }
}
