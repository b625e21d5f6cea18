/*
 * Shows the user's owned cars in a two-column grid, with a wear button that follows the selected
 * car and an empty view when nothing is owned. A CarGiftPresenter from createPresenter does the
 * loading. showGiftInfo fills the shared cars list, picks the selection and refreshes the button.
 * The package's listener classes read and write the presenter, cars, adapter, source and dialog
 * fields directly, so these stay package-visible. Renewal runs through showCarGift, which opens a
 * confirmation dialog that is created once and then reused.
 */
package com.app.yuewangame.decorationmall.carlist;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.base2.BaseFragment2;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.bean.UserCarGift;
import com.app.presenter.BasePresenter2;
import com.app.util.ScreenUtils;
import com.app.utils.CommonUtils;
import com.app.widget.DialogManager;
import com.app.yuewangame.decorationmall.friendlist.MyCarGiftAdapter;
import com.app.yuewangame.decorationmall.purchase.CarGiftPresenter;
import com.app.yuewangame.decorationmall.view.MyCarGiftView;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @title 座驾列表
 */
public class CarListFragment extends BaseFragment2 implements MyCarGiftView {

    /**
     * Set by createPresenter. initViews loads through it, so it must exist before the view is
     * built.
     */
    CarGiftPresenter presenter;
    MyCarGiftAdapter adapter;
    /**
     * Cleared and refilled in place, never replaced, which keeps the reference that was given to
     * the adapter.
     */
    List<UserCarGift> cars;
    private RelativeLayout contentLayout;
    private LinearLayout emptyLayout;
    private RecyclerView recyclerView;
    private TextView wearButton;
    private TextView goMallButton;
    /**
     * Set by the renew click and passed to the result dialog in showResult.
     */
    String source = "";
    /**
     * Created on the first renewal and reused afterwards, together with dialogView.
     */
    Dialog dialog = null;
    View dialogView = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_car_list, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_empty);
        wearButton = (TextView) view.findViewById(R.id.tv_wear);
        wearButton.setOnClickListener(new WearClickListener(this));
        goMallButton = (TextView) view.findViewById(R.id.tv_go_mall);
        goMallButton.setOnClickListener(new GoMallClickListener(this));
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        cars = new ArrayList<>();
        adapter = new MyCarGiftAdapter(cars);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new CarActionListener(this));
        // The first load starts as soon as the views exist; its result arrives in showGiftInfo.
        presenter.loadCarGift();
    }

    /**
     * 刷新穿戴按钮
     */
    final void refreshWearButton() {
        // Precondition: cars is non-empty and the selection lies in [0, size); showGiftInfo
        // ensures this before it calls here. Status 1 gets the stop-using label on a grey,
        // unselected button; any other status gets the use-now label in white.
        if (cars.get(adapter.getSelectedPosition()).getStatus() == 1) {
            wearButton.setSelected(false);
            wearButton.setText("取消使用该座驾");
            wearButton.setTextColor(Color.parseColor("#666666"));
        } else {
            wearButton.setSelected(true);
            wearButton.setText("立即使用该座驾");
            wearButton.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * 刷新加载
     */
    public void reload() {
        // reload is public and does nothing until the presenter exists.
        if (null != presenter) {
            presenter.loadCarGift();
        }
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // Builds the presenter once; later calls return the same instance.
        if (null == presenter) {
            presenter = new CarGiftPresenter(this);
        }
        return presenter;
    }

    @Override
    public void showGiftInfo(GiftInfoP p) {
        if (cars.size() > 0) {
            cars.clear();
        }
        if (!CommonUtils.isListEmpty(p.getUser_car_gifts())) {
            //非空数据
            cars.addAll(p.getUser_car_gifts());
            // The first car with status 1 becomes the selection, and the break keeps later ones
            // from overriding it; statuses 0,1,1 select index 1.
            for (int i = 0; i < cars.size(); i++) {
                if (cars.get(i).getStatus() == 1) {
                    adapter.setSelectedPosition(i);
                    break;
                }
            }
            // If no car had status 1, the old selection stays unless it falls outside the new
            // list. An old value of 4 with three cars, or -1, resets to 0.
            if (adapter.getSelectedPosition() < 0 || adapter.getSelectedPosition() >= cars.size()) {
                adapter.setSelectedPosition(0);
            }
            adapter.notifyDataSetChanged();
            //同时显示控制
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            //刷新穿戴按钮
            refreshWearButton();
        } else {
            // An empty result shows the empty layout and leaves the selection and the button
            // untouched.
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showResult(String nickName, String msg) {
        DialogManager.getInstance().showNoPowerWithMessageDialog(getActivity(), nickName, source, msg);
    }

    @Override
    public void showCarGift(UserCarGift carGift) {
        showPurchaseDialog(carGift);
    }

    @Override
    public void showEmpty() {
        // showEmpty and showLoading both respond by starting another load.
        presenter.loadCarGift();
    }

    @Override
    public void showLoading() {
        presenter.loadCarGift();
    }

    @Override
    public void hideLoading() {
        // hideLoading only redraws the grid.
        adapter.notifyDataSetChanged();
    }

    public void showPurchaseDialog(UserCarGift carGift) {
        if (dialog == null) {
            dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_autoshop_purchase, null, false);
            dialog = new Dialog(getActivity(), com.app.hx.R.style.dialog);
        }
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        // Listeners are attached again on every call, so confirming acts on the car passed this
        // time and not on the one from the first dialog.
        dialogView.findViewById(R.id.btn_pop_cancel)
                .setOnClickListener(new CancelClickListener(this));
        dialogView.findViewById(R.id.btn_pop_define)
                .setOnClickListener(new ConfirmClickListener(this, carGift));
        LinearLayout llPopAuto = (LinearLayout) dialogView.findViewById(R.id.ll_pop_auto);
        TextView txtPopMoney = (TextView) dialogView.findViewById(R.id.txt_pop_money);
        TextView contentTv = (TextView) dialogView.findViewById(R.id.txt_center_content);
        llPopAuto.setVisibility(View.VISIBLE);
        //价钱
        txtPopMoney.setText(carGift.getAmount() + "");
        contentTv.setText("您确定续费座驾" + carGift.getName() + "吗?");
        dialog.show();
        // Window attributes are set after show(). Width is 80% of the screen, so 1080 px gives 864
        // px, and the height wraps its content.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) (ScreenUtils
                .getScreenWidth(getActivity()) * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
    }
}
