/*
 * Shows and edits the nearby-search filters: an age range, a distance, an auto-enlarge checkbox
 * and a choice among three sex buttons. onCreateContent binds the views and listeners, then asks
 * the presenter for the stored filters, and showUserDetail draws them onto the widgets. Sex taps
 * are written into searchDetail, which is a separate object from the loaded userDetail, and are
 * compared with it to set changed. The title-bar, seek-bar and checkbox listener classes each
 * receive this activity. finishWithResult returns RESULT_OK to the caller with a near_by_refresh
 * flag.
 */
package com.app.yuewangame;

import com.app.model.BaseAppContext;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.controller.api.ApiController;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter2;
import com.app.yuewangame.callback.UserDetailLoadView;
import com.app.yuewangame.presenter.UserDetailPresenter2;
import com.jaygoo.widget.RangeSeekBar;
import com.kakazhibo.main.R;

/**
 * 类描述：附近界面-->:CP
 *
 */
public class NearbySettingActivity extends YWBaseActivity implements
        View.OnClickListener, UserDetailLoadView {
    private TextView manView;
    private TextView womanView;
    private TextView unlimitedView;
    TextView ageText;// 年龄范围
    TextView rangeText;// 距离范围
    private RangeSeekBar ageSeekBar;// 年龄拖动条
    private RangeSeekBar rangeSeekBar;// 范围
    private CheckBox rangeCheckBox;
    UserDetailPresenter2 presenter;
    /**
     * The loaded filters. This stays null until showUserDetail runs, and onClick counts any sex
     * tap made while it is null as a change.
     */
    UserDetailP userDetail;// 我的详细信息
    /**
     * Created empty in onCreateContent before any listener is attached, so onClick never sees it
     * null.
     */
    UserDetailP searchDetail;// 筛选条件
    /**
     * This is set when any setting is edited away from userDetail, and any sex button tapped before
     * userDetail has loaded sets it too.
     */
    boolean changed = false;// 修改过数据

    @Override
    protected BasePresenter2 getPresenter() {
        // Created on the first call and reused afterwards. onCreateContent uses the field directly
        // at its end, so the presenter must exist by then.
        if (null == presenter) {
            presenter = new UserDetailPresenter2(this);
        }
        return presenter;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // The layout has to be set before initViews calls findViewById; running initViews above
        // this line would leave every view field null.
        setContentView(R.layout.activity_match_cp_setting);
        super.onCreateContent(savedInstanceState);
        searchDetail = new UserDetailP();
        initViews();
        initListeners();
        // Requested last, once every widget that the loaded values are drawn on has been bound and
        // has its listener.
        presenter.loadUserDetail();
    }

    private void initViews() {
        manView = (TextView) findViewById(R.id.txt_cp_setting_man);
        womanView = (TextView) findViewById(R.id.txt_cp_setting_woman);
        unlimitedView = (TextView) findViewById(R.id.txt_cp_unlimited);
        ageText = (TextView) findViewById(R.id.txt_cp_setting_age);
        rangeText = (TextView) findViewById(R.id.txt_cp_setting_range);
        ageSeekBar = (RangeSeekBar) findViewById(R.id.seekBar_cp_setting_age);
        rangeSeekBar = (RangeSeekBar) findViewById(R.id.seekBar_cp_setting_range);
        rangeCheckBox = (CheckBox) findViewById(R.id.cb_cp_setting_range);
    }

    private void initListeners() {
        setTitle("筛选设置");
        setLeftPic(R.drawable.icon_back_black, new NearbySettingBackListener(this));
        setRightText("保存", new NearbySaveListener(this));
        // 设置年龄
        ageSeekBar.setOnRangeChangedListener(new NearbyAgeSeekListener(this));
        //设置距离
        rangeSeekBar.setOnRangeChangedListener(new NearbyDistanceSeekListener(this));
        // 设置自适应感距离
        rangeCheckBox
                .setOnCheckedChangeListener(new NearbyAutoEnlargeCheckListener(this));
        manView.setOnClickListener(this);
        womanView.setOnClickListener(this);
        unlimitedView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // searchDetail takes the sex codes 1 for man, 0 for woman and 2 for unlimited, and
        // showUserDetail reads the same codes back.
        if (v.getId() == R.id.txt_cp_setting_man) {
            searchDetail.setNearby_sex(1);
            updateSexSelection(manView);
        } else if (v.getId() == R.id.txt_cp_setting_woman) {
            searchDetail.setNearby_sex(0);
            updateSexSelection(womanView);
        } else if (v.getId() == R.id.txt_cp_unlimited) {
            searchDetail.setNearby_sex(2);
            updateSexSelection(unlimitedView);
        }
        // 判断是否发生了变化 做保存使用
        if (userDetail == null || userDetail.getNearby_sex() != searchDetail.getNearby_sex()) {
            changed = true;
        }
    }

    // 切换性别选择
    private void updateSexSelection(TextView view) {
        // Restyles all three buttons so that only the passed one looks selected. The man and woman
        // icons swap between normal and selected variants, while the unlimited button only changes
        // background and text colour. A view with any other id changes nothing.
        if (view.getId() == R.id.txt_cp_setting_man) {
            manView.setBackground(getResources().getDrawable(
                    R.drawable.shape_cp_bg_select_man));
            manView.setTextColor(Color.parseColor("#FF4CACFF"));
            manView.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.icon_cp_setting_man), null, null, null);
            womanView.setBackground(getResources().getDrawable(
                    R.drawable.shape_cp_setting_bg));
            womanView.setTextColor(Color.parseColor("#FFBCBCBC"));
            womanView.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.icon_cp_setting_woman_normal), null, null, null);
            unlimitedView.setBackground(getResources().getDrawable(
                    R.drawable.shape_cp_setting_bg));
            unlimitedView.setTextColor(Color.parseColor("#FFBCBCBC"));
        } else if (view.getId() == R.id.txt_cp_setting_woman) {
            manView.setBackground(getResources().getDrawable(
                    R.drawable.shape_cp_setting_bg));
            manView.setTextColor(Color.parseColor("#FFBCBCBC"));
            manView.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.icon_cp_setting_man_normal), null, null, null);
            womanView.setBackground(getResources().getDrawable(
                    R.drawable.shape_cp_bg_select_women));
            womanView.setTextColor(Color.parseColor("#FFFF3D80"));
            womanView.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.icon_cp_setting_woman), null, null, null);
            unlimitedView.setBackground(getResources().getDrawable(
                    R.drawable.shape_cp_setting_bg));
            unlimitedView.setTextColor(Color.parseColor("#FFBCBCBC"));
        } else if (view.getId() == R.id.txt_cp_unlimited) {
            manView.setBackground(getResources().getDrawable(
                    R.drawable.shape_cp_setting_bg));
            manView.setTextColor(Color.parseColor("#FFBCBCBC"));
            manView.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.icon_cp_setting_man_normal), null, null, null);
            womanView.setBackground(getResources().getDrawable(
                    R.drawable.shape_cp_setting_bg));
            womanView.setTextColor(Color.parseColor("#FFBCBCBC"));
            womanView.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.icon_cp_setting_woman_normal), null, null, null);
            unlimitedView.setBackground(getResources().getDrawable(
                    R.drawable.shape_cp_bg_select_unlimit));
            unlimitedView.setTextColor(Color.parseColor("#FF666666"));
        }
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
    }

    @Override
    public void showLoading() {
        // This callback shows the saved toast, ends the request and closes the screen with the
        // refresh flag set to true.
        showToast("保存成功!");
        requestDataFinish();
        finishWithResult(true);
    }

    @Override
    public void showUserDetail(UserDetailP userDetail) {
        this.userDetail = userDetail;
        // 初始化加载界面
        if (null != this.userDetail) {
            // 设置年龄范围 如果值不存在 使用默认值
            if (this.userDetail.getNearby_min_age() > 50
                    || this.userDetail.getNearby_min_age() < 18
                    || this.userDetail.getNearby_max_age() > 50
                    || this.userDetail.getNearby_max_age() < 18) {
                ageSeekBar.setValue(18.0F, 27.0F);
                ageText.setText("18-27+");
            } else {
                ageSeekBar.setValue((float) this.userDetail.getNearby_min_age(), (float) this.userDetail.getNearby_max_age());
                ageText.setText(this.userDetail.getNearby_min_age() + "-" + this.userDetail.getNearby_max_age() + "+");
            }
            // 距离范围处理
            if (this.userDetail.getNearby_distance() >= 1) {
                rangeSeekBar.setValue((float) this.userDetail.getNearby_distance(), 100.0F);
                rangeText.setText(1 + "-" + this.userDetail.getNearby_distance() + "km");
            } else {
                rangeSeekBar.setValue(100.0F, 100.0F);
                rangeText.setText(1 + "-" + 100 + "km");
            }
            // 性别选择
            if (this.userDetail.getNearby_sex() == 0) {
                updateSexSelection(womanView);
            } else if (this.userDetail.getNearby_sex() == 1) {
                updateSexSelection(manView);
            } else if (this.userDetail.getNearby_sex() == 2) {
                updateSexSelection(unlimitedView);
            }
            // When the stored sex is -1, the look follows the current user's own sex: a user of
            // sex 0 gets the man button and any other value gets the woman button. Only the
            // buttons change here and searchDetail is left as it was. Codes other than -1, 0, 1
            // and 2 leave the buttons as laid out.
            if (this.userDetail.getNearby_sex() == -1) {
                // 男默认选择女, 女默认选择男
                if (ApiController.getInstance().getUserDetail().getSex() == 0) {
                    updateSexSelection(manView);
                } else {
                    updateSexSelection(womanView);
                }
            }
            // 设置自拉近距离
            if (this.userDetail.getNearby_is_auto_enlarge_distance() == 1) {
                rangeCheckBox.setChecked(true);
            } else {
                rangeCheckBox.setChecked(false);
            }
        }
    }

    /**
     * The result is set before closing so the caller receives near_by_refresh. Under
     * BaseAppContext.X86, NearbySettingFinishRunnable is posted 250 ms later on a Handler for the
     * current thread's looper; otherwise finish runs at once.
     */
    void finishWithResult(boolean search) {
        Intent intent = new Intent();
        intent.putExtra("near_by_refresh", search);
        setResult(RESULT_OK, intent);
        if (BaseAppContext.X86) {
            new Handler().postDelayed(new NearbySettingFinishRunnable(this), 250);
        } else {
            finish();
        }
    }

}
