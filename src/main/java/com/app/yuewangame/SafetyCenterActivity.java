/*
 * Shows the account safety menu and keeps its phone row in step with the server. On the first
 * resume, and on the first resume after the user opened the bind-mobile page, it asks the
 * presenter for the user's detail; showUserDetail then fills the phone labels and the
 * hasBoundPhone flag. That flag decides whether the change-password row opens the reset screen or
 * a dialog urging the user to bind a phone first. The other rows open name authentication, the
 * block list, or pages through the presenter's event handler.
 */
package com.app.yuewangame;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activity.NameAuthActivity;
import com.app.activity.YWBaseActivity;
import com.app.controller.api.ApiController;
import com.app.form.UserForm;
import com.app.model.protocol.UserDetailP;
import com.app.widget.DialogManager;
import com.app.yuewangame.callback.UserInfoSimpleView;
import com.app.yuewangame.presenter.UserDetailPresenter4;
import com.kakazhibo.main.R;

public class SafetyCenterActivity extends YWBaseActivity implements View.OnClickListener,UserInfoSimpleView {

    private TextView titleView;
    private LinearLayout bindPhoneLayout;
    private TextView phoneText;
    private LinearLayout newPasswordLayout;
    private LinearLayout certificationLayout;
    private LinearLayout parentsModeLayout;
    private LinearLayout defriendListLayout;

    private TextView bindPhoneText;

    /**
     * Set only by showUserDetail, so it stays false until the first detail response arrives, and a
     * tap on the password row before then shows the bind prompt.
     */
    private boolean hasBoundPhone = false;

    UserDetailPresenter4 presenter;
    private UserDetailP userDetail;
    private boolean firstResume = true;
    /**
     * Marks that the bind-mobile page was opened, so the next onResume fetches the detail once and
     * clears the mark.
     */
    boolean returnedFromBind = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_center);
        initViews();
        initTitle();
    }

    private void initViews() {
        // The presenter is created here, before any click listener is set, because both onClick
        // and onResume use it.
        presenter = new UserDetailPresenter4(this);
        titleView = (TextView) findViewById(com.app.hx.R.id.txt_top_center);

        bindPhoneLayout = (LinearLayout) findViewById(R.id.layout_setting_bind_phone);
        bindPhoneLayout.setOnClickListener(this);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        bindPhoneText = (TextView) findViewById(R.id.txt_bind_phone);
        newPasswordLayout = (LinearLayout) findViewById(R.id.layout_setting_new_pwd);
        newPasswordLayout.setOnClickListener(this);

        certificationLayout = (LinearLayout) findViewById(R.id.layout_certification);
        certificationLayout.setOnClickListener(this);
        parentsModeLayout = (LinearLayout) findViewById(R.id.layout_parentsmode);
        parentsModeLayout.setOnClickListener(this);
        defriendListLayout = (LinearLayout) findViewById(R.id.layout_setting_defriend_list);
        defriendListLayout.setOnClickListener(this);
    }

    private void initTitle() {
        titleView.setText("安全中心");
        setLeftPic(com.app.hx.R.drawable.icon_back_finish, new SafetyCenterCloseListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_certification:
                goTo(NameAuthActivity.class);
                break;
            case R.id.layout_parentsmode:
                presenter.getAppController().getEventHandler().openWebView("m/users/parent_monitor",true);
                break;
            case R.id.layout_setting_bind_phone:
                // Set before leaving so that coming back to this screen refreshes the phone row
                // with the new number.
                returnedFromBind = true;
                presenter.getAppController().getEventHandler().openWeex("url://m/users/bind_mobile");
                break;
            case R.id.layout_setting_defriend_list:
                goTo(DeFriendListActivity.class);
                break;
            case R.id.layout_setting_new_pwd:
                // Password reset goes through the phone, so without a bound number the user is
                // offered binding instead.
                if (hasBoundPhone) {
                    UserForm form = new UserForm();
                    form.click_from = "account_security";
                    goTo(ForgetPasswordActivity.class, form);
                } else {
                    DialogManager.getInstance().showGroupDialog(SafetyCenterActivity.this, "提示", "您还未绑定手机号！绑定后可以直接使用手机号登录和找回密码", "取消", "立即绑定", "#FFFF3D80", new SafetyBindMobileListener(this));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showUserDetail(UserDetailP detail) {
        // A null or empty mobile counts as unbound and resets the labels and the flag.
        if (!TextUtils.isEmpty(detail.getMobile())) {
            String disUserMobile = detail.getMobile();
            phoneText.setText("手机号 " + disUserMobile);
            bindPhoneText.setText("更换手机号");
            hasBoundPhone = true;
        } else {
            phoneText.setText("手机号");
            bindPhoneText.setText("去绑定");
            hasBoundPhone = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Other resumes, such as coming back from the block list, send no request; the first
        // resume covers the initial load after onCreate.
        if (firstResume) {
            firstResume = false;
            // The detail cached by ApiController is read once and kept; only its uid is used for
            // the request.
            if (userDetail == null) {
                userDetail = ApiController.getInstance().getUserDetail();
            }
            presenter.requestUserDetail(userDetail.getUid());
        } else if (returnedFromBind) {
            returnedFromBind = false;
            if (userDetail == null) {
                userDetail = ApiController.getInstance().getUserDetail();
            }
            presenter.requestUserDetail(userDetail.getUid());
        }
    }
}
