/*
 * Fragment for the car shop. initWidgets builds a GiftAdapter over the gifts list, hooks up
 * GiftClickListener and the SVGA view's callback, then asks GiftPresenter for the list. The
 * presenter reports back through the GiftListView methods: showGiftInfo feeds the adapter,
 * showGift opens the purchase dialog, and the loading hooks show the no-power dialog or reload.
 * The purchase dialog is reused until its buttons set it to null.
 */
package com.app.yuewangame.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base2.BaseFragment2;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.bean.GiftB;
import com.app.presenter.BasePresenter2;
import com.app.util.ScreenUtils;
import com.app.widget.DialogManager;
import com.app.yuewangame.adapter.GiftAdapter;
import com.app.yuewangame.callback.GiftListView;
import com.app.yuewangame.presenter.GiftPresenter;
import com.kakazhibo.main.R;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Car shop page: lists the cars on sale, previews a car's SVGA animation and buys or renews one.
 */
public class AutoShopFragment extends BaseFragment2 implements GiftListView {
    /**
     * Created lazily by createPresenter and shared with the adapter, so both talk to the same
     * presenter.
     */
    GiftPresenter presenter;
    GridView giftGrid;
    GiftAdapter adapter;
    List<GiftB> gifts;
    SVGAImageView svgaView;
    /**
     * Starts empty and is only replaced by a non-empty pay URL from the server, so an empty reply
     * keeps the last known one.
     */
    String payUrl = "";
    /**
     * 0 buys and 1 renews; set by showPurchaseDialog and read by AutoShopBuyClickListener when
     * confirm is tapped.
     */
    int purchaseMode = 0;
    /**
     * Null means the next showPurchaseDialog must inflate dialogView and create the dialog; the
     * dialog's buttons set it back to null.
     */
    Dialog purchaseDialog = null;
    View dialogView = null;

    @Override
    protected BasePresenter2 createPresenter() {
        if (presenter == null) {
            presenter = new GiftPresenter(this);
        }
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_autoshop, null, false);
        setRootView(view);
        return view;
    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        gifts = new ArrayList<>();
        giftGrid = (GridView) findView(R.id.grid_autoshop);
        findView(R.id.ll_myauto).setVisibility(View.GONE);
        // initWidgets reads presenter directly, so it relies on createPresenter having run first.
        adapter = new GiftAdapter(getActivity(), presenter, gifts, 0);
        adapter.setListener(new GiftClickListener(this));
        giftGrid.setAdapter(adapter);
        svgaView = (SVGAImageView) findView(R.id.imgView_SVGA);
        // One loop per preview, so an animation stops after a single play.
        svgaView.setLoops(1);
        svgaView.setCallback(new SvgaCallback(this));
        presenter.search("");
    }

    void playSvga(GiftB gift) {
        // Posted to the UI thread, so callers on other threads can start a preview.
        getActivity().runOnUiThread(new GiftAnimationTask(this, gift));
    }

    @Override
    public void showGiftInfo(GiftInfoP giftInfoP) {
        if (!TextUtils.isEmpty(giftInfoP.getPay_url())) {
            payUrl = giftInfoP.getPay_url();
        }
        adapter.setGiftInfo(giftInfoP);
    }

    @Override
    public void showGift(GiftB gift) {
        showPurchaseDialog(gift);
    }

    @Override
    public void showLoading() {
        // This hook opens DialogManager's no-power dialog, passing the last saved payUrl.
        DialogManager.getInstance().showNoPowerDialog(getActivity(), "", payUrl);
    }

    @Override
    public void hideLoading() {
        // The end of loading triggers the same empty search as initWidgets, which refreshes the
        // list.
        presenter.search("");
    }

    @Override
    public void requestDataFail(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // svgaView is null if widgets were never set up, hence the check before stopping playback.
        if (svgaView != null) {
            svgaView.stopAnimation();
        }
    }

    /**
     * A gift already bought is renewed (purchaseMode 1), any other is bought (purchaseMode 0).
     */
    public void showPurchaseDialog(GiftB gift) {
        if (purchaseDialog == null) {
            dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_autoshop_purchase, null, false);
            purchaseDialog = new Dialog(getActivity(), com.app.hx.R.style.custom_dialog2);
        }
        purchaseMode = gift.isBuy_status() ? 1 : 0;
        purchaseDialog.setContentView(dialogView);
        purchaseDialog.setCancelable(true);
        // Listeners are replaced on every show, so the confirm button always acts on the gift just
        // passed in.
        dialogView.findViewById(R.id.btn_pop_cancel).setOnClickListener(new AutoShopCancelClickListener(this));
        dialogView.findViewById(R.id.btn_pop_define).setOnClickListener(new AutoShopBuyClickListener(this, gift));
        ((LinearLayout) dialogView.findViewById(R.id.ll_pop_auto)).setVisibility(View.VISIBLE);
        ((TextView) dialogView.findViewById(R.id.txt_pop_money)).setText(gift.getAmount() + "");
        ((TextView) dialogView.findViewById(R.id.txt_center_content)).setText(purchaseMode == 1 ? "是否续费该座驾？" : "是否购买该座驾？");
        purchaseDialog.show();
        // After show, the window is centred and set to 80% of screen width with content height; a
        // 1080 px wide screen gives 864 px.
        WindowManager.LayoutParams lp = purchaseDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        purchaseDialog.getWindow().setAttributes(lp);
    }
}
