/*
 * Screen combining a horizontal row of users, a ripple animation around the user's avatar, and a
 * barrage (danmaku) layer. onCreateView sets up the views, then the user list, then the barrage
 * controller, whose first load is delayed 1000 ms. BarragePresenter reports results through
 * showUser, showBarrage, appendBarrage and showNotice. Each barrage response updates nextFree,
 * which picks the hint in the sending dialog. The barrage layer is hidden on pause, shown on
 * resume and released on destroy.
 */
package com.app.yuewangame.game.group;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.base2.BaseFragment2;
import com.app.controller.ControllerHub2;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.UserP;
import com.app.model.protocol.bean.BarragesP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.utils.CommonUtils;
import com.app.utils.TaskRunner;
import com.app.widget.CircleImageView;
import com.app.widget.DialogManager;
import com.app.yuewangame.game.adapter.UserAdapter;
import com.app.yuewangame.game.barrage.DanmuControl;
import com.app.yuewangame.game.presenter.BarragePresenter;
import com.app.yuewangame.game.view.GameRoomView;
import com.kakazhibo.main.R;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;

public class PlayFragment extends BaseFragment2 implements SendDanmuDialog.OnSendListener, GameRoomView {
    private RecyclerView recyclerView;
    /**
     * Shared with UserAdapter; showUser appends to it and then notifies the adapter.
     */
    private List<UserSimpleB> users;
    private UserAdapter userAdapter;
    private RippleBackground ripple;
    private CircleImageView avatar;
    private IDanmakuView danmakuView;
    private DanmuControl danmakuController;
    private ImageLoadPresenter imageLoader;
    private TextView sendButton;
    /**
     * Package-private so DanmakuCallback and DataLoadCallback can request barrages. It must exist
     * before onCreateView, because initList calls it.
     */
    BarragePresenter presenter;
    /**
     * Copied from each barrage response. 1, the starting value, selects the free hint in
     * showBarrageDialog; any other value selects the paid hint.
     */
    private int nextFree = 1;

    public PlayFragment() {
        // Required empty public constructor

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_find_play, container, false);
        // Must run first, since initList and initDanmaku use recyclerView and danmakuView found
        // here.
        initViews(root);
        initList();
        initDanmaku();
        setRootView(root);
        return root;
    }

    private void initList() {
        // Horizontal, non-reversed list of users.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        users = new ArrayList<>();
        userAdapter = new UserAdapter(users);
        recyclerView.setAdapter(userAdapter);
        // Asks for users before the click listener is set; results arrive in showUser.
        presenter.loadUserInfo();
        userAdapter.setListener(new UserItemClickListener(this));
    }

    public DanmuControl getDanmakuController() {
        return danmakuController;
    }

    private void initDanmaku() {
        // Creates the controller first because the pause, resume and destroy handlers call it
        // unguarded.
        danmakuController = new DanmuControl(getActivity(), new DanmakuCallback(this));
        danmakuController.setDanmakuView(danmakuView);
        // Delays the first barrage load by 1000 ms; DataLoadCallback.onFinish calls
        // presenter.loadBarrages.
        TaskRunner.runWithDelay(getActivity(), 1000, new DataLoadCallback(this));
    }


    /**
     * Passing true stops the ripple and clears the field, so the next call looks the view up again
     * through findView. Passing false starts it.
     */
    public void setRippleActive(boolean isActive) {
        if (ripple == null) {
            ripple = (RippleBackground) findView(R.id.rippleView);
        }
        if (isActive) {
            ripple.stopRippleAnimation();
            ripple = null;
        } else {
            ripple.startRippleAnimation();
        }
    }

    private void initViews(View root) {
        imageLoader = new ImageLoadPresenter(0);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        ripple = (RippleBackground) root.findViewById(R.id.rippleView);
        // The ripple starts as soon as the view is created.
        ripple.startRippleAnimation();
        avatar = (CircleImageView) root.findViewById(R.id.tv_user_head);
        avatar.setOnClickListener(new MatchClickListener(this));
        danmakuView = (IDanmakuView) root.findViewById(R.id.danmakuView);
        sendButton = (TextView) root.findViewById(R.id.tv_send);
        sendButton.setOnClickListener(new ShowDialogClickListener(this));
        // The avatar is loaded only when the chat manager has a user detail with a non-empty
        // avatar URL; otherwise the layout's image stays.
        UserDetailP detail = ControllerHub2.getChatManager().getUserDetail();
        if (detail != null && !TextUtils.isEmpty(detail.getAvatar_url()) && avatar != null) {
            imageLoader.displayImageNoCache(detail.getAvatar_url(), avatar, com.app.hx.R.drawable.avatar_default_round);
        }
    }

    /**
     * Created on first use and reused; only its hint changes between shows.
     */
    SendDanmuDialog dialog = null;

    final void showBarrageDialog() {
        if (dialog == null) {
            dialog = new SendDanmuDialog();
            dialog.setOnSendListener(this);
        }
        // Hint depends on the latest nextFree: 1 gives the free-quota text, anything else the
        // per-message price.
        if (nextFree == 1) {
            dialog.setHint("每天免费3条");
        } else {
            dialog.setHint("1钻石／条");
        }
        dialog.show(getActivity().getSupportFragmentManager(), "");
    }


    @Override
    public void onSend(String msg) {
        // appendBarrage later shows the success toast and adds the sent barrage to the screen.
        presenter.sendBarrage(msg);
    }

    @Override
    protected BasePresenter2 createPresenter() {
        if (presenter == null) {
            presenter = new BarragePresenter(this);
        }
        return presenter;
    }

    @Override
    public void onPause() {
        super.onPause();
        danmakuController.hideDanmaku();
    }

    @Override
    public void onResume() {
        super.onResume();
        danmakuController.showDanmaku();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the barrage controller after the base class's destroy handling.
        danmakuController.release();
    }

    @Override
    public void showBarrage(BarragesP param) {
        // An empty or missing list adds nothing, but nextFree is still updated from the response.
        if (!CommonUtils.isListEmpty(param.getBarrages())) {
            danmakuController.addBarrages(param.getBarrages());
        }
        nextFree = param.getIs_next_free();
    }

    @Override
    public void appendBarrage(BarragesP param) {
        showToast("发送成功");
        // Shows the success toast even when the response carries no barrage.
        if (!CommonUtils.isNull(param.getBarrage())) {
            danmakuController.addBarrage(param.getBarrage(), 0);
        }
        nextFree = param.getIs_next_free();
    }

    @Override
    public void showUser(UserP param) {
        if (!CommonUtils.isListEmpty(param.getUsers())) {
            // Appends rather than replaces, so repeated results add to the existing users.
            users.addAll(param.getUsers());
            userAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNotice(String bt, String st) {
        // Shows a fixed message about too low a diamond balance; bt and st pass straight through
        // to the dialog.
        DialogManager.getInstance().showNoPowerWithMessageDialog(getActivity(), "您的钻石余额不足，请充值后再发送弹幕", bt, st);
    }
}
