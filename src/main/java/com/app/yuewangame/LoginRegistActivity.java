/*
 * Runs the phone-and-password login screen and reacts to the login outcome reported by
 * UserPhonePresenter through the UserDetailView callbacks. Typing in either field rechecks both,
 * and login is enabled only while both are non-empty. showUserDetail, showLoading and hideLoading
 * each store the trimmed phone and finish this screen, but each opens a different next screen. A
 * drop-down of stored phone numbers is built on the first tap of the more-phones icon.
 * onPhoneSelected and onRetry work on that popup, so they assume it already exists.
 */
package com.app.yuewangame;

import com.app.model.BaseAppContext;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.model.dao.UserNameDao;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.UserPhoneB;
import com.app.presenter.BasePresenter2;
import com.app.util.Logger;
import com.app.util.PreferenceUtil;
import com.app.yuewangame.adapter.PhoneListAdapter;
import com.app.yuewangame.callback.UserDetailView;
import com.app.yuewangame.presenter.UserPhonePresenter;
import com.io.agoralib.AgoraHelper;
import com.io.agoralib.MusicPlayer;
import com.kakazhibo.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录/注册界面
 */
public class LoginRegistActivity extends YWBaseActivity implements TextWatcher, View.OnClickListener, UserDetailView {
    EditText phoneEdit;
    EditText passwordEdit;
    Button loginButton;
    TextView phoneRegisterText;
    TextView forgetPasswordText;
    UserPhonePresenter presenter;
    ImageButton clearPasswordButton, finishButton;
    private ImageView morePhoneButton;//展示常用电话
    private ImageView clearPhoneButton;
    /**
     * Stays null until the first tap on morePhoneButton, then is reused for every later tap.
     */
    private PopupWindow phonePopup;
    private PhoneListAdapter phoneAdapter;


