/*
 * Gift shop for sending a gift to the user described by the UserForm passed in through getParam,
 * with a gift tab and a backpack tab. Each tab is a pull-to-refresh grid with its own
 * GiftStoreAdapter, and both adapters share GiftStorePresenter. onResume starts loading for both,
 * and the presenter callbacks showGiftInfo and updateGiftInfo fill the balances and the grids;
 * requestDataFinish ends both refresh indicators. Choosing a gift in showGift tags it with the
 * active tab and swaps in GiftCircleFragment, which the back key removes first. When sending
 * returns, showGiftBack copies positions and payment fields onto the result and finishes with
 * RESULT_OK.
 */
package com.app.chatRoom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.chatRoom.adapter.GiftStoreAdapter;
import com.app.chatRoom.music.GiftCircleFragment;
import com.app.chatRoom.presenter.GiftStorePresenter;
import com.app.chatRoom.view.GiftView;
import com.app.chatroomwidget.R;
import com.app.form.UserForm;
import com.app.model.protocol.GiftBackP;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.bean.GiftB;
import com.app.presenter.BasePresenter2;
import com.app.ui.ToastManager;
import com.app.widget.DialogManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.umeng.analytics.MobclickAgent;

public class GiftStoreActivity extends YWBaseActivity implements View.OnClickListener, GiftView {
    PullToRefreshGridView giftGrid, backpackGrid;
    private TextView diamondNumsText, fillDiamondText, centerTitleText;
    RadioButton giftTab;
    private RadioButton backpackTab;
    private RadioGroup tabGroup;
    private UserForm userForm;
    View backpackLayout;
    LinearLayout emptyView;
    private ImageView backIcon;
    private TextView totalMoneyText;
    int userId;
    /**
     * Defaults to "room" but is overwritten from userForm.src and passed to the presenter as its
     * keyword.
     */
    String source = "room";
    private int diamonds = 0, pageIndex = 0;
    private String payUrl = "", nickName = "";
    /**
     * Holds the last backpack response from updateGiftInfo.
     */
    GiftInfoP giftInfo = null;
    private GiftB selectedGift;

    GiftStoreAdapter giftAdapter, backpackAdapter;
    GiftCircleFragment giftFragment;
    GiftStorePresenter presenter;
    /**
     * Stays empty here and is passed to the no-balance dialog in clearGifts.
     */
    String payContext = "";

    /**
     * Static forwarder to the instance switchFragment, for callers outside this class.
     */
    static void switchFragment(GiftStoreActivity activity, boolean isAdd) {
        activity.switchFragment(isAdd);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // Order matters: bindListeners uses the views from initViews and the fragment from
        // initFragment.
        setContentView(R.layout.activity_giftstore);
        super.onCreateContent(savedInstanceState);
        MobclickAgent.onEvent(GiftStoreActivity.this, "giftshop");
        initViews();
        initFragment();
        bindListeners();
    }

    private void initFragment() {
        giftFragment = new GiftCircleFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MobclickAgent.onEvent(GiftStoreActivity.this, "giftshop");
    }

