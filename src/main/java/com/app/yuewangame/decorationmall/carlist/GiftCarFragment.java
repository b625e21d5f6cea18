/*
 * Shows a paged grid of vehicle gifts and drives buying, renewing or giving the selected one.
 * initViews wires the grid, the bottom bar and small listener classes, then asks GiftPresenter for
 * data. Pages come back through showGiftInfo, which merges them into gifts and updates the bar. A
 * bar tap hands the selected gift to the presenter, and showGift then opens the confirm dialog,
 * whose listeners read buyType and confirmDialog from this fragment. When showEmpty is called, it
 * may send a chat message to the recipient, then reloads the list.
 */
package com.app.yuewangame.decorationmall.carlist;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.bean.GiftB;
import com.app.presenter.BasePresenter2;
import com.app.utils.CommonUtils;
import com.app.util.ScreenUtils;
import com.app.widget.DialogManager;
import com.app.yuewangame.decorationmall.MallActivity;
import com.app.yuewangame.decorationmall.MyFriendListActivtiy;
import com.app.yuewangame.decorationmall.friendlist.GiftMallAdapter;
import com.app.yuewangame.decorationmall.purchase.GiftPresenter;
import com.app.yuewangame.decorationmall.view.GiftMallView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

public class GiftCarFragment extends BaseFragment2 implements View.OnClickListener, GiftMallView {

