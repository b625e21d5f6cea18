/*
 * Shows the user's garage of car gifts in a grid, lets them renew a car through a confirmation
 * dialog, switch which car is in use and preview a car's SVGA animation. A CarGiftPresenter loads
 * the data and answers through the GiftView methods: showGiftInfo refills carGifts and the
 * selection map for the adapter, and showCarGift opens the renewal dialog. Item clicks, dialog
 * buttons and animation events go to small listener classes that read this fragment's
 * package-visible fields directly. initWidgets runs initViews before bindListeners because the
 * listener is attached to the adapter that initViews builds.
 */
package com.app.yuewangame.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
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
import com.app.model.protocol.bean.UserCarGift;
import com.app.presenter.BasePresenter2;
import com.app.util.ScreenUtils;
import com.app.widget.DialogManager;
import com.app.yuewangame.adapter.CarGiftAdapter;
import com.app.yuewangame.callback.GiftView;
import com.app.yuewangame.presenter.CarGiftPresenter;
import com.kakazhibo.main.R;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

public class AutoShopFragment2 extends BaseFragment2 implements GiftView {

    /**
     * Written by AutoShopItemListener on each purchase click and passed to the dialog in
     * showMessage; until the first click it keeps its initial value.
     */
    String giftToken = "";
    CarGiftPresenter presenter;
    GridView giftGrid;
    LinearLayout myAutoLayout;
    SVGAImageView svgaView;
    CarGiftAdapter adapter;
    List<UserCarGift> carGifts;
    private SVGACallback svgaCallback;
    /**
     * Set in onCreate so that visibility changes arriving before the fragment is created do not
     * trigger a load.
     */
    boolean created = false;
    /**
     * Maps a grid position to whether the car at that position has status 1; filled in
     * showGiftInfo and handed to the adapter to restore the selection.
     */
    private SparseBooleanArray statusMap = new SparseBooleanArray();
    /**
     * Created together with dialogView on the first showPurchaseDialog call and reused afterwards;
     * the cancel and confirm listeners dismiss it through this field.
     */
    Dialog purchaseDialog = null;
    View dialogView = null;
    int unusedCounter;

    @Override
    protected BasePresenter2 createPresenter() {
        // Returns one cached CarGiftPresenter on repeat calls, so the adapter built in initViews
        // and the click listeners all share the same instance.
        if (presenter == null) {
            presenter = new CarGiftPresenter(this);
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
        initViews();
        bindListeners();
        loadData();
    }

    public static AutoShopFragment2 newInstance(Bundle bundle) {
        return new AutoShopFragment2();
    }

    /**
     * 创建或恢复
     */
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        created = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the garage each time the page becomes visible to the user, but only after
        // onCreate has run.
        if (created && isVisibleToUser)
            presenter.loadCarGifts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void refresh() {
        presenter.loadCarGifts();
    }

    private void bindListeners() {
        adapter.setActionListener(new AutoShopItemListener(this));
    }

    void showSvga(final UserCarGift carGift) {
        // Posted to the UI thread because the task drives svgaView.
        getActivity().runOnUiThread(new SvgaPlayTask(this, carGift));
    }

    private void loadData() {
        presenter.loadCarGifts();
    }

    private void initViews() {
        carGifts = new ArrayList<>();
        giftGrid = (GridView) findView(R.id.grid_autoshop);
        myAutoLayout = (LinearLayout) findView(R.id.ll_myauto);
        adapter = new CarGiftAdapter(getActivity(), carGifts, presenter);
        giftGrid.setAdapter(adapter);
        svgaView = (SVGAImageView) findView(R.id.imgView_SVGA);
        // One loop per preview, so SvgaCallbackListener's onFinished fires after a single pass and
        // hides the view.
        svgaView.setLoops(1);
        svgaCallback = new SvgaCallbackListener(this);
        svgaView.setCallback(svgaCallback);
    }

    /**
     * 数据请求开始，显示进度框
     */
    @Override
    public void startRequestData() {
        super.startRequestData();
        showProgressDialog(getString(R.string.txt_progress));
    }

    /**
     * 数据下载出现错误，需要显示在界面上
     *
     * @param errorMessage
     */
    @Override
    public void requestDataFail(String errorMessage) {
        showToast(errorMessage);
        dismissProgressDialog();
    }

    /**
     * 请求结束，无论成功或错误都会执行，关闭进度框
     */
    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        dismissProgressDialog();
    }

