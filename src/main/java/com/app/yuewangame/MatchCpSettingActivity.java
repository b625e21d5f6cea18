/*
 * Lets the user edit their CP match filters: preferred sex, age range, distance and automatic
 * distance enlarging. onCreateContent creates an empty editedUser, binds views and listeners, then
 * asks the presenter to load the user detail. showUserDetail keeps the result as originalUser and
 * fills the controls from it. Sex-tab clicks write into editedUser, restyle the tabs through
 * updateSexTabs and set changed when the choice differs from originalUser. The seek bars,
 * checkbox, back icon and save text each get their own listener object built with this activity,
 * and a showLoading call ends the screen with a success toast and a refresh result.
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
 * CP设置
 */
public class MatchCpSettingActivity extends YWBaseActivity implements View.OnClickListener, UserDetailLoadView {
    private CheckBox autoEnlargeCheck;
    /**
     * Collects the pending choices. In this class only the sex is written into it, by onClick;
     * showUserDetail fills the controls but leaves this object untouched.
     */
    UserDetailP editedUser;
    private TextView manTab;
    private TextView womanTab;
    private TextView unlimitedTab;
    TextView ageText;
    TextView rangeText;
    private RangeSeekBar rangeSeekBar;
    private RangeSeekBar ageSeekBar;
    UserDetailPresenter2 presenter;
    /**
     * Stays null until showUserDetail runs, and onClick treats null as "differs".
     */
    UserDetailP originalUser;
    /**
     * This is set when any setting is edited away from originalUser, and any tab click before the
     * load finishes sets it too.
     */
    boolean changed = false;

    @Override
    protected BasePresenter2 getPresenter() {
        // Created lazily, so getPresenter and the load at the end of onCreateContent share one
        // instance; the load reads this field directly, so it must already be set when that line
        // runs.
        if (presenter == null) {
            presenter = new UserDetailPresenter2(this);
        }
        return presenter;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(com.kakazhibo.main.R.layout.activity_match_cp_setting);
        super.onCreateContent(savedInstanceState);
        // Created before the listeners are bound, so the first tab click already has an object to
        // write into.
        editedUser = new UserDetailP();
        bindViews();
        bindListeners();
        // The load runs last, so showUserDetail finds every view already bound when the detail
        // arrives.
        presenter.loadUserDetail();
    }


    private void bindViews() {
        manTab = findViewById(R.id.txt_cp_setting_man);
        womanTab = findViewById(R.id.txt_cp_setting_woman);
        unlimitedTab = findViewById(R.id.txt_cp_unlimited);
        ageText = findViewById(R.id.txt_cp_setting_age);
        rangeText = findViewById(R.id.txt_cp_setting_range);
        ageSeekBar = findViewById(R.id.seekBar_cp_setting_age);
        rangeSeekBar = findViewById(R.id.seekBar_cp_setting_range);
        autoEnlargeCheck = findViewById(R.id.cb_cp_setting_range);
    }

    private void bindListeners() {
        setTitle("筛选设置");
        setLeftPic(R.drawable.icon_back_black, new SettingBackClickListener(this));
        setRightText("保存", new SettingSaveClickListener(this));
        ageSeekBar.setOnRangeChangedListener(new AgeRangeSeekListener(this));
        rangeSeekBar.setOnRangeChangedListener(new DistanceSeekListener(this));
        autoEnlargeCheck.setOnCheckedChangeListener(new AutoEnlargeCheckListener(this));
        manTab.setOnClickListener(this);
        womanTab.setOnClickListener(this);
        unlimitedTab.setOnClickListener(this);
    }

    /**
     * view点击事件监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_cp_setting_man) {
            //0 女 1 男 2 不限
            editedUser.setCp_match_sex(1);
            updateSexTabs(manTab);
        } else if (v.getId() == R.id.txt_cp_setting_woman) {
            editedUser.setCp_match_sex(0);
            updateSexTabs(womanTab);
        } else if (v.getId() == R.id.txt_cp_unlimited) {
            editedUser.setCp_match_sex(2);
            updateSexTabs(unlimitedTab);
        }
        // Example: originalUser has sex 1 and the man tab is tapped, so the values match and
        // changed keeps its value. A tap on woman sets it to true. No branch resets it to false,
        // even if the user later returns to the original choice.
        if (originalUser == null || originalUser.getCp_match_sex() != editedUser.getCp_match_sex())
            changed = true;
    }

    /**
     * Picks the style by the tab's id, not by the reference passed. The chosen tab gets its
     * highlight background and colour, and the other two get the grey background and #FFBCBCBC
     * text. Only the man and woman tabs swap icons; the unlimited tab never gets a compound
     * drawable. A view whose id matches none of the three leaves every tab as it was.
     */
    private void updateSexTabs(TextView tab) {
        if (tab.getId() == R.id.txt_cp_setting_man) {
            manTab.setBackground(getResources().getDrawable(R.drawable.shape_cp_bg_select_man));
            manTab.setTextColor(Color.parseColor("#FF4CACFF"));
            manTab.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_cp_setting_man), null, null, null);

