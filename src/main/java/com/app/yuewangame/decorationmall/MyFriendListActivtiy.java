/*
 * Lets the user pick a friend and give them the car or ornament this screen was started with. The
 * item arrives as a GiftB or OrnamentInfoB intent extra, and the friend list loads page by page
 * through UserDecorationPresenter, which reports back through showUser, showResult and
 * showLoading. A search sets the presenter's remark and reloads the list. The give button needs a
 * selected friend and opens a confirmation dialog. When showLoading is called, a chat message
 * describing the item goes to that friend through the EMClient chat manager, the result is set to
 * 1111 and the screen closes.
 */
package com.app.yuewangame.decorationmall;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.controller.ControllerHub2;
import com.app.hx.notification.ChatExtraKeys;
import com.app.model.protocol.UserP;
import com.app.model.protocol.bean.GiftB;
import com.app.model.protocol.bean.OrnamentInfoB;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter2;
import com.app.util.ScreenUtils;
import com.app.utils.CommonUtils;
import com.app.widget.DialogManager;
import com.app.yuewangame.decorationmall.friendlist.FriendListAdapter;
import com.app.yuewangame.decorationmall.purchase.UserDecorationPresenter;
import com.app.yuewangame.decorationmall.view.FriendListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 选择好友界面
 */
public class MyFriendListActivtiy extends YWBaseActivity implements View.OnClickListener, FriendListView {
    /**
     * 标题
     */
    private TextView mTxtTitle;
    /**
     * 内容
     */
    private LinearLayout mLayoutContent;
    /**
     * 空页面
     */
    private LinearLayout mLayoutEmpty;
    /**
     * 搜索空页面
     */
    private LinearLayout mLayoutEmpty2;
    /**
     * 赠送
     */
    private RelativeLayout mLayoutGive;
    /**
     * 赠送
     */
    private TextView mTxtGive;
    /**
     * 搜索
     */
    private ImageView mImgSearch;
    /**
     * 清除
     */
    ImageView mImgSearchClose;
    /**
     * 搜索输入框
     */
    EditText mEditTextSearch;
    /**
     * 搜索
     */
    private TextView mTxtSearch;
    /**
     * 好友列表
     */
    PullToRefreshListView mPullToRefreshListView;
    /**
     * 适配器
     */
    FriendListAdapter mAdapter;
    /**
     * 数据
     */
    List<UserSimpleB> user;
    /**
     * 选择好友的索引
     */
    int selectPosition;
    /**
     * 选择的礼物
     */
    GiftB mGiftB;
    /**
     * 选择的装饰
     */
    OrnamentInfoB ornamentInfoB;
    /**
     * 搜索
     */
    UserDecorationPresenter mPresenter;