    @Override
    public void showGiftInfo(GiftInfoP giftInfoP) //显示车库中的礼物
    {
        // carGifts is the list given to the adapter in initViews, so it is cleared and refilled
        // here rather than replaced with a new list.
        if (carGifts.size() > 0)
            carGifts.clear();
        if (giftInfoP.getUser_car_gifts().size() > 0) {
            carGifts.addAll(giftInfoP.getUser_car_gifts());
            // Example: three cars with statuses 0, 1, 0 give statusMap {0: false, 1: true, 2:
            // false}, so only position 1 is restored as selected; any status other than 1 counts
            // as not selected.
            for (int i = 0; i < giftInfoP.getUser_car_gifts().size(); i++) {
                if (giftInfoP.getUser_car_gifts().get(i).getStatus() == 1) {
                    statusMap.put(i, true);
                } else {
                    statusMap.put(i, false);
                }
            }
            if (statusMap.size() > 0) {
                adapter.restoreSelection(statusMap);
            }
            adapter.notifyDataSetChanged();
            myAutoLayout.setVisibility(View.GONE);
            giftGrid.setVisibility(View.VISIBLE);
        } else {
            giftGrid.setVisibility(View.GONE);
            myAutoLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String message) {
        DialogManager.getInstance().showNoPowerDialog(getActivity(), giftToken, message);
    }

    @Override
    public void showCarGift(UserCarGift carGift) {
        showPurchaseDialog(carGift);
    }


    @Override
    public void showLoading() {
        presenter.loadCarGifts();
    }

    @Override
    public void hideLoading() {
        presenter.loadCarGifts();
    }

    /**
     * 界面刷新
     */
    @Override
    public void onRetry() {
        adapter.notifyDataSetChanged();
    }

    public void showPurchaseDialog(final UserCarGift carGift) {
        if (purchaseDialog == null) {
            dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_autoshop_purchase, null, false);
            purchaseDialog = new Dialog(getActivity(), com.app.hx.R.style.custom_dialog2);
        }
        purchaseDialog.setContentView(dialogView);
        purchaseDialog.setCancelable(true);
        // Both listeners are set on every call, not only when the dialog is first built, so the
        // confirm button acts on the carGift passed this time.
        dialogView.findViewById(R.id.btn_pop_cancel).setOnClickListener(new PurchaseCancelListener(this));
        dialogView.findViewById(R.id.btn_pop_define).setOnClickListener(new PurchaseConfirmListener(this, carGift));
        LinearLayout autoRechargeLayout = (LinearLayout) dialogView.findViewById(R.id.ll_pop_auto); //续费弹窗
        TextView carGiftPrice = (TextView) dialogView.findViewById(R.id.txt_pop_money);
        TextView txtHint = (TextView) dialogView.findViewById(R.id.txt_center_content);
        autoRechargeLayout.setVisibility(View.VISIBLE);
        // Appending an empty string turns the amount into text before it reaches setText.
        carGiftPrice.setText(carGift.getAmount() + "");
        txtHint.setText("是否续费该座驾？");
        purchaseDialog.show();
        // The window is sized after show(): centred, height wrapping its content, and width 80% of
        // the screen with the fraction cut off, e.g. a 1080 px screen gives 864 px and a 1366 px
        // screen gives 1092 px.
        WindowManager.LayoutParams lp = purchaseDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        purchaseDialog.getWindow().setAttributes(lp);
    }
}