            womanTab.setBackground(getResources().getDrawable(R.drawable.shape_cp_setting_bg));
            womanTab.setTextColor(Color.parseColor("#FFBCBCBC"));
            womanTab.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_cp_setting_woman_normal), null, null, null);

            unlimitedTab.setBackground(getResources().getDrawable(R.drawable.shape_cp_setting_bg));
            unlimitedTab.setTextColor(Color.parseColor("#FFBCBCBC"));
        } else if (tab.getId() == R.id.txt_cp_setting_woman) {
            manTab.setBackground(getResources().getDrawable(R.drawable.shape_cp_setting_bg));
            manTab.setTextColor(Color.parseColor("#FFBCBCBC"));
            manTab.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_cp_setting_man_normal), null, null, null);

            womanTab.setBackground(getResources().getDrawable(R.drawable.shape_cp_bg_select_women));
            womanTab.setTextColor(Color.parseColor("#FFFF3D80"));
            womanTab.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_cp_setting_woman), null, null, null);

            unlimitedTab.setBackground(getResources().getDrawable(R.drawable.shape_cp_setting_bg));
            unlimitedTab.setTextColor(Color.parseColor("#FFBCBCBC"));
        } else if (tab.getId() == R.id.txt_cp_unlimited) {
            manTab.setBackground(getResources().getDrawable(R.drawable.shape_cp_setting_bg));
            manTab.setTextColor(Color.parseColor("#FFBCBCBC"));
            manTab.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_cp_setting_man_normal), null, null, null);

            womanTab.setBackground(getResources().getDrawable(R.drawable.shape_cp_setting_bg));
            womanTab.setTextColor(Color.parseColor("#FFBCBCBC"));
            womanTab.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_cp_setting_woman_normal), null, null, null);

            unlimitedTab.setBackground(getResources().getDrawable(R.drawable.shape_cp_bg_select_unlimit));
            unlimitedTab.setTextColor(Color.parseColor("#FF666666"));
        }
    }

    /**
     * 请求数据完成后回调
     */
    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
    }

    @Override
    public void showLoading() {
        // This callback is treated as the save having succeeded: it shows the saved toast, clears
        // the request state and finishes with refresh set to true.
        showToast("保存成功!");
        requestDataFinish();
        finishWithResult(true);
    }

    @Override
    public void showUserDetail(UserDetailP u) {
        originalUser = u;
        // A null detail leaves every control at its layout default.
        if (originalUser != null) {
            // If either bound is outside 18..50, both fall back to 18-27. Example: min 16, max 30
            // shows "18-27+". Min 20, max 35 shows "20-35+".
            if (originalUser.getCp_match_min_age() > 50 ||
                    originalUser.getCp_match_min_age() < 18 ||
                    originalUser.getCp_match_max_age() > 50 ||
                    originalUser.getCp_match_max_age() < 18) {
                ageSeekBar.setValue(18, 27);
                ageText.setText("18-27+");
            } else {
                ageSeekBar.setValue(originalUser.getCp_match_min_age(), originalUser.getCp_match_max_age());
                ageText.setText(originalUser.getCp_match_min_age() + "-" + originalUser.getCp_match_max_age() + "+");
            }
            // A distance below 1 puts both seek bar thumbs at 100 and shows "1-100km". A distance
            // of 30 sets the bar to (30, 100) and shows "1-30km".
            if (originalUser.getCp_match_distance() < 1) {
                rangeSeekBar.setValue(100, 100);
                rangeText.setText("1-100km");
            } else {
                rangeSeekBar.setValue(originalUser.getCp_match_distance(), 100);
                rangeText.setText("1-" + originalUser.getCp_match_distance() + "km");
            }
            if (originalUser.getCp_match_sex() == 0) {
                updateSexTabs(womanTab);
            } else if (originalUser.getCp_match_sex() == 1) {
                updateSexTabs(manTab);
            } else if (originalUser.getCp_match_sex() == 2) {
                updateSexTabs(unlimitedTab);
            }
            // Sex -1 selects the tab opposite to the logged-in user's own sex: own sex 0 selects
            // the man tab, and any other value selects the woman tab. Values other than -1, 0, 1
            // and 2 restyle nothing.
            if (originalUser.getCp_match_sex() == -1) {
                if (ApiController
                        .getInstance()
                        .getUserDetail()
                        .getSex() == 0) {
                    updateSexTabs(manTab);
                } else {
                    updateSexTabs(womanTab);
                }
            }
            // Only the value 1 checks the box; any other value clears it.
            if (originalUser.getIs_auto_enlarge_distance() == 1) {
                autoEnlargeCheck.setChecked(true);
            } else {
                autoEnlargeCheck.setChecked(false);
            }
        }
    }

    /**
     * The result code is always RESULT_OK, and the boolean travels as the "refresh" extra. On
     * BaseAppContext.X86 the finish is posted 250 ms later through FinishRunnable instead of happening
     * at once.
     */
    void finishWithResult(boolean result) {
        Intent intent = new Intent();
        intent.putExtra("refresh", result);
        setResult(RESULT_OK, intent);
        if (BaseAppContext.X86) {
            new Handler().postDelayed(new FinishRunnable(this), 250);
        } else {
            finish();
        }
    }

}