    @Override
    public BasePresenter2 getPresenter() {
        // Hands the base class the same lazily created presenter that onClick and initPhonePopup
        // read from the field.
        return getLoginPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_regist);
        MobclickAgent.onEvent(this, "login");
        initViews();
    }

    public UserPhonePresenter getLoginPresenter() {
        // Created once on first call; every later call returns that instance, so all callers share
        // one presenter.
        if (presenter == null) {
            presenter = new UserPhonePresenter(this);
        }
        return presenter;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MobclickAgent.onEvent(this, "login");
    }


    private <T extends View> T findView(int viewId) {
        // The cast is unchecked. A view id whose view is not of the caller's cast type fails only
        // at the caller's explicit cast, with ClassCastException.
        return (T) findViewById(viewId);
    }

    private void initViews() {

        finishButton = (ImageButton) findView(R.id.img_login_finish);
        phoneRegisterText = (TextView) findView(R.id.txt_login_phone_register);
        phoneEdit = (EditText) findView(R.id.edt_login_phone);
        passwordEdit = (EditText) findView(R.id.edt_login_password);
        loginButton = (Button) findView(R.id.btn_login);
        forgetPasswordText = (TextView) findView(R.id.txt_forget_password);
        clearPasswordButton = (ImageButton) findView(R.id.img_login_clear);
        clearPhoneButton = (ImageView) findView(R.id.iv_phone_clear);
        morePhoneButton = (ImageView) findView(R.id.iv_more_phone);

        finishButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        phoneRegisterText.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);

        // Starts disabled because both fields are empty; afterTextChanged is the only place that
        // enables it again.
        loginButton.setClickable(false);

        // Both fields share one watcher, so an edit to either field re-runs the check on both.
        phoneEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        clearPasswordButton.setOnClickListener(this);
        clearPhoneButton.setOnClickListener(this);
        morePhoneButton.setOnClickListener(this);
        // Prefills the phone saved by the last login outcome. setText fires afterTextChanged, so
        // the clear-phone icon appears while login stays disabled until a password is typed.
        String phone = PreferenceUtil.getInstance().getString("phone");
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
            phoneEdit.setSelection(phone.length());
        }

    }
    //按单次抽中率（百分数）记录连抽的中奖概率
    private void logProbability(String x,String y){
        // x is a percentage: x = "50" gives a = 0.5, then a^6 = 0.015625, plus five times a^4(1-a)
        // = 0.15625, giving 0.171875, logged as 17.1875%. Non-numeric x or y throws
        // NumberFormatException.
        float aDouble=Integer.parseInt(x)/100f;
       double probability= Math.pow(aDouble,5)*aDouble;
        for (int i=0;i<5;i++){
            probability+=Math.pow(aDouble,4)*(1-aDouble);
        }

        Logger.debug("XX","概率:"+(probability*100)+"%");
        // With no y, the chance of at least one hit is taken over 20 tries, 1-(1-p)^20; otherwise
        // over y tries.
        if (TextUtils.isEmpty(y)){
            Logger.debug("XX","20概率:"+(1-Math.pow(1-probability,20))*100 +"%");
        }else {
            int number=Integer.parseInt(y);
            Logger.debug("XX","概率"+number +":"+(1-Math.pow(1-probability,number))*100+"%");
        }

    }

    @Override
    public void onClick(View v) {
        String phone = phoneEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        switch (v.getId()) {
            case R.id.img_login_finish:
                finish();
                break;
            case R.id.txt_login_phone_register:
                // Registration replaces this screen, while forgot-password below leaves it on the
                // back stack.
                goTo(MobileVerityActivity.class);
                finish();
                break;
            case R.id.btn_login:
                //登录按钮
                presenter.login(phone, password);
                Map<String, String> map = new HashMap<>();
                map.put("src", "登陆");
                MobclickAgent.onEvent(this, "10003", map);
                break;
            case R.id.txt_forget_password:
                goTo(ForgetPasswordActivity.class);
                break;
            case R.id.img_login_clear:
                passwordEdit.setText("");
                break;
            case R.id.iv_phone_clear:
                phoneEdit.setText("");
                break;
            case R.id.iv_more_phone:
                //更多电话号码
                if (phonePopup == null) {
                    initPhonePopup();
                }
                phonePopup.showAsDropDown(morePhoneButton);
                break;
        }
    }

    @Override
    public void showUserDetail(UserDetailP user) {
        // Signs in to AgoraHelper signalling with the app id and key from the response and the
        // user id converted to a string.
        AgoraHelper.getInstance().loginSignal(user.getApp_id(),user.getSignaling_key(),user.getId()+"");
        PreferenceUtil.getInstance().putBoolean("perfect_customer", true);
        PreferenceUtil.getInstance().putInt("third_auth_record", 0);
        PreferenceUtil.getInstance().putString("phone", phoneEdit.getText().toString().trim());
        UserPhoneB userPhoneB = new UserPhoneB();
        userPhoneB.setUser_phone(phoneEdit.getText().toString().trim());
        userPhoneB.setDate(System.currentTimeMillis());
        // The phone is added to the stored list only when query reports it absent, which keeps
        // duplicates out; the entry is stamped with the current time.
        if (!UserNameDao.getInstance().query(userPhoneB)) {
            UserNameDao.getInstance().insert(userPhoneB);
        }

        // MusicPlayer is initialised only when BaseAppContext.X86 is false.
        if (!BaseAppContext.X86) {
            MusicPlayer.getInstance().initialize();
        }
        // NEW_TASK plus CLEAR_TASK makes HomeActivity the only screen in the task, so back does
        // not return to login.
        goTo(HomeActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        setResult(RESULT_OK);
        finish();


    }

    @Override
    public void showLoading() {
        PreferenceUtil.getInstance().putString("phone", phoneEdit.getText().toString().trim());
        goTo(PerfectCustomerActivity.class);
        this.setResult(RESULT_OK);
        finish();
    }

    @Override
    public void hideLoading() {
        PreferenceUtil.getInstance().putString("phone", phoneEdit.getText().toString().trim());
        goTo(SelectTagActivity.class);
        this.setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onRetry() {
        // Redraws the phone list after the presenter's list changes, and closes the popup once
        // getUserPhones is empty. Needs the popup and adapter to exist already.
        phoneAdapter.notifyDataSetChanged();
        //电话号码数刷新
        if (presenter.getUserPhones().size() == 0) {
            phonePopup.dismiss();
        }
    }

    @Override
    public void onPhoneSelected(String phone) {
        // The popup closes even for an empty phone, in which case the field keeps its old text.
        phonePopup.dismiss();
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
            phoneEdit.setCursorVisible(false);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Lengths are not trimmed, so a single space counts as input. For example, phone "138"
        // with an empty password gives the grey shape and an unclickable button.
        if (phoneEdit.getText().toString().length() > 0 && passwordEdit.getText().toString().length() > 0) {
            loginButton.setBackground(getResources().getDrawable(R.drawable.selector_perfect_btn));
            loginButton.setClickable(true);
        } else {
            loginButton.setBackground(getResources().getDrawable(R.drawable.shape_loginregister_btn));
            loginButton.setClickable(false);
        }

        // Only the phone clear icon is toggled here; clearPasswordButton's visibility is not
        // changed by this watcher.
        if (phoneEdit.getText().toString().length() > 0) {
            clearPhoneButton.setVisibility(View.VISIBLE);
        } else {
            clearPhoneButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestDataFail(String messge) {

        // Besides the toast, hides the progress indicator so the screen does not stay blocked
        // after a failed request.
        showToast(messge);
        hideProgress();
    }

    @Override
    public void startRequestData() {

        super.startRequestData();
    }

    @Override
    public void requestDataFinish() {

        super.requestDataFinish();
    }

    /**
     * 我的电话监听弹窗
     */
    public void initPhonePopup() {
        View popview = getLayoutInflater().inflate(R.layout.pop_login, null);
        ListView listView = (ListView) popview.findViewById(R.id.lv_pop_phone);
        // The adapter gets the same presenter whose getUserPhones size onRetry checks.
        phoneAdapter = new PhoneListAdapter(this, presenter);
        listView.setAdapter(phoneAdapter);
        // Focusable is true so the popup takes touches. The empty BitmapDrawable background
        // matters because on older Android releases a PopupWindow without a background ignores
        // outside touches.
        phonePopup = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        phonePopup.setOutsideTouchable(true);  //点击外部popWindow消失
        phonePopup.setBackgroundDrawable(new BitmapDrawable());

    }
}
