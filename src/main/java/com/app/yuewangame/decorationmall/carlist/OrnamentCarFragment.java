/*
 * Shows a paged grid of ornaments and drives buying, renewing or giving the selected one, or
 * opening its activity page. initViews wires the grid, bottom bar, hint view and helper listeners,
 * then asks OrnamentPresenter for data. Pages come back through showOrnamentInfo, which merges
 * them into ornaments and chooses between the hint and the bar. A bar tap hands the selected
 * ornament to the presenter, and showOrnament opens the confirm dialog, whose listeners read
 * buyType and confirmDialog from here. When showEmpty is called, it may message the recipient,
 * then reloads.
 */
package com.app.yuewangame.decorationmall.carlist;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base2.BaseFragment2;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.hx.notification.ChatExtraKeys;
import com.app.model.protocol.OrnamentInfoP;
import com.app.model.protocol.bean.OrnamentInfoB;
import com.app.presenter.BasePresenter2;
import com.app.utils.CommonUtils;
import com.app.util.ScreenUtils;
import com.app.widget.DialogManager;
import com.app.yuewangame.decorationmall.MallActivity;
import com.app.yuewangame.decorationmall.MyFriendListActivtiy;
import com.app.yuewangame.decorationmall.friendlist.OrnamentMallAdapter;
import com.app.yuewangame.decorationmall.purchase.OrnamentPresenter;
import com.app.yuewangame.decorationmall.view.OrnamentMallView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

public class OrnamentCarFragment extends BaseFragment2 implements View.OnClickListener, OrnamentMallView {