    /**
     * Assigned only by createPresenter; the package-level listeners call it directly, so it must
     * exist before any of them fire.
     */
    GiftPresenter presenter;
    /**
     * Recipient taken from MallActivity: non-null with a non-zero user_id selects give mode,
     * anything else selects buy/renew mode.
     */
    UserForm user;
    PullToRefreshGridView gridView;
    /**
     * Gifts from every loaded page, indexed by the adapter's selected position.
     */
    List<GiftB> gifts;
    private GiftMallAdapter adapter;
    private TextView diamondView;
    private TextView giveButton;
    private TextView buyButton;
    private TextView sendButton;
    private LinearLayout rechargeLayout;
    private LinearLayout barLayout;
    /**
     * Pay type of the gift last tapped in the bar, kept so showResult can pass it to the result
     * dialog.
     */
    String  payType = "";
    /**
     * The open confirm dialog or null; the cancel and confirm listeners dismiss it and reset it to
     * null.
     */
    Dialog confirmDialog = null;
    View dialogView = null;
    /**
     * Set by showBuyDialog and read by GiftConfirmListener: -1 to give, 1 to renew an owned gift,
     * 0 for a first purchase.
     */
    int buyType;
    /**
     * Gift last passed to showGift; showEmpty takes its name and image for the chat message.
     */
    GiftB selectedGift;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_car_list, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // The host must be a MallActivity; its param is cast to the recipient, and the code below
        // treats null as buy mode.
        user = (UserForm) ((MallActivity) getActivity()).getParam();
        barLayout = (LinearLayout) view.findViewById(R.id.ll_bar);
        diamondView = (TextView) view.findViewById(R.id.tv_diamond);
        rechargeLayout = (LinearLayout) view.findViewById(R.id.ll_go_recharge);
        rechargeLayout.setOnClickListener(this);
        giveButton = (TextView) view.findViewById(R.id.tv_buy1);
        giveButton.setOnClickListener(this);
        buyButton = (TextView) view.findViewById(R.id.tv_buy2);
        buyButton.setOnClickListener(this);
        sendButton = (TextView) view.findViewById(R.id.tv_buy3);
        sendButton.setOnClickListener(this);
        gridView = (PullToRefreshGridView) view.findViewById(R.id.gridView);
        // BOTH turns on pull-down to reload and pull-up to load more, both handled by
        // GiftRefreshListener.
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        gifts = new ArrayList<>();
        adapter = new GiftMallAdapter(getContext(), gifts);
        gridView.setAdapter(adapter);
        adapter.setListener(new GiftItemClickListener(this));
        gridView.setOnRefreshListener(new GiftRefreshListener(this));
        // presenter is only assigned in createPresenter(), so that must already have run before this
        // call.
        presenter.buyGift();
    }

    /**
     * 更新底部按钮
     */
    final void updateButtons() {
        // Give mode shows only the send button; buy mode keeps the laid-out visibility and just
        // labels the buy button "续费" when the selected gift is owned, "购买" otherwise. Either way
        // the list must hold the selected index.
        if(user!=null&&user.user_id!=0){
            sendButton.setVisibility(View.VISIBLE);
            giveButton.setVisibility(View.GONE);
            buyButton.setVisibility(View.GONE);
        }else {
            if (gifts.get(adapter.getSelectedPosition()).isBuy_status()) {
                buyButton.setText("续费");
            } else {
                buyButton.setText("购买");
            }
        }
    }

    /**
     * Public reload: clears the presenter's stored page info and requests again, and does nothing
     * before the presenter exists.
     */
    public void refreshData() {
        if (presenter != null) {
            presenter.setGiftInfo(null);
            presenter.buyGift();
        }
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // Returns the same instance on repeated calls, so initViews and the listeners all share
        // one presenter.
        if (presenter == null) {
            presenter = new GiftPresenter(this);
        }
        return presenter;
    }


    @Override
    public void showGiftInfo(GiftInfoP giftInfo) {
        // Page 1 marks a fresh load: old items are dropped and the selection reset to 0 before
        // adding. For example, with 20 items shown, page 2 appends after them, while a reload that
        // returns page 1 replaces them.
        if (giftInfo.getCurrent_page()==1 && gifts.size() > 0) {
            gifts.clear();
            adapter.setSelectedPosition(0);
        }
        if (!CommonUtils.isListEmpty(giftInfo.getGifts())) {
            gifts.addAll(giftInfo.getGifts());
        }
        adapter.notifyDataSetChanged();
        // The bar and diamond balance appear only when at least one gift is listed, since
        // updateButtons reads the selected item.
        if (!CommonUtils.isListEmpty(gifts)) {
            barLayout.setVisibility(View.VISIBLE);
            updateButtons();
            diamondView.setText("" + giftInfo.getDiamond());
        } else {
            barLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showResult(String message,String error) {
        // payType comes from the last bar tap, so it belongs to the gift just bought or given.
        DialogManager.getInstance().showNoPowerWithMessageDialog(getActivity(),message, payType,error);
    }

    @Override
    public void showGift(GiftB giftB) {
        selectedGift=giftB;
        showBuyDialog(giftB);
    }

    /**
     * 赠送礼物后清空缓存，重开购买列表
     */
    @Override
    public void showEmpty() {
        // In give mode, sends the recipient a text message naming the gift, with attributes for
        // both users' names and avatars and the gift's image; the message is sent and also saved.
        if(user!=null&&user.user_id!=0){
            EMMessage message = EMMessage.createTxtSendMessage("["+selectedGift.getName()+"]", String.valueOf(user.user_id));
            message.setAttribute("chat_to_avatar", user.avatar_url);
            message.setAttribute("chat_to_nick_name", user.nickName);
            message.setAttribute("chat_from_avatar", ControllerHub2.getChatManager().getUserDetail().getAvatar_small_url());
            message.setAttribute("chat_from_nick_name", ControllerHub2.getChatManager().getUserDetail().getNickname());
            message.setAttribute("gift_image_url", selectedGift.getImage_url());
            message.setAttribute("gift_name", selectedGift.getName());
            message.setAttribute("Chat_SupportType", ChatExtraKeys.TYPE_NAMES[3]);
            message.setAttribute("give_gift_type","receive_car");
            message.setAttribute("CP_chat", false);
            message.setAttribute("matching_chat", false);
            EMClient.getInstance().chatManager().sendMessage(message);
            EMClient.getInstance().chatManager().saveMessage(message);
        }
        // In both modes the stored page info is cleared and the list requested again, so the list
        // and the diamond balance are reloaded.
        presenter.setGiftInfo(null);
        presenter.buyGift();
    }

    @Override
    public void requestDataFinish() {
        // Ends the progress dialog and the grid's refresh animation for either pull direction.
        super.requestDataFinish();
        dismissProgressDialog();
        gridView.onRefreshComplete();
    }

    /**
     * 赠送和购买窗口
     */
    public void showBuyDialog(GiftB giftB) {
        // Each call builds a new view and dialog and overwrites the confirmDialog reference.
        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_autoshop_purchase, null, false);
        confirmDialog = new Dialog(getActivity(), com.app.hx.R.style.dialog);
        confirmDialog.setContentView(dialogView);
        confirmDialog.setCancelable(true);
        TextView dialogContent = (TextView) dialogView.findViewById(R.id.txt_center_content);
        LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.ll_pop_auto);
        TextView money = (TextView) dialogView.findViewById(R.id.txt_pop_money);
        layout.setVisibility(View.VISIBLE);
        // Price line, e.g. amount 100 and expire_day 30 give "100 / 30天".
        money.setText(giftB.getAmount() + " / " + giftB.getExpire_day() + "天");
        // Same rule as updateButtons: give when a recipient is set, otherwise renew if the gift is
        // owned, otherwise buy.
        if (user != null && user.user_id != 0) {
            dialogContent.setText("是否赠送该座驾?");
            buyType = -1;
        } else {
            if (giftB.isBuy_status()) {
                dialogContent.setText("是否续费该座驾?");
                buyType = 1;
            } else {
                dialogContent.setText("是否购买该座驾?");
                buyType = 0;
            }
        }

        dialogView.findViewById(R.id.btn_pop_cancel).setOnClickListener(new GiftCancelListener(this));
        // The confirm listener keeps giftB, so it submits the gift shown in this dialog, not
        // whatever is selected later.
        dialogView.findViewById(R.id.btn_pop_define).setOnClickListener(new GiftConfirmListener(this,giftB));
        // Window attributes are set after show(): centered, 80% of screen width (864 px on a 1080
        // px screen), height wrapping content.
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
                // Uses the presenter's controller when one exists, otherwise the global
                // controller, so the account page opens either way.
                if (presenter != null) {
                    presenter.getAppController().getEventHandler().openWebView("/m/users/account", true);
                } else {
                    ControllerHub2.getController().getEventHandler().openWebView("/m/users/account", true);
                }
                break;
            case R.id.tv_buy1:
                // Starts MyFriendListActivtiy for a result, passing the selected gift under the
                // extra key "GiftB".
                Intent intent = new Intent(getActivity(), MyFriendListActivtiy.class);
                intent.putExtra("GiftB",gifts.get(adapter.getSelectedPosition()));
                startActivityForResult(intent, 1111);
                break;
            case R.id.tv_buy2:
                // Buy and send both record payType and pass the selected gift to the presenter;
                // the dialog wording is chosen later in showBuyDialog.
                payType = gifts.get(adapter.getSelectedPosition()).getPay_type();
                presenter.showGift(gifts.get(adapter.getSelectedPosition()));
                break;
            case R.id.tv_buy3:
                payType = gifts.get(adapter.getSelectedPosition()).getPay_type();
                presenter.showGift(gifts.get(adapter.getSelectedPosition()));
                break;
        }
    }

}
