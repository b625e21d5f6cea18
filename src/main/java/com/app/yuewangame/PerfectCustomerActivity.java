/*
 * Lets a user complete a profile with an avatar, a nickname, a sex and a province-city, then
 * submits it. On creation it closes the activities ActivityManager tracks and logs an analytics
 * event. Only when a UserForm was passed in does it ask the presenter for data; showUserDetail
 * then fills the widgets and copies city and avatar into the userDetail that will be submitted.
 * Taps go through onClick to the photo flow, the sex buttons, the city picker or the submit check,
 * which calls requestUserDetail. showUserDetailUpdate stores a preference flag and moves on to the
 * next screen.
 */
package com.app.yuewangame;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.app.activity.CameraActivity;
import com.app.activity.CropActivity;
import com.app.form.UserForm;
import com.app.model.ActivityManager;
import com.app.model.PubInfoConst;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.PreferenceUtil;
import com.app.widget.CircleImageView;
import com.app.yuewangame.callback.UserDetailExtraView;
import com.app.yuewangame.presenter.UserDetailPresenter3;
import com.bigkoo.pickerview.OptionsPickerView;
import com.kakazhibo.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：完善资料
 *
 */
public class PerfectCustomerActivity extends CameraActivity implements View.OnClickListener, UserDetailExtraView {