    /**
     * Assigned only by createPresenter; the refresh, click and confirm listeners call it directly,
     * so it must exist before they fire.
     */
    OrnamentPresenter presenter;
    /**
     * Recipient from MallActivity: non-null with a non-zero user_id means give mode, otherwise
     * buy/renew for the current account.
     */
    UserForm user;
    PullToRefreshGridView gridView;
    /**
     * Ornaments from all loaded pages, indexed by the adapter's selected position.
     */
    List<OrnamentInfoB> ornaments;
    /**
     * Package-visible so OrnamentItemClickListener can read the selected position.
     */
    OrnamentMallAdapter adapter;
    private TextView diamondView;
    private TextView giveButton;
    private TextView buyButton;
    private TextView sendButton;
    /**
     * Shown in place of the bar when the selected ornament has activity text and URL; tapping it
     * opens that URL.
     */
    private TextView hintView;
    private LinearLayout rechargeLayout;
    private LinearLayout barLayout;
    /**
     * Pay type of the ornament last tapped in the bar, passed on by showResult.
     */
    String payType = "";
    /**
     * The open confirm dialog or null; the cancel and confirm listeners dismiss it and null it.
     */
    Dialog confirmDialog = null;
    View dialogView = null;
    /**
     * Written by showBuyDialog, read by OrnamentConfirmListener: -1 give, 1 renew, 0 first
     * purchase.
     */
    int buyType;
    /**
     * Ornament last passed to showOrnament; showEmpty uses its name and image in the chat message.
     */
    OrnamentInfoB selectedOrnament;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_car_list, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // The host must be a MallActivity; a null param is handled as buy mode throughout.
        user = (UserForm) ((MallActivity) getActivity()).getParam();
        diamondView = (TextView) view.findViewById(R.id.tv_diamond);
        rechargeLayout = (LinearLayout) view.findViewById(R.id.ll_go_recharge);
        rechargeLayout.setOnClickListener(this);
        giveButton = (TextView) view.findViewById(R.id.tv_buy1);
        giveButton.setOnClickListener(this);
        buyButton = (TextView) view.findViewById(R.id.tv_buy2);
        buyButton.setOnClickListener(this);
        sendButton = (TextView) view.findViewById(R.id.tv_buy3);
        sendButton.setOnClickListener(this);
        barLayout = (LinearLayout) view.findViewById(R.id.ll_bar);
        hintView = (TextView) view.findViewById(R.id.tv_hint);
        hintView.setOnClickListener(this);
        gridView = (PullToRefreshGridView) view.findViewById(R.id.gridView);
        // BOTH enables pull-down reload and pull-up paging, handled by OrnamentRefreshListener.
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        ornaments = new ArrayList<>();
        adapter = new OrnamentMallAdapter(getContext(), ornaments);
        gridView.setAdapter(adapter);
        adapter.setListener(new OrnamentItemClickListener(this));
        gridView.setOnRefreshListener(new OrnamentRefreshListener(this));
        // presenter is only set in createPresenter(), which must have run before this call.
        presenter.buyOrnament();
    }

    /**
     * 更新底部按钮
     */
    final void updateButtons() {
        // An ornament with both activity text and URL gets the hint instead of the bar; if either
        // is empty, the bar returns. The selected index must be inside the list.
        if (!TextUtils.isEmpty(ornaments.get(adapter.getSelectedPosition()).getActivity_text())
                && !TextUtils.isEmpty(ornaments.get(adapter.getSelectedPosition()).getActivity_url())) {
            hintView.setText(ornaments.get(adapter.getSelectedPosition()).getActivity_text());
            hintView.setVisibility(View.VISIBLE);
            barLayout.setVisibility(View.GONE);
        } else {
            hintView.setVisibility(View.GONE);
            barLayout.setVisibility(View.VISIBLE);
            // Give mode shows only the send button; buy mode keeps the laid-out visibility and
            // labels the buy button "续费" when buy_status is 1, "购买" for any other value.
            if (user != null && user.user_id != 0) {
                sendButton.setVisibility(View.VISIBLE);
                giveButton.setVisibility(View.GONE);
                buyButton.setVisibility(View.GONE);
            } else {
                if (ornaments.get(adapter.getSelectedPosition()).getBuy_status() == 1) {
                    buyButton.setText("续费");
                } else {
                    buyButton.setText("购买");
                }
            }
        }
    }

    /**
     * Public reload: clears the stored page info and requests again, skipped while no presenter
     * exists.
     */
    public void refreshData() {
        if (presenter != null) {
            presenter.setOrnamentInfo(null);
            presenter.buyOrnament();
        }
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // Returns one instance across calls, shared by initViews and every listener.
        if (presenter == null) {
            presenter = new OrnamentPresenter(this);
        }
        return presenter;
    }

    @Override
    public void showOrnamentInfo(OrnamentInfoP ornamentInfoP) {
        // Page 1 is treated as a fresh load: existing items are cleared and the selection reset to
        // 0. For example, 12 items plus page 2 gives 12 followed by the new ones, but page 1
        // replaces them.
        if (ornamentInfoP.getCurrent_page() == 1 && ornaments.size() > 0) {
            ornaments.clear();
            adapter.setSelectedPosition(0);
        }
        if (!CommonUtils.isListEmpty(ornamentInfoP.getOrnaments())) {
            ornaments.addAll(ornamentInfoP.getOrnaments());
        }
        adapter.notifyDataSetChanged();
        // updateButtons runs only when the list is non-empty because it reads the selected item;
        // an empty list hides both the hint and the bar.
        if (!CommonUtils.isListEmpty(ornaments)) {
            updateButtons();
            diamondView.setText("" + ornamentInfoP.getDiamond());
        } else {
            hintView.setVisibility(View.GONE);
            barLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showResult(String message, String error) {
        // payType is the one recorded by the last bar tap, so it matches the ornament just acted
        // on.
        DialogManager.getInstance().showNoPowerWithMessageDialog(getActivity(), message, payType, error);
    }

    @Override
    public void showOrnament(OrnamentInfoB ornamentInfoB) {
        // Kept so showEmpty can still name the ornament after the request returns.
        selectedOrnament = ornamentInfoB;
        showBuyDialog(ornamentInfoB);
    }


    /**
     * 赠送礼物后清空缓存，重开购买列表
     */
    @Override
    public void showEmpty() {
        // In give mode, sends the recipient a text message naming the ornament, with attributes
        // for both users' names and avatars and the ornament's image; the message is sent and
        // saved.
        if (user != null && user.user_id != 0) {
            EMMessage message = EMMessage.createTxtSendMessage("[" + selectedOrnament.getName() + "]", String.valueOf(user.user_id));
            message.setAttribute("chat_to_avatar", user.avatar_url);
            message.setAttribute("chat_to_nick_name", user.nickName);
            message.setAttribute("chat_from_avatar", ControllerHub2.getChatManager().getUserDetail().getAvatar_small_url());
            message.setAttribute("chat_from_nick_name", ControllerHub2.getChatManager().getUserDetail().getNickname());
            message.setAttribute("gift_image_url", selectedOrnament.getImage_url());
            message.setAttribute("gift_name", selectedOrnament.getName());
            message.setAttribute("Chat_SupportType", ChatExtraKeys.TYPE_NAMES[3]);
            message.setAttribute("give_gift_type", "receive_decorate");
            message.setAttribute("CP_chat", false);
            message.setAttribute("matching_chat", false);
            EMClient.getInstance().chatManager().sendMessage(message);
            EMClient.getInstance().chatManager().saveMessage(message);
        }
        // The stored page info is cleared and the list reloaded in both modes, which also updates
        // the diamond balance.
        presenter.setOrnamentInfo(null);
        presenter.buyOrnament();
    }

    @Override
    public void requestDataFinish() {
        // Stops the progress dialog and the grid's refresh animation, whichever pull direction
        // started it.
        super.requestDataFinish();
        dismissProgressDialog();
        gridView.onRefreshComplete();
    }

    /**
     * 赠送和购买窗口
     */
    public void showBuyDialog(OrnamentInfoB ornamentInfoB) {
        // A fresh view and dialog are built on every call, replacing the confirmDialog reference.
        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_autoshop_purchase, null, false);
        confirmDialog = new Dialog(getActivity(), com.app.hx.R.style.dialog);
        confirmDialog.setContentView(dialogView);
        confirmDialog.setCancelable(true);
        TextView dialogContent = (TextView) dialogView.findViewById(R.id.txt_center_content);
        LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.ll_pop_auto);
        TextView money = (TextView) dialogView.findViewById(R.id.txt_pop_money);
        layout.setVisibility(View.VISIBLE);
        // Price line, e.g. amount 50 with expire_day 7 gives "50 / 7天".
        money.setText(ornamentInfoB.getAmount() + " / " + ornamentInfoB.getExpire_day() + "天");
        // Give when a recipient is set; otherwise renew if buy_status is 1, else buy, matching
        // updateButtons.
        if (user != null && user.user_id != 0) {
            dialogContent.setText("是否赠送该装扮?");
            buyType = -1;
        } else {
            if (ornamentInfoB.getBuy_status() == 1) {
                dialogContent.setText("是否续费该装扮?");
                buyType = 1;
            } else {
                dialogContent.setText("是否购买该装扮?");
                buyType = 0;
            }
        }

        dialogView.findViewById(R.id.btn_pop_cancel).setOnClickListener(new OrnamentCancelListener(this));
        // The confirm listener keeps ornamentInfoB, so it submits the ornament shown here even if
        // the selection changes.
        dialogView.findViewById(R.id.btn_pop_define).setOnClickListener(new OrnamentConfirmListener(this, ornamentInfoB));
        // Layout is adjusted after show(): centered, 80% of screen width (576 px on a 720 px
        // screen), height wrapping content.
        confirmDialog.show();
        WindowManager.LayoutParams params = confirmDialog.getWindow()
                .getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) (ScreenUtils.getScreenWidth(getActivity()) * (0.8));
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        confirmDialog.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_go_recharge:
                // Prefers the presenter's controller and falls back to the global one, so recharge
                // works before a presenter exists.
                if (presenter != null) {
                    presenter.getAppController().getEventHandler().openWebView("/m/users/account", true);
                } else {
                    ControllerHub2.getController().getEventHandler().openWebView("/m/users/account", true);
                }
                break;
            case R.id.tv_buy1:
                // Starts MyFriendListActivtiy for a result with the selected ornament under the
                // extra key "OrnamentInfoB".
                Intent intent = new Intent(getActivity(), MyFriendListActivtiy.class);
                intent.putExtra("OrnamentInfoB", ornaments.get(adapter.getSelectedPosition()));
                startActivityForResult(intent, 1111);
                break;
            case R.id.tv_buy2:
                // Buy and send both record payType and pass the selected ornament to the
                // presenter; showBuyDialog later picks the wording.
                payType = ornaments.get(adapter.getSelectedPosition()).getPay_type();
                presenter.showOrnament(ornaments.get(adapter.getSelectedPosition()));
                break;
            case R.id.tv_buy3:
                payType = ornaments.get(adapter.getSelectedPosition()).getPay_type();
                presenter.showOrnament(ornaments.get(adapter.getSelectedPosition()));
                break;
            case R.id.tv_hint:
                // Opens the selected ornament's activity URL through the controller's openWeex;
                // the hint is visible only when that URL is non-empty.
                presenter.getAppController().getEventHandler().openWeex(ornaments.get(adapter.getSelectedPosition()).getActivity_url());
                break;
        }
    }


}