    Handler mHandler = new FriendListHandler(this);
    /**
     * 对话框
     */
    Dialog dialog = null;
    /**
     * 对话框的View
     */
    View layout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friend_list_activtiy);
        initViews();
        initData();
    }

    private void initViews() {
        // Only one extra is expected. Every later branch checks mGiftB first, so if both are
        // present the car gift wins.
        mGiftB = (GiftB) getIntent().getSerializableExtra("GiftB");
        ornamentInfoB = (OrnamentInfoB) getIntent().getSerializableExtra("OrnamentInfoB");
        mTxtTitle = (TextView) findViewById(com.app.hx.R.id.txt_top_center);
        mLayoutContent = (LinearLayout) findViewById(R.id.ll_content);
        mLayoutEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        mLayoutEmpty2 = (LinearLayout) findViewById(R.id.ll_empty2);
        mLayoutGive = (RelativeLayout) findViewById(R.id.rl_give);
        mTxtGive = (TextView) findViewById(R.id.tv_give);
        mTxtGive.setOnClickListener(this);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listView);
        mImgSearch = (ImageView) findViewById(R.id.img_search);
        mImgSearchClose = (ImageView) findViewById(R.id.img_search_close);
        mImgSearchClose.setOnClickListener(this);
        mEditTextSearch = (EditText) findViewById(R.id.et_search);
        mTxtSearch = (TextView) findViewById(R.id.tv_search);
        mTxtSearch.setOnClickListener(this);

        // The adapter is built over this same list, so showUser changes it in place and then
        // notifies the adapter.
        user = new ArrayList<>();
        mAdapter = new FriendListAdapter(this, user);
        // BOTH allows both pull-down and pull-up gestures; FriendListRefreshListener receives
        // them.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setAdapter(mAdapter);
        mPullToRefreshListView.setOnRefreshListener(new FriendListRefreshListener(this));
        mAdapter.setOnItemClickListener(new FriendItemSelectListener(this));
        mEditTextSearch.addTextChangedListener(new SearchTextWatcher(this));
    }

    private void initData() {
        mTxtTitle.setText("好友列表");
        setLeftPic(com.app.hx.R.drawable.icon_back_finish, new CloseClickListener(this));
        // Relies on getPresenter having already set mPresenter, because the presenter is created
        // lazily there.
        mPresenter.updateUser();
    }

    /**
     * Merges one page of results: page 1 replaces the list and resets the selection to -1, and
     * later pages append. For example, page 1 with 3 friends and no search text shows the content
     * and give bar. A search with text and no results shows the content area with the second empty
     * view and no give bar. No text and no results shows only the first empty view.
     */
    @Override
    public void showUser(UserP user) {
        if (user.getCurrent_page() == 1) {
            if (this.user.size() > 0) {
                this.user.clear();
                mAdapter.setSelectedPosition(-1);
            }
        }
        if (!CommonUtils.isListEmpty(user.getUsers())) {
            this.user.addAll(user.getUsers());
        }
        // A non-empty search remark sets the selection to -2, which differs from the page-1 reset
        // value of -1. Both values are below 0, so the give button then asks the user to pick a
        // friend.
        if (!TextUtils.isEmpty(mPresenter.getRemark())) {
            mAdapter.setSelectedPosition(-2);
            mLayoutGive.setVisibility(View.GONE);
        } else {
            mLayoutGive.setVisibility(View.VISIBLE);
        }
        // Any result rows make the give bar visible again, so the hide above lasts only when the
        // list is empty.
        if (this.user.size() > 0) {
            mLayoutContent.setVisibility(View.VISIBLE);
            mLayoutGive.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
            mLayoutEmpty2.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(mPresenter.getRemark())) {
                mLayoutContent.setVisibility(View.VISIBLE);
                mLayoutGive.setVisibility(View.GONE);
                mLayoutEmpty.setVisibility(View.GONE);
                mLayoutEmpty2.setVisibility(View.VISIBLE);
            } else {
                mLayoutContent.setVisibility(View.GONE);
                mLayoutGive.setVisibility(View.GONE);
                mLayoutEmpty.setVisibility(View.VISIBLE);
                mLayoutEmpty2.setVisibility(View.GONE);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showResult(String code, String result) {
        // Shows the presenter's code and message in a dialog along with the item's pay type. With
        // neither item set, no dialog appears.
        if (mGiftB != null) {
            DialogManager.getInstance().showNoPowerWithMessageDialog(this, code, mGiftB.getPay_type(), result);
        } else if (ornamentInfoB != null) {
            DialogManager.getInstance().showNoPowerWithMessageDialog(this, code, ornamentInfoB.getPay_type(), result);
        }
    }

    /**
     * Ends the request state, then sends the chosen item to a friend as a text chat message, saves
     * it locally, returns result 1111 and closes. The recipient is the adapter's selected row when
     * that index is 0 or more, otherwise the row at selectPosition.
     */
    @Override
    public void showLoading() {
        // 请求完成
        requestDataFinish();
        // 使用环信发送消息
        if (mGiftB != null) {
            // The message text is the item name in square brackets. The attributes carry both
            // users' avatars and nicknames plus the item's image and name.
            String action = "[" + mGiftB.getName() + "]";
            // String.valueOf turns the friend's id into the chat recipient. The next two lines
            // pick the avatar and nickname by the same selection rule.
            EMMessage sendMsg = EMMessage.createTxtSendMessage(action, String.valueOf(mAdapter.getSelectedPosition() >= 0 ? user.get(mAdapter.getSelectedPosition()).getId() : user.get(selectPosition).getId()));
            sendMsg.setAttribute("chat_to_avatar", mAdapter.getSelectedPosition() >= 0 ? user.get(mAdapter.getSelectedPosition()).getAvatar_url() : user.get(selectPosition).getAvatar_url());
            sendMsg.setAttribute("chat_to_nick_name", mAdapter.getSelectedPosition() >= 0 ? user.get(mAdapter.getSelectedPosition()).getNickname() : user.get(selectPosition).getNickname());
            sendMsg.setAttribute("chat_from_avatar", ControllerHub2.getChatManager().getUserDetail().getAvatar_small_url());
            sendMsg.setAttribute("chat_from_nick_name", ControllerHub2.getChatManager().getUserDetail().getNickname());
            sendMsg.setAttribute("gift_image_url", mGiftB.getImage_url());
            sendMsg.setAttribute("gift_name", mGiftB.getName());
            sendMsg.setAttribute("Chat_SupportType", ChatExtraKeys.TYPE_NAMES[3]);
            // receive_car marks a car gift; the ornament branch below uses receive_decorate
            // instead.
            sendMsg.setAttribute("give_gift_type", "receive_car");
            sendMsg.setAttribute("CP_chat", false);
            sendMsg.setAttribute("matching_chat", false);
            EMClient.getInstance().chatManager().sendMessage(sendMsg);
            // 本地保存消息
            EMClient.getInstance().chatManager().saveMessage(sendMsg);
        } else {
            // With neither extra set there is nothing to send, so the method returns before
            // setting a result or closing.
            if (ornamentInfoB == null) {
                return;
            }
            String action = "[" + ornamentInfoB.getName() + "]";
            // Builds the same message as the car branch; only the item source and the
            // give_gift_type value differ.
            EMMessage sendMsg = EMMessage.createTxtSendMessage(action, String.valueOf(mAdapter.getSelectedPosition() >= 0 ? user.get(mAdapter.getSelectedPosition()).getId() : user.get(selectPosition).getId()));
            sendMsg.setAttribute("chat_to_avatar", mAdapter.getSelectedPosition() >= 0 ? user.get(mAdapter.getSelectedPosition()).getAvatar_url() : user.get(selectPosition).getAvatar_url());
            sendMsg.setAttribute("chat_to_nick_name", mAdapter.getSelectedPosition() >= 0 ? user.get(mAdapter.getSelectedPosition()).getNickname() : user.get(selectPosition).getNickname());
            sendMsg.setAttribute("chat_from_avatar", ControllerHub2.getChatManager().getUserDetail().getAvatar_small_url());
            sendMsg.setAttribute("chat_from_nick_name", ControllerHub2.getChatManager().getUserDetail().getNickname());
            sendMsg.setAttribute("gift_image_url", ornamentInfoB.getImage_url());
            sendMsg.setAttribute("gift_name", ornamentInfoB.getName());
            sendMsg.setAttribute("Chat_SupportType", ChatExtraKeys.TYPE_NAMES[3]);
            sendMsg.setAttribute("give_gift_type", "receive_decorate");
            sendMsg.setAttribute("CP_chat", false);
            sendMsg.setAttribute("matching_chat", false);
            EMClient.getInstance().chatManager().sendMessage(sendMsg);
            // 本地保存消息
            EMClient.getInstance().chatManager().saveMessage(sendMsg);
        }
        // MallActivity.onActivityResult checks for this 1111 code to show its success toast.
        setResult(1111);
        finish();
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        hideProgress();
        mPullToRefreshListView.onRefreshComplete();
    }

    @Override
    protected BasePresenter2 getPresenter() {
        // 对象为空 创建
        if (mPresenter == null) {
            mPresenter = new UserDecorationPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clearing the search empties the input and the remark and sets the presenter's user
            // to null, then reloads with no remark.
            case R.id.img_search_close:
                mEditTextSearch.setText("");
                mPresenter.setRemark("");
                mPresenter.setUser(null);
                mPresenter.updateUser();
                break;
            case R.id.tv_give:
                // Only a real row index, 0 or above, opens the dialog. The -1 set after a page-1
                // reload and the -2 set during a search both lead to the toast.
                if (mAdapter.getSelectedPosition() >= 0) {
                    showGiftDialog();
                } else {
                    showToast("请先选择好友");
                }
                break;
            case R.id.tv_search:
                // Takes the current input text as the presenter's remark, clears its user and
                // reloads. These are the same steps as clearing, but with text.
                mPresenter.setRemark(mEditTextSearch.getText().toString());
                mPresenter.setUser(null);
                mPresenter.updateUser();
                break;
        }
    }

    /**
     * 显示礼物的对话框
     */
    public void showGiftDialog() {
        // Each call inflates a new view and builds a new dialog, overwriting the layout and dialog
        // fields. Both the cancel and confirm listeners receive this activity.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        layout = inflater.inflate(R.layout.pop_autoshop_purchase, null, false);

        dialog = new Dialog(getActivity(), com.app.hx.R.style.dialog);
        dialog.setContentView(layout);
        dialog.setCancelable(true);


        /**
         * 设置内容区域
         */
        TextView txtcontent = (TextView) layout.findViewById(R.id.txt_center_content);

        if (mGiftB != null) {
            txtcontent.setText("是否赠送该座驾？");
        } else {
            // With neither item set, the method returns before any listener is attached or the
            // dialog is shown.
            if (ornamentInfoB == null) {
                return;
            }
            txtcontent.setText("是否赠送该装饰？");
        }

        /**
         * 取消和确定按钮
         */
        layout.findViewById(R.id.btn_pop_cancel).setOnClickListener(new DismissDialogListener(this));
        layout.findViewById(R.id.btn_pop_define).setOnClickListener(new ConfirmDialogListener(this));

        dialog.show();

        //获取dialog的window对象及其属性
        android.view.WindowManager.LayoutParams wLayoutParams = dialog.getWindow().getAttributes();
        // Window attributes are adjusted after show: the dialog is centred and its height wraps
        // the content.
        wLayoutParams.gravity = Gravity.CENTER;
        // 宽度为屏幕宽度的80%
        wLayoutParams.width = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.8);
        wLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // On a 1080 px wide screen the width becomes 864 px. The int cast drops any fraction, so
        // 1081 × 0.8 = 864.8 also becomes 864.
        dialog.getWindow().setAttributes(wLayoutParams);
    }
}