    CircleImageView avatarView;// 头像
    EditText nameEdit;// 昵称
    TextView manText;// 男
    TextView womanText;// 女
    TextView cityText;// 城市
    TextView photoText;
    android.widget.Button submitButton;
    /**
     * The object that is submitted. It starts empty, gets sex from selectSex and the nickname on
     * submit, and gets city and avatar from showUserDetail.
     */
    UserDetailP userDetail;
    UserDetailPresenter3 presenter;
    UserForm userForm;
    ImageLoadPresenter imageLoader;
    /**
     * Holds a display label, while the numeric code goes into userDetail. It stays null until
     * selectSex runs, and submit refuses to send while it is null.
     */
    String sex = null;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_perfect_cistomer);
        super.onCreateContent(savedInstanceState);
        ActivityManager.getInstance().finishAllActivity();
        MobclickAgent.onEvent(this, "updateinfo");
        // getParam can yield null, in which case checkUserForm makes no request and the form
        // starts blank.
        userForm = (UserForm) getParam();
        userDetail = new UserDetailP();
        initViews();
        checkUserForm();
    }

    /**
     * 判断  就是查看  用户从登陆界面跳转过来的
     */
    private void checkUserForm() {
        if (userForm != null) {
            presenter.requestFeedUsers();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MobclickAgent.onEvent(this, "updateinfo");

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Activity.onTouchEvent only receives touches that no view consumed, so a press on empty
        // space hides the keyboard; the event is still passed to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    private void initViews() {
        setTitle("个人资料");
        imageLoader = new ImageLoadPresenter(com.app.hx.R.drawable.avatar_default_round);
        avatarView = (CircleImageView) findViewById(R.id.img_perfect_photo);
        nameEdit = (EditText) findViewById(R.id.edt_perfect_name);
        womanText = (TextView) findViewById(R.id.txt_perfect_woman);
        manText = (TextView) findViewById(R.id.txt_perfect_man);
        cityText = (TextView) findViewById(R.id.txt_perfect_city);
        submitButton = (android.widget.Button) findViewById(R.id.btn_perfect_success);
        photoText = (TextView) findViewById(R.id.txt_perfect_photo);
        avatarView.setOnClickListener(this);
        cityText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        manText.setOnClickListener(this);
        womanText.setOnClickListener(this);
    }

    /**
     * 设置将输入法隐藏
     */
    public static void hideKeyboard(EditText editText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);//隐藏软键盘
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showCityPicker() {
        hideKeyboard(nameEdit, PerfectCustomerActivity.this);
        //用来保存全国省份list
        List<String> provinceLists = Arrays.asList(PubInfoConst.PROVINCES);
        //用来保存全国所有城市list
        List<List<String>> cityLists = new ArrayList<List<String>>();
        for (int i = 0; i < PubInfoConst.CITYS.length; i++) {

            List<String> list = Arrays.asList(PubInfoConst.CITYS[i]);
            cityLists.add(list);
        }
        // The callback gets the same two lists that setPicker receives below.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new CityPickerCallback(this, provinceLists, cityLists)).setTitleBgColor(0xfff5f5f5)
                .setTitleText("请选择地区").setSubmitColor(Color.parseColor("#FFFF3D80")).build();

        pvOptions.setPicker(provinceLists, cityLists);
        pvOptions.show();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_perfect_photo:// 上传 头像
                hideKeyboard(nameEdit, PerfectCustomerActivity.this);
                takePicture(new PerfectCustomerAvatarCallback(this), CropActivity.class, 0);
                break;
            case R.id.txt_perfect_woman:// 女
                selectSex(0);
                break;
            case R.id.txt_perfect_man:// 男
                selectSex(1);
                break;

            case R.id.btn_perfect_success:// 完成
                // trim removes leading and trailing whitespace, then every inner space is removed,
                // so " a b  c " becomes "abc".
                String nickname = nameEdit.getText().toString().trim().replaceAll(" ", "");
                if (!TextUtils.isEmpty(nickname)) {
                    userDetail.setNickname(nickname);
                } else {
                    // The nickname is stored as an empty string instead of being skipped, so the
                    // length check below always has a non-null string.
                    userDetail.setNickname("");
                }
                // The checks run in a fixed order (avatar, nickname, sex, city text) and only the
                // first failure is toasted. The request is sent only when all four pass.
                if (TextUtils.isEmpty(userDetail.getAvatar_file())) {
                    showToast("请上传图像！");
                } else if (userDetail.getNickname().length() <= 0) {
                    showToast("请填写昵称！"+userDetail.getNickname());
                } else if (sex == null) {
                    showToast("选择性别！");
                } else if (TextUtils.isEmpty(cityText.getText().toString())) {
                    showToast("请填写地区！");
                } else {
                    presenter.requestUserDetail(userDetail);

                }
                break;
            case R.id.txt_perfect_city:
                showCityPicker();
                break;
            default:
                break;
        }
    }

    /**
     * 性别选择
     *
     * @param type 1 男 0 女
     */
    public void selectSex(int type) {
        // Any value other than 1 selects woman, so the selectSex call in showUserDetail always
        // leaves sex non-null. Each branch updates the label, the code in userDetail and the look
        // of both buttons.
        if (type == 1) {
            manText.setBackground(getResources().getDrawable(
                    R.drawable.shape_perfect_man));
            manText.setTextColor(Color.parseColor("#45A9FF"));
            manText.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.img_refect_sex_box), null, null, null);
            womanText.setBackground(getResources().getDrawable(
                    R.drawable.shape_register_btn_sel));
            womanText.setTextColor(Color.parseColor("#BCBCBC"));
            womanText.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.img_refect_sex_nv_sel), null, null, null);
            userDetail.setSex(1);
            sex = "男";
        } else {
            sex = "女";
            userDetail.setSex(0);
            manText.setBackground(getResources().getDrawable(
                    R.drawable.shape_register_btn_sel));
            manText.setTextColor(Color.parseColor("#BCBCBC"));
            manText.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.img_refect_sex_box_sel), null, null, null);
            womanText.setBackground(getResources().getDrawable(
                    R.drawable.shape_register_btn));
            womanText.setTextColor(Color.parseColor("#F45189"));
            womanText.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.img_refect_sex_nv), null, null, null);
        }
    }

    @Override
    public void startRequestData() {
        // Shows a progress dialog, which requestDataFail and requestDataFinish both hide.
        showProgress(getString(R.string.txt_progress));
    }

    @Override
    public void requestDataFail(String message) {
        hideProgress();
        showToast(message);
    }

    @Override
    public void requestDataFinish() {
        hideProgress();
    }

    @Override
    public void showUserDetail(UserDetailP userDetail) {
        // The nickname goes only into the edit box; it reaches userDetail when submit reads the
        // box back.
        if (!TextUtils.isEmpty(userDetail.getNickname())) {
            nameEdit.setText(userDetail.getNickname());
        }
        // The city is copied only when both parts are present. Otherwise the text is cleared,
        // which blocks submit until a city is picked.
        if (!TextUtils.isEmpty(userDetail.getProvince_name()) && !TextUtils.isEmpty(userDetail.getCity_name())) {
            cityText.setText(userDetail.getProvince_name() + "-" + userDetail.getCity_name());
            this.userDetail.setProvince_name(userDetail.getProvince_name());
            this.userDetail.setCity_name(userDetail.getCity_name());
        } else {
            cityText.setText("");
        }
        if (!TextUtils.isEmpty(userDetail.getAvatar_url())) {
            imageLoader.displayImage(userDetail.getAvatar_url(), avatarView, R.drawable.img_perfect_photo_debulft);
            // The avatar URL is stored as avatar_file so the avatar check on submit passes without
            // a new upload.
            this.userDetail.setAvatar_file(userDetail.getAvatar_url());
        }
        selectSex(userDetail.getSex());

    }

    @Override
    public void showUserDetailUpdate(UserDetailP userDetail) {
        // The profile is marked as completed in preferences before navigating away.
        PreferenceUtil.getInstance().putBoolean("perfect_customer", true);
        MobclickAgent.onEvent(this, "10005", new HashMap<String, String>());
        showToast("更新资料成功！");
        // A needed tag takes priority over recommendation. The two other routes start their screen
        // in a fresh task that clears the back stack, while the tag screen opens without flags.
        // This activity finishes in every case.
        if (userDetail.isNeed_update_tag()) {// 需补充标签
            goTo(SelectTagActivity.class);
        } else {
            if (userDetail.isNeedRecommend()) {
                goTo(RecommendFriendsActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                goTo(HomeActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        }
        finish();
    }

    @Override
    public BasePresenter2 getPresenter() {
        // Created on the first call and reused afterwards; checkUserForm uses the field directly,
        // so it must exist by then.
        if (null == presenter) {
            presenter = new UserDetailPresenter3(this);
        }
        return presenter;
    }

}
