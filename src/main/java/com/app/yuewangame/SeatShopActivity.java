/*
 * Lists seat items to send to another user, who is named in the launching UserForm, and confirms
 * each choice in a dialog. getPresenter lazily creates one GiftPresenter, which loads the list for
 * the form's gift source and reports back through showGiftInfo, showGift and showLoading. The grid
 * adapter is given the same presenter, the item list and the target user id. An SVGA view set to a
 * single loop is stopped when the activity is destroyed.
 */
package com.app.yuewangame;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.form.UserForm;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.bean.GiftB;
import com.app.presenter.BasePresenter2;
import com.app.util.ScreenUtils;
import com.app.widget.DialogManager;
import com.app.yuewangame.adapter.GiftAdapter;
import com.app.yuewangame.callback.GiftListView;
import com.app.yuewangame.presenter.GiftPresenter;
import com.kakazhibo.main.R;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

public class SeatShopActivity extends YWBaseActivity implements GiftListView {
    GridView seatGrid;
    GiftAdapter seatAdapter;
    List<GiftB> gifts;
    GiftPresenter presenter;
    UserForm userForm;
    SVGAImageView svgaView;
    String payUrl = "";
    String giftTitle = "";
    private String giftSrc = "";
    private SVGACallback svgaCallback;
    int pendingIndex;

    Dialog purchaseDialog=null;
    View dialogView =null;

    /**
     * Returns the same lazily created instance as getSeatPresenter; initViews and loadGiftList
     * read the presenter field directly rather than calling a getter.
     */
    @Override
    public BasePresenter2 getPresenter() {
        return getSeatPresenter();
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_seat_shop);
        super.onCreateContent(savedInstanceState);
        userForm = (UserForm)getParam();
        if (userForm != null) {
            if (!TextUtils.isEmpty(userForm.nickName)) {
                setTitle("给" + userForm.nickName + "送座驾");
            }
            // The gift source chosen by the launching screen decides which list the presenter
            // loads.
            giftSrc = userForm.gift_src;
        }
        // Views come before actions, since initActions sets a listener on the adapter that
        // initViews creates.
        initViews();
        initActions();
        loadGiftList();
    }

    public GiftPresenter getSeatPresenter() {
        if (presenter == null) {
            presenter = new GiftPresenter(this);
        }
        return presenter;
    }

    private void loadGiftList() {
        presenter.search(giftSrc);
    }

    private void initActions() {
        setLeftPic(R.drawable.icon_back_black, new SeatShopCloseListener(this));
        seatAdapter.setListener(new SeatShopGiftActionListener(this));
    }

    private void initViews() {
        gifts = new ArrayList<>();
        seatGrid = (GridView) findViewById(R.id.grid_seat_shop);
        svgaView = (SVGAImageView) findViewById(R.id.imgView_SVGA);
        svgaView.setLoops(1);
        seatAdapter = new GiftAdapter(this, presenter, gifts,userForm.user_id);
        seatGrid.setAdapter(seatAdapter);
        svgaCallback = new SeatShopSvgaCallback(this);
        svgaView.setCallback(svgaCallback);
    }

    /**
     * Hands the item to a runnable on the UI thread, so this can be called from a background
     * thread.
     */
    final void showGiftOnMain(GiftB item) {
        runOnUiThread(new SeatShopGiftShowRunnable(this, item));
    }

    @Override
    public void showGiftInfo(GiftInfoP giftInfoP) {
        // An empty pay URL keeps the previous one, which showLoading later passes to the no-power
        // dialog.
        if (!TextUtils.isEmpty(giftInfoP.getPay_url())) {
            payUrl = giftInfoP.getPay_url();
        }
        seatAdapter.setGiftInfo(giftInfoP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (svgaView != null) {
            svgaView.stopAnimation();
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showGift(GiftB gift) {
        showConfirmDialog(gift);
    }

    @Override
    public void showLoading() {
        // Shows a dialog carrying the current giftTitle and payUrl instead of a progress
        // indicator.
        DialogManager.getInstance().showNoPowerDialog(getActivity(), giftTitle, payUrl);
    }

    public void showConfirmDialog(GiftB gift) {
        // The dialog and its view are inflated once and reused; each call only rebinds the
        // buttons, so the confirm listener carries the newly chosen gift.
        if(purchaseDialog==null){
            dialogView =
                    LayoutInflater.from(this).inflate(R.layout.pop_autoshop_purchase, null, false);
            purchaseDialog = new Dialog(this, com.app.hx.R.style.custom_dialog2);
        }
        purchaseDialog.setContentView(dialogView);
        purchaseDialog.setCancelable(true);
        ((TextView) dialogView.findViewById(R.id.txt_center_content))
                .setText("是否赠送该座驾？");
        dialogView.findViewById(R.id.btn_pop_cancel)
                .setOnClickListener(new SeatShopDismissListener(this));
        dialogView.findViewById(R.id.btn_pop_define)
                .setOnClickListener(new SeatShopPurchaseListener(this, gift));
        // After showing, the window is centred and sized to 80% of the screen width, e.g. 864 px
        // on a screen 1080 px wide, with its height wrapping the content.
        purchaseDialog.show();
        //修改布局参数
        Window dialogWindow = purchaseDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (ScreenUtils.getScreenWidth(this) * 0.8);//宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }
}
