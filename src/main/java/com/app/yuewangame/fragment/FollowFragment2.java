/*
 * Shows two grids of rooms, followed and recommended, inside one pull-to-refresh scroll view, and
 * turns adapter callbacks into presenter calls. FollowRoomsPresenter drives it: the first refresh
 * starts in initWidgets, pull gestures go through FollowRoomsRefreshListener, and results come
 * back through showRoomList. There a refresh builds new adapters, while a later page is appended
 * to the existing ones. Follow button taps go to followRoom or unfollowRoom, showRoomItem repaints
 * a button with a new state, and tapping a room avatar enters the room through Navigator.
 */
package com.app.yuewangame.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.activity.CoreActivity;
import com.app.base.CommonFragment;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.RoomListB;
import com.app.presenter.BasePresenter2;
import com.app.utils.CommonUtils;
import com.app.utils.Navigator;
import com.app.widget.NoScrollGridView;
import com.app.yuewangame.callback.RoomListView;
import com.app.yuewangame.presenter.FollowRoomsPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.kakazhibo.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowFragment2 extends CommonFragment implements
        RoomListView,
        RoomListAdapter.FollowButtonListener,
        RoomListAdapter.RoomClickListener {
    /**
     * Source type handed to Navigator.enterRoom when a room is opened from this screen.
     */
    public static final String TYPE_FOLLOW = "follow";
    private PullToRefreshScrollView refreshScrollView;
    private NoScrollGridView followedGridView;
    private NoScrollGridView recommendGridView;
    private View noFollowPrompt;
    private TextView recommendTitle;

    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_follow;
    }

    @Override
    public void initEvents() {
        refreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.psv_refresh);
        followedGridView = (NoScrollGridView) rootView.findViewById(R.id.gv_view_followed);
        recommendGridView = (NoScrollGridView) rootView.findViewById(R.id.gv_view_recommend);
        noFollowPrompt = rootView.findViewById(R.id.v_no_follow_prompt);
        // BOTH enables pull-down and pull-up, which FollowRoomsRefreshListener maps to refresh and
        // load more.
        refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        recommendTitle = (TextView) rootView.findViewById(R.id.tv_recommend_title);
    }

    @Override
    public void initView() {
        refreshScrollView.setOnRefreshListener(new FollowRoomsRefreshListener(this));
    }

    private FollowRoomsPresenter presenter;
    private List<RoomListB> followedRooms;
    private List<RoomListB> recommendRooms;
    private RoomListAdapter followedAdapter;
    private RoomListAdapter recommendAdapter;


    /**
     * Lazily creates the presenter on first use; createPresenter, initWidgets and the click
     * handlers all reach the same instance through here.
     */
    protected FollowRoomsPresenter getPresenter() {
        if (CommonUtils.isNull(presenter)) {
            presenter = new FollowRoomsPresenter(this);
        }
        return presenter;
    }

    @Override
    public void showRoomList(List<RoomListB> mList, List<RoomListB> rList, boolean refresh) {
        if (CommonUtils.isNull(getContext())) {
            return;
        }
        // A refresh replaces the grids' adapters; otherwise the page is appended to whichever
        // adapters already exist, and an adapter that was never created receives nothing.
        if (refresh) {
            clearRoomLists();
            // With no followed rooms the followed grid is hidden and a prompt is shown in its
            // place; the recommended grid is handled the same way in both branches.
            if (CommonUtils.isListEmpty(mList)) { //没有关注内容显示为推荐
                followedGridView.setVisibility(View.GONE);
                noFollowPrompt.setVisibility(View.VISIBLE);
                showRecommend(rList);
            } else {
                followedGridView.setVisibility(View.VISIBLE);
                noFollowPrompt.setVisibility(View.GONE);
                showFollowedAdapter(mList);
                showRecommend(rList);
            }
        } else {
            if (followedAdapter != null) {
                followedAdapter.addRooms(mList);
            }
            if (recommendAdapter != null) {
                recommendAdapter.addRooms(rList);
            }
        }
    }

    /**
     * Hides the recommend title and grid together when the list is null or empty; otherwise shows
     * both and builds a new adapter for the list.
     */
    private void showRecommend(List<RoomListB> rList) {
        if (CommonUtils.isListEmpty(rList)) {
            recommendTitle.setVisibility(View.GONE);
            recommendGridView.setVisibility(View.GONE);
        } else {
            recommendTitle.setVisibility(View.VISIBLE);
            recommendGridView.setVisibility(View.VISIBLE);
            showRecommendAdapter(rList);
        }
    }

    /**
     * Leaves both fields as empty lists: a null or empty list is replaced by a new one, and a
     * non-empty one is cleared in place.
     */
    private void clearRoomLists() {
        if (CommonUtils.isListEmpty(followedRooms)) {
            followedRooms = new ArrayList<>();
        } else {
            followedRooms.clear();
        }

        if (CommonUtils.isListEmpty(recommendRooms)) {
            recommendRooms = new ArrayList<>();
        } else {
            recommendRooms.clear();
        }
    }

    /**
     * Built with showActions false, so followed cells hide the follow button.
     */
    private void showFollowedAdapter(List<RoomListB> mList) {
        followedAdapter = new RoomListAdapter(getContext(), false, mList, this, this);
        followedGridView.setAdapter(followedAdapter);
    }

    private void showRecommendAdapter(List<RoomListB> rList) {
        // true shows a follow button on every recommended cell, wired back to onFollowClick.
        recommendAdapter = new RoomListAdapter(getContext(), true, rList, this, this);
        recommendGridView.setAdapter(recommendAdapter);
    }

    @Override
    public void startRequestData() {
        showProgressDialog(getString(R.string.txt_progress));
    }

    @Override
    public void requestDataFail(String message) {
        dismissProgressDialog();
        showToast(message);
    }

    @Override
    public void requestDataFinish() {
        // Besides closing the dialog, ends the pull-to-refresh animation started by either
        // gesture.
        dismissProgressDialog();
        refreshScrollView.onRefreshComplete();
    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);

        // Loads the first page as soon as the widgets exist.
        getPresenter().refreshFollow();
    }

    @Override
    public void onRoomsEmpty() {
        showToast("没有更多了哦!");
    }

    @Override
    public void showRoomItem(View view, RoomListB room, boolean isFollow) {
        // Stores the new state on the room, which onFollowClick reads to choose between follow and
        // unfollow on the next tap.
        room.setIs_follow(isFollow);
        if (isFollow) {
            view.setBackgroundResource(R.drawable.img_follow_add);
        } else {
            view.setBackgroundResource(R.drawable.img_follow_add_normal);
        }
    }

    @Override
    public void showRoomListError(int roomId, int code, String channel) {
        // Records an analytics event tagged with the room-list source, then opens the chat room
        // with a form holding the room id, the channel and the current activity's class.
        Map<String, String> umengParam = new HashMap<String, String>();
        umengParam.put("src", "房间列表");
        MobclickAgent.onEvent(getContext(), "10007", umengParam);
        UserForm form = new UserForm();
        form.room_id = roomId;
        form.channel_name = channel;
        form.aClass = (Class<? extends Activity>) RuntimeData.getInstance().getCurrentActivity().getClass();
        ControllerHub2.getEventDispatcher().gotoChatRoom((CoreActivity) getActivity(), form);
    }

    @Override
    public void onFollowClick(int position, RoomListB room, View roomView) {
        // The presenter gets the same ll_follow_btn view that the adapter paints in bindView.
        View btn = roomView.findViewById(R.id.ll_follow_btn);
        if (!room.isIs_follow()) {
            getPresenter().followRoom(btn, room);
        } else {
            getPresenter().unfollowRoom(btn, room);
        }
    }

    @Override
    public void onRoomClick(RoomListB room) {
        Navigator.getInstance().enterRoom(this, TYPE_FOLLOW, room, true);
    }
}
