/*
 * Places the settings fragment in android.R.id.content, the window's root content container,
 * rather than in a view of the inflated layout; commitAllowingStateLoss lets the commit go through
 * even after state is saved.
 */
package com.app.yuewangame;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.app.activity.YWBaseActivity;
import com.app.yuewangame.fragment.SettingFragment;
import com.kakazhibo.main.R;

// 应用设置
public class SettingActivity extends YWBaseActivity {

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_localmusic);
        FragmentTransaction mFt =getSupportFragmentManager().beginTransaction();
        SettingFragment settingFragment = new SettingFragment();
        mFt.replace(android.R.id.content, settingFragment).commitAllowingStateLoss();
        super.onCreateContent(savedInstanceState);
    }

}
