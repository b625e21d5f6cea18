/*
 * Loads a page of recommended users into a pull-to-refresh grid, with every user pre-selected. The
 * user can toggle each user's selection and then submit the selection or skip. onAfterCreate asks
 * the presenter for the first page. The presenter answers through the RecommendFriendsView
 * callbacks: showFriends on data, requestDataFinish or requestDataFail when a request ends, and
 * showMessage after a save. An empty result, a successful save or hideEmpty all send the user to
 * HomeActivity and close this screen. The selection list is shared between showFriends,
 * onItemClick and the save request.
 */
package com.app.yuewangame;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base.CommonActivity;
import com.app.model.protocol.RecommendFriendsP;
import com.app.model.protocol.bean.RecommendFriendsB;
import com.app.presenter.BasePresenter2;
import com.app.utils.CommonUtils;
import com.app.yuewangame.adapter.RecommendFriendsAdapter;
import com.app.yuewangame.callback.RecommendFriendsView;
import com.app.yuewangame.presenter.RecommendFriendsPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendFriendsActivity extends CommonActivity implements View.OnClickListener, RecommendFriendsAdapter.OnItemClickListener, RecommendFriendsView {

    private RecommendFriendsPresenter presenter;
    public static final String EMPTY_TEXT = "";
    public static final String RECOMMEND_KEY = "recommend";
    /**
     * Key under which showMessage stores the ids string returned by a successful save.
     */
    public static final String ID_KEY = "ids";
    private RecommendFriendsAdapter adapter;
    private TextView tvJump;
    private View vAddBack;
    private PullToRefreshGridView gridView;
    private List<RecommendFriendsB> users;
    /**
     * Users that will be sent by saveRecommend. An empty list disables the add button.
     */
    private List<RecommendFriendsB> selectedUsers;
    private String selfIntroduce;

    @Override
    protected BasePresenter2 getPresenter() {
        return getRecommendPresenter();
    }

    protected RecommendFriendsPresenter getRecommendPresenter() {
        if (CommonUtils.isNull(presenter)) {
            presenter = new RecommendFriendsPresenter(this);
        }
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_friends;
    }

    @Override
    public void initEvents() {
        tvJump = (TextView) findViewById(R.id.tv_jump);
        vAddBack = findViewById(R.id.v_add_back);
        gridView = (PullToRefreshGridView) findViewById(R.id.gv_view_recommend_details);
        // BOTH lets the grid fire pull-down refreshes and pull-up loads. The listener set in
        // initView reports both.
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        // Both lists start empty so showFriends and onItemClick can use them before the first
        // response arrives.
        users = new ArrayList<RecommendFriendsB>();
        selectedUsers = new ArrayList<>();
    }

    @Override
    public void initView() {
        tvJump.setOnClickListener(this);
        vAddBack.setOnClickListener(this);
        gridView.setOnRefreshListener(new RecommendPullListener(this));
    }

    public void enableAddButton() {
        // The button view is looked up in initEvents, so a call made before that returns without
        // touching the UI.
        if (CommonUtils.isNull(vAddBack)){
            return;
        }
        vAddBack.setClickable(true);
        vAddBack.setEnabled(true);
        vAddBack.setBackgroundResource(R.drawable.activity_selecttag_begin_enable_selector);
    }

    public void disableAddButton() {
        if (CommonUtils.isNull(vAddBack)){
            return;
        }
        vAddBack.setClickable(false);
        vAddBack.setEnabled(false);
        vAddBack.setBackgroundResource(R.drawable.bg_add_recommed_normal);
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // The first page is requested only after the base class has created the views and
        // listeners.
        getRecommendPresenter().refreshRecommend();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jump:
                // Skip: the presenter is asked to register without sending a selection.
                getRecommendPresenter().registerRecommend();
                break;
            case R.id.v_add_back:
                // The progress dialog is shown before the save request and is hidden by
                // requestDataFinish or requestDataFail.
                startRequestData();
                getRecommendPresenter().saveRecommend(selectedUsers);
                break;
        }
    }

    @Override
    public void startRequestData() {
        showProgress(getString(R.string.txt_progress));
    }

    @Override
    public void requestDataFail(String error) {
        hideProgress();
        showToast(error);
    }

    @Override
    public void requestDataFinish() {
        hideProgress();
        // Ends the grid's pull indicator as well, so each finished refresh or load-more request
        // resets the header or footer.
        gridView.onRefreshComplete();
    }

    @Override
    public void showFriends(RecommendFriendsP friends, boolean isRefresh) {
        // Any response with no users leaves the screen, whether it is a refresh or a later page.
        if (CommonUtils.isListEmpty(friends.getUsers())) {
            goTo(HomeActivity.class);
            finish();
        } else {
            selfIntroduce = friends.getSelf_introduce();
            if (isRefresh) {
                // A refresh replaces the list and rebuilds the adapter, dropping earlier pages and
                // any deselections the user made.
                users = friends.getUsers();
                selectedUsers.clear();
                // The selection holds the same objects as the grid, so contains and remove in
                // onItemClick match these items.
                selectedUsers.addAll(users);
                enableAddButton();
                adapter = new RecommendFriendsAdapter(getContext(), friends.getUsers(), this);
                gridView.setAdapter(adapter);
            } else {
                // A later page that arrives before any adapter exists is dropped.
                if (!CommonUtils.isNull(adapter)) {
                    // Items from later pages go into the grid and users (the adapter's list) but are
                    // not added to the selection.
                    enableAddButton();
                    adapter.addFriends(friends.getUsers());
                }
            }
        }
    }

    @Override
    public void showMessage(String ids) {
        showToast("添加成功!");
        goTo(HomeActivity.class);
        // The ids are persisted through the presenter's app controller before the activity
        // finishes.
        presenter.getAppController().saveValue(ID_KEY, ids);
        finish();
    }

    @Override
    public void showEmpty() {
        showToast("没有更多了哦!");
    }

    @Override
    public void hideEmpty() {
        goTo(HomeActivity.class);
        finish();
    }

    @Override
    public void onItemClick(ImageView image, int position, RecommendFriendsB item) {
        // A click toggles the item. Its check image, its checked flag and its membership in the
        // selection all change together.
        if (selectedUsers.contains(item)) {
            image.setImageResource(R.drawable.img_recommend_friend_uncheck);
            item.setChecked(false);
            selectedUsers.remove(item);
            if (CommonUtils.isListEmpty(selectedUsers)) {
                disableAddButton();
            } else {
                enableAddButton();
            }
        } else {
            image.setImageResource(R.drawable.img_recommend_friend_checked);
            item.setChecked(true);
            selectedUsers.add(item);
            // After an add the list holds at least one item, so this path always ends with the
            // button enabled.
            if (CommonUtils.isListEmpty(selectedUsers)) {
                disableAddButton();
            } else {
                enableAddButton();
            }
        }
    }
}
