/*
 * Lists the rooms of one category in a pull-to-refresh grid that refreshes from the top and loads
 * more from the bottom. start packs a category label into a nested Bundle, and initRoomType turns
 * it into the title and an API type, then requests the first page. HotRoomPresenter reports back
 * through the RoomPageView callbacks: startRequestData shows progress, showRoomList replaces or
 * extends the adapter, and requestDataFinish hides progress and ends the pull gesture. Tapping a
 * room enters it through Navigator, and showError logs an event and opens a chat room through
 * ControllerHub2.
 */
package com.app.yuewangame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.app.activity.CoreActivity;
import com.app.base.CommonActivity;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.RoomListB;
import com.app.presenter.BasePresenter2;
import com.app.utils.CommonUtils;
import com.app.utils.Navigator;
import com.app.yuewangame.adapter.RoomListAdapter;
import com.app.yuewangame.callback.RoomPageView;
import com.app.yuewangame.presenter.HotRoomPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.kakazhibo.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：更多房间信息展示页面
 */
public class MoreRoomsActivity extends CommonActivity implements RoomListAdapter.OnRoomClickListener, RoomPageView, PullToRefreshBase.OnRefreshListener2 {
    /**
     * The type string is nested in a Bundle extra under KEY_BUNDLE_MORE_TEMP_TYPE. start and
     * initRoomType must use this same pair of keys.
     */
    private static final String KEY_MORE_TEMP_TYPE = "more_temp_type";
    private static final String KEY_BUNDLE_MORE_TEMP_TYPE = "bundle_more_temp_type";

    private HotRoomPresenter presenter;
    private RoomListAdapter roomAdapter;
    private PullToRefreshGridView roomGrid;
    /**
     * Holds the API type after initRoomType, or the raw label when the label is not one of the
     * three mapped ones.
     */
    private String roomType;

    @Override
    protected BasePresenter2 getPresenter() {
        return getRoomPresenter();
    }

    protected HotRoomPresenter getRoomPresenter() {
        // Created once and then reused, so getPresenter, refreshes and load-more requests share
        // one presenter.
        if (CommonUtils.isNull(presenter)) {
            presenter = new HotRoomPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void setLeftPic(int resid, View.OnClickListener onClickListener) {
        super.setLeftPic(resid, onClickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_temp;
    }

    @Override
    public void initEvents() {
        initRoomType();
        roomGrid = (PullToRefreshGridView) findViewById(R.id.gv_view_more);
        roomGrid.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void initView() {
        roomGrid.setOnRefreshListener(this);
    }

    /**
     * Requires the bundle extra with a non-null type string, as start supplies it.
     */
    private void initRoomType() {
        Bundle bundle = getIntent().getBundleExtra(KEY_BUNDLE_MORE_TEMP_TYPE);
        // The builder first holds the raw label, then gets "房间" appended for the title. Example:
        // "新秀" gives the title "新秀房间" and roomType "star". An empty label gives the title "房间" but
        // roomType "热门", which then maps to "hot". An unmapped label such as "游戏" gives "游戏房间" and
        // is sent unchanged.
        StringBuilder sb = new StringBuilder(bundle.getString(KEY_MORE_TEMP_TYPE));
        roomType = CommonUtils.isEmptyString(sb.toString()) ? "热门" : sb.toString();
        TextView centerTextview = (TextView) findViewById(com.app.hx.R.id.txt_top_center);
        centerTextview.setText(sb.append("房间").toString());
        switch (roomType) {
            case "热门":
                roomType = "hot";
                break;
            case "新秀":
                roomType = "star";
                break;
            case "感兴趣的":
                roomType = "recommend";
                break;
        }
        getRoomPresenter().refreshRooms(roomType);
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
        // A null context returns early, so nothing touches the views.
        if (CommonUtils.isNull(getContext())) {
            return;
        }
        hideProgress();
        roomGrid.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getRoomPresenter().refreshRooms(roomType);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        getRoomPresenter().loadMoreRooms(roomType);
    }

    @Override
    public void showRoomList(List<RoomListB> mRoom, boolean isRefresh) {
        if (CommonUtils.isNull(getContext())) {
            return;
        }
        // A refresh builds a new adapter around the list. Load-more appends to the existing one,
        // so it depends on an earlier refresh having created it.
        if (isRefresh) {
            roomAdapter = new RoomListAdapter(getContext(), mRoom, this);
            roomGrid.setAdapter(roomAdapter);
        } else {
            roomAdapter.addRooms(mRoom);
        }
    }

    @Override
    public void onLoadFinished() {
        showToast("没有更多了哦!");
    }

    @Override
    public void showError(int room_id, int live_mode, String live_uid) {
        Map<String, String> map = new HashMap<>();
        map.put("src", "房间列表");
        MobclickAgent.onEvent(getContext(), "10007", map);
        UserForm form = new UserForm();
        form.room_id = room_id;
        form.channel_name = live_uid;
        // Records the current activity's class from RuntimeData as aClass before opening the chat
        // room.
        form.aClass = (Class<? extends Activity>) RuntimeData.getInstance().getCurrentActivity().getClass();
        ControllerHub2.getEventDispatcher().gotoChatRoom((CoreActivity) getActivity(), form);
    }

    public static void start(@NonNull Context context, String type) {
        // The type goes inside an inner Bundle under the same key pair that initRoomType reads.
        Intent intent = new Intent(context, MoreRoomsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MORE_TEMP_TYPE, type);
        intent.putExtra(KEY_BUNDLE_MORE_TEMP_TYPE, bundle);
        context.startActivity(intent);
    }

    @Override
    public void onClick(RoomListB room) {
        // The "recommend" category is passed to Navigator as "interest"; every other category
        // passes its API type.
        if (CommonUtils.isEqual(roomType, "recommend")) {
            Navigator.getInstance().enterRoom(this, "interest", room, true);
        } else {
            Navigator.getInstance().enterRoom(this, roomType, room, true);
        }
    }
}