    private void initViews() {
        if (getParam() != null)
            userForm = (UserForm) getParam();
        source = userForm.src;
        presenter.setKeyword(source);
        if (!TextUtils.isEmpty(userForm.nickName))
            nickName = userForm.nickName;
        backIcon = (ImageView) findViewById(R.id.icon_back);
        userId = userForm.user_id;
        // The recipient's user id is handed to the presenter for the send request.
        if (presenter != null)
            presenter.setUserId(userId);
        totalMoneyText = (TextView) findViewById(R.id.txt_total_money);
        diamondNumsText = (TextView) findViewById(R.id.txt_diamond_bottom_nums);
        fillDiamondText = (TextView) findViewById(R.id.txt_filling_diamond);
        giftTab = (RadioButton) findViewById(R.id.rbtn_top_gift);
        backpackTab = (RadioButton) findViewById(R.id.rbtn_top_backpack);
        tabGroup = (RadioGroup) findViewById(R.id.rgroup);
        emptyView = (LinearLayout) findViewById(R.id.ll_gift_empty);
        backpackLayout = findViewById(R.id.ll_gift_backpack);
        centerTitleText = (TextView) findViewById(R.id.txt_center_top);
        giftGrid = (PullToRefreshGridView) findViewById(R.id.prl_view_gift);
        // BOTH allows pulling down and pulling up, and each pull reaches the refresh listeners set
        // in bindListeners.
        giftGrid.setMode(PullToRefreshBase.Mode.BOTH);
        // The two adapters differ only in the last argument: 0 for the gift grid and 1 for the
        // backpack grid.
        giftAdapter = new GiftStoreAdapter(this, presenter, (GridView) giftGrid.getRefreshableView(), 0);
        giftGrid.setAdapter(giftAdapter);
        backpackGrid = (PullToRefreshGridView) findViewById(R.id.prl_view_backpack);
        backpackGrid.setMode(PullToRefreshBase.Mode.BOTH);
        backpackAdapter = new GiftStoreAdapter(this, presenter, (GridView) backpackGrid.getRefreshableView(), 1);
        backpackGrid.setAdapter(backpackAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists reload each time the activity resumes, so balances and backpack contents are
        // fetched again after returning from another screen.
        giftAdapter.beginRefresh();
        backpackAdapter.startLoading();
    }

    private void bindListeners() {
        backIcon.setOnClickListener(new GiftStoreBackClickListener(this));
        giftGrid.setOnRefreshListener(new GiftStoreGridRefreshListener(this));
        backpackGrid.setOnRefreshListener(new GiftStoreListRefreshListener(this));
        giftFragment.setListener(new GiftStoreSendListener(this));
        totalMoneyText.setOnClickListener(new GiftStoreMakeMoneyClickListener(this));
        tabGroup.setOnCheckedChangeListener(new GiftStoreTabCheckedListener(this));
    }

    @Override
    protected BasePresenter2 getPresenter() {
        if (presenter == null)
            presenter = new GiftStorePresenter(this);
        return presenter;
    }

    @Override
    public void showGiftInfo(GiftInfoP giftInfoP) {
        // The diamond count is kept in diamonds as well as shown.
        diamonds = giftInfoP.getDiamond();
        totalMoneyText.setText(giftInfoP.getGold() + "");
        diamondNumsText.setText(giftInfoP.getDiamond() + "");

        // The top-up link is wired only when the response carries a pay URL. Until then payUrl
        // stays empty and the text does nothing.
        if (!TextUtils.isEmpty(giftInfoP.getPay_url())) {
            payUrl = giftInfoP.getPay_url();
            fillDiamondText.setTag(giftInfoP.getPay_url());
            fillDiamondText.setOnClickListener(this);
        }
        giftAdapter.showGifts(giftInfoP);
        // Stops the refresh indicator on both grids, not only the gift grid.
        requestDataFinish();
    }

    @Override
    public void updateGiftInfo(GiftInfoP giftInfoP) {
        giftInfo = giftInfoP;
        // A null or empty backpack list shows the empty view instead of the grid.
        if (giftInfoP.getBackpacks() == null || giftInfoP.getBackpacks().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            backpackGrid.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            backpackGrid.setVisibility(View.VISIBLE);
            backpackAdapter.showBackpacks(giftInfoP);
        }
    }

    public GiftB getSelectedGift() {
        return selectedGift;
    }

    //送礼物
    @Override
    public void showGift(GiftB giftB) {
        // Ignored while the send fragment is already showing. The gift is tagged "gift" or
        // "backpack" according to the checked tab.
        if (!giftFragment.isVisible()) {
            if (giftTab.isChecked())
                giftB.setGift_type("gift");
            else giftB.setGift_type("backpack");
            selectedGift = giftB;
            switchFragment(true);
        }
    }

    void switchFragment(boolean isAdd) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The tabs are hidden while the fragment covers the list and shown again when it is
        // removed.
        if (isAdd) {
            tabGroup.setVisibility(View.GONE);
            transaction.replace(R.id.fragment_cirlce, giftFragment);
        } else {
            tabGroup.setVisibility(View.VISIBLE);
            transaction.remove(giftFragment);
        }
        transaction.commit();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first closes the send fragment. Only when the fragment is not visible does the key
        // reach the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (giftFragment.isVisible()) {
                switchFragment(false);
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Opens payUrl, which is whatever the last showGiftInfo stored.
        if (v.getId() == R.id.txt_filling_diamond)
            presenter.getAppController().getEventHandler().openWeex(payUrl);
    }

    @Override
    public void requestDataFail(String error) {
        ToastManager.getInstance().showCentered(getApplication(), error);
    }

    @Override
    public void requestDataFinish() {
        giftGrid.onRefreshComplete();
        backpackGrid.onRefreshComplete();
    }

    @Override
    public void clearGifts() {
        // Shows the no-balance dialog with payContext and the stored pay URL.
        DialogManager.getInstance().showNoPowerDialog(GiftStoreActivity.this, payContext, payUrl);
    }

    /**
     * 返回的礼物信息
     */
    @Override
    public void showGiftBack(GiftBackP giftBackP) {
        Intent intent = new Intent();
        // Positions and payment details are copied onto the returned data only when a UserForm was
        // given. The data is then returned to the caller under the key "data".
        if (userForm != null) {
            giftBackP.getData().send_position = userForm.send_position;
            giftBackP.getData().receive_position = userForm.receive_position;
            giftBackP.getData().setPay_type(giftBackP.getPay_type());
            giftBackP.getData().setTotal_amount(giftBackP.getTotal_amount());
            giftBackP.getData().setGift_effect_image_url(giftBackP.getGift_effect_image_url());
        }
        intent.putExtra("data", giftBackP.getData());
        setResult(Activity.RESULT_OK, intent);
        GiftStoreActivity.this.finish();
    }
}
