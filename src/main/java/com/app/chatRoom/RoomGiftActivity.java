/*
 * Shows a room's gift records in an XRecyclerView with pull-to-refresh and load-more, with a
 * loading GIF overlay until the first response arrives. The presenter is created lazily by
 * getGiftPresenter. initViews reads the giftPresenter field directly, so it needs the presenter to
 * exist already. Pull and load-more gestures go to the presenter's refresh and loadMore. Success,
 * finish and failure callbacks each end both indicators and remove the overlay.
 */
package com.app.chatRoom;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.activity.YWBaseActivity;
import com.app.chatRoom.adapter.GiftAdapter;
import com.app.chatRoom.presenter.GiftRecordPresenter;
import com.app.chatRoom.view.GiftRecordView;
import com.app.chatroomwidget.R;
import com.app.form.UserForm;
import com.app.model.protocol.GiftRecordP;
import com.app.model.protocol.bean.GiftNotifyB;
import com.app.presenter.BasePresenter2;
import com.app.utils.ImageUtils2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class RoomGiftActivity extends YWBaseActivity implements GiftRecordView, XRecyclerView.LoadingListener {

    private XRecyclerView recyclerView;
    private GiftAdapter giftAdapter;
    /**
     * The same list instance is handed to GiftAdapter.
     */
    private List<GiftNotifyB> giftList = new ArrayList<GiftNotifyB>();
    private GiftRecordPresenter giftPresenter = null;

    private RelativeLayout loadingLayout;
    private GifImageView loadingGifView;

    @Override
    public BasePresenter2 getPresenter() {
        return getGiftPresenter();
    }

    public GiftRecordPresenter getGiftPresenter() {
        if (giftPresenter == null) {
            giftPresenter = new GiftRecordPresenter(this);
        }
        return giftPresenter;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_roomgift);
        super.onCreateContent(savedInstanceState);
        initViews();
    }

    private void initViews() {

        loadingLayout = (RelativeLayout)findViewById(R.id.rl_gif_loading);
        loadingGifView = (GifImageView)findViewById(R.id.giftView_loading);

        // The GIF stays visible until requestDataFinish or requestDataFail hides the layout and
        // drops the drawable.
        ImageUtils2.showLoadingGif(getActivity(), loadingGifView);

        // The parameter is optional. When it is absent, setPage is never called on the presenter.
        UserForm form = (UserForm) getParam();
        if (form != null) {
            // Uses the field, not getGiftPresenter, so this needs the presenter to have been
            // created earlier.
            giftPresenter.setPage(form.room_id);
        }

        setTitle("房间礼物列表");
        setLeftPic(R.drawable.icon_back_black, new RoomGiftBackClickListener(this));

        recyclerView = (XRecyclerView) findViewById(R.id.recy_list_gift);
        giftAdapter = new GiftAdapter(this, giftList, giftPresenter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // With this activity as the listener, pull-down calls onRefresh and scrolling to the end
        // calls onLoadMore.
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setAdapter(giftAdapter);

        giftAdapter.setSenderClickListener(new RoomGiftUserClickListener(this));

        // Loads the first page as soon as the views are ready.
        giftPresenter.refresh();
    }

    @Override
    public void onRefresh() {
        giftPresenter.refresh();
    }

    @Override
    public void onLoadMore() {
        giftPresenter.loadMore();
    }

    @Override
    public void showGiftRecord(GiftRecordP giftRecordP) {
        giftAdapter.updateGifts(giftRecordP);
        // onDestroy nulls recyclerView, so a response that arrives afterwards skips the list.
        if (recyclerView != null) {
            // Both indicators are ended because the callback does not know which gesture started
            // the request.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void requestDataFinish() {
        if (recyclerView != null) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            recyclerView.setVisibility(View.VISIBLE);
        }
        loadingLayout.setVisibility(View.GONE);
        // Clearing the drawable lets the GIF go once the overlay is hidden.
        loadingGifView.setImageDrawable(null);
    }

    @Override
    public void requestDataFail(String error) {
        if (recyclerView != null) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            recyclerView.setVisibility(View.VISIBLE);
        }
        loadingLayout.setVisibility(View.GONE);
        loadingGifView.setImageDrawable(null);
        showToast(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgress();
        if (recyclerView != null) {
            // After destroy the field is nulled, so every later callback takes its null branch.
            recyclerView.destroy();
            recyclerView = null;
        }
    }
}
