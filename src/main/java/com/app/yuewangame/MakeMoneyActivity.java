/*
 * Runs the earn-gold screen, which shows the gold balance, the daily sign-in treasure box, the
 * phone-binding reward and a list of share tasks. Each onResume asks TaskPresenter for sign-in
 * data, and showSignInResult sets the balance, button looks, the signedIn and phoneBound flags and
 * the task list. Those two flags gate the two taps. A sign-in tap triggers loadShareReward, and
 * the box dialog is then driven by showMessage, showLink and showTitle. Sharing goes through
 * ThirdManager, which also receives activity results and is released in onDestroy.
 */
package com.app.yuewangame;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.form.UserForm;
import com.app.model.protocol.SignInResultP;
import com.app.model.protocol.bean.ShareDetailsP;
import com.app.model.protocol.bean.SignInResultB;
import com.app.presenter.BasePresenter2;
import com.app.util.Logger;
import com.app.utils.CommonUtils;
import com.app.widget.NoScrollListView;
import com.app.yuewangame.adapter.ShareRewardAdapter;
import com.app.yuewangame.callback.ShareView;
import com.app.yuewangame.presenter.TaskPresenter;
import com.app.yuewangame.views.DialogTreasureBox;
import com.kakazhibo.main.R;
import com.umeng.loginshare.ThirdManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class MakeMoneyActivity extends YWBaseActivity implements View.OnClickListener, ShareView {
    private TextView everydayMessageText; //签到
    private NoScrollListView listView;
    private ShareRewardAdapter adapter; //分享
    /**
     * Backing list given to the adapter at creation; later server data reaches the adapter through
     * updateItems, not through this list.
     */
    private List<SignInResultB> signInList = new ArrayList<>();
    private TextView totalMoneyText;
    private TextView signInButton;
    private TextView bindPhoneButton;
    private TextView addMoneyText;
    private RelativeLayout bindLayout;
    /**
     * Mirrors bind_mobile_status == 1 from the last showSignInResult, and stops a second binding
     * flow.
     */
    private boolean phoneBound = false;
    TaskPresenter presenter;

    private DialogTreasureBox.Builder treasureBoxBuilder;
    /**
     * Last non-negative balance from the server. showIndex adds to it only for display and does
     * not change it.
     */
    private int gold = 0;//当前金币数

    @Override
    public BasePresenter2 getPresenter() {
        return getMakeMoneyPresenter();
    }

    private void initTreasureBox() {
        treasureBoxBuilder = new DialogTreasureBox.Builder(this).setOnBoxSelectListener(new MakeMoneyTreasureBoxListener(this));
    }


    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_makemoney);
        // Order matters: initTitleBar attaches listeners to views looked up in initViews, so it
        // has to run after it.
        super.onCreateContent(savedInstanceState);
        initTreasureBox();
        initViews();
        initTitleBar();
    }

    public TaskPresenter getMakeMoneyPresenter() {
        if (presenter == null) {
            presenter = new TaskPresenter(this);
        }
        return presenter;
    }

    private void initViews() {
        everydayMessageText = (TextView) findViewById(R.id.txt_everyday_message);
        totalMoneyText = (TextView) findViewById(R.id.txt_total_money);
        // The id comes from com.app.hx.R, and onClick compares against that same id.
        signInButton = (TextView) findViewById(com.app.hx.R.id.btn_sign_in);
        bindPhoneButton = (TextView) findViewById(R.id.txt_bind_phone);
        bindLayout = (RelativeLayout) findViewById(R.id.rl_bind);
        listView = (NoScrollListView) findViewById(R.id.list_view);
        addMoneyText = (TextView) findViewById(R.id.txt_add_money);
        // The adapter receives the presenter field, so getMakeMoneyPresenter must have run before
        // this.
        adapter = new ShareRewardAdapter(this, signInList, presenter);
        listView.setAdapter(adapter);
    }


    void initTitleBar() {
        setTitle("赚金币");
        setLeftPic(R.drawable.icon_back_black, new ActivityFinishClickListener(this));
        signInButton.setOnClickListener(this);
        bindLayout.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns, so a binding done on AccountSecurityActivity
        // shows up here.
        presenter.loadSignIn();
    }


    @Override
    public void showSignInResult(SignInResultP signInP) {
        // Only status 1 counts as signed in; any other value shows the white open-box button.
        signedIn = signInP.getSign_in_status() == 1;
        // A negative gold value is ignored and the shown balance is kept; for example, -1 leaves a
        // previous 120 on screen.
        if (signInP.getGold() >= 0) {
            gold = signInP.getGold();
            totalMoneyText.setText(String.valueOf(gold));
        }

        if (signInP.getSign_in_status() == 1) {
            signInButton.setText("已签到");
            signInButton.setTextColor(Color.parseColor("#969696"));
            signInButton.setBackground(getResources().getDrawable(R.drawable.shape_sign_in));
        } else {

            signInButton.setText("去开宝箱");
            signInButton.setTextColor(Color.parseColor("#FFFFFF"));
            signInButton.setBackground(getResources().getDrawable(com.app.hx.R.drawable.shape_sure_dialog));
        }

        if (signInP.getBind_mobile_status() == 1) {
            bindPhoneButton.setText("已绑定");
            bindPhoneButton.setTextColor(Color.parseColor("#969696"));
            bindPhoneButton.setBackground(getResources().getDrawable(R.drawable.shape_sign_in));
            phoneBound = true;
        } else {
            bindPhoneButton.setText("绑定");
            bindPhoneButton.setTextColor(Color.parseColor("#FFFFFF"));
            bindPhoneButton.setBackground(getResources().getDrawable(com.app.hx.R.drawable.shape_sure_dialog));
            phoneBound = false;
        }
        addMoneyText.setText("+" + signInP.getBind_mobile_gold() + "金币");
        everydayMessageText.setText(signInP.getSign_in_message());
        adapter.updateItems(signInP.getGold_works());

    }


    @Override
    public void showShare(ShareDetailsP shareDetailP, SHARE_MEDIA target) {
        // Without the target app installed the user gets a toast and nothing is shared.
        if (!ThirdManager.getInstance().installApp(this, target)) {
            showToast("亲，请安装此app！");
            return;
        }
        ThirdManager.getInstance().shareInfo(this, target, shareDetailP, new ShareReportListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode,
                                    Intent data) {
        // Every result is forwarded to ThirdManager for its login and share flows, and super is
        // not called.
        ThirdManager.getInstance().LoginResult(getApplication(), requestCode, responseCode, data);
    }


    @Override
    public void requestDataFail(String message) {
        if (!TextUtils.isEmpty(message))
            showToast(message);
    }

    @Override
    public void showCount(int count) {
        // Only when workStatus is 1 is the task at position count marked done, with work_status 1,
        // and the list redrawn; count is used as a list index.
        if (workStatus == 1) {
            ((SignInResultB) adapter.getItems().get(count)).setWork_status(1);
            adapter.notifyDataSetChanged();
        }
    }

    int workStatus;

    @Override
    public void showIndex(int index) {
        //更新签到后的金币数
        signedIn = true;
        signInButton.setText("已签到");
        totalMoneyText.setText(String.valueOf(gold + index));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThirdManager.getInstance().releaseManager(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.app.hx.R.id.btn_sign_in) {  //打开宝箱
            // The box opens only when not yet signed in today; otherwise only a toast is shown.
            if (signedIn) {
                showToast("今天你已经签到过了");
            } else {
                presenter.loadShareReward();
            }
        } else if (v.getId() == R.id.rl_bind) { //绑定手机号
            if (phoneBound) {
                showToast("你已经绑定过手机号了");
            } else {
                UserForm form = new UserForm();
                // Tells AccountSecurityActivity that the user came from this screen.
                form.click_from = "makemoney";
                goTo(AccountSecurityActivity.class, form);
            }
        }
    }

    /**
     * Set by showSignInResult, showIndex and showLink.
     */
    private boolean signedIn;

    @Override
    public void showMessage(String message) {
        try {
            // Any failure while showing the dialog is logged with its cause instead of being
            // thrown.
            treasureBoxBuilder.setPrompt(message).show();
        } catch (Exception ex) {
            Logger.info("XX", "展示宝箱出了问题+" + ex.getCause());
        }

    }


    @Override
    public void showLink(String link) {
        try {
            // Puts the link into the box's open prompt, plays the gift animation, then gives the
            // button the same grey signed-in look that showSignInResult uses.
            treasureBoxBuilder.setOpenPrompt(link);
            treasureBoxBuilder.showGiftAnimation();
            signedIn = true;
            signInButton.setText("已签到");

            signInButton.setTextColor(Color.parseColor("#969696"));
            signInButton.setBackground(getResources().getDrawable(R.drawable.shape_sign_in));
        } catch (Exception ex) {
            Logger.info("XX", "开宝箱出了问题+" + ex.getCause());
        }


    }


    @Override
    protected void onPause() {
        super.onPause();
        // Lets the builder close the box on pause when its dismissIfSigned condition holds.
        treasureBoxBuilder.dismissIfSigned();
    }

    @Override
    public void showTitle(String msg) {
        try {
            // Toasts only a non-empty message, ends the request state, then closes the box through
            // dismissIfSigned.
            if (!CommonUtils.isEmptyString(msg))
                showToast(msg);
            requestDataFinish();
            treasureBoxBuilder.dismissIfSigned();
        } catch (Exception ex) {
            Logger.info("XX", "关宝箱出了问题+" + ex.getCause());
        }
    }

}
