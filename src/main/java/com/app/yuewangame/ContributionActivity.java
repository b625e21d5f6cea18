/*
 * Hosts three contribution ranking pages (day, week and total) in a ViewPager, with three buttons
 * acting as tabs. initFragments must run before initViews, because the adapter is built over the
 * fragments list. bindListeners needs the buttons that initViews finds. A button click moves the
 * pager and restyles the buttons through selectTab, and page swipes go to a listener built with
 * this activity.
 */
package com.app.yuewangame;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.app.activity.YWBaseActivity;
import com.app.yuewangame.adapter.AutoPagerAdapter;
import com.app.yuewangame.fragment.ContributionFragment;
import com.app.yuewangame.fragment.ContributionTotalFragment;
import com.app.yuewangame.fragment.ContributionWeekFragment;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

public class ContributionActivity extends YWBaseActivity implements View.OnClickListener {
    ViewPager pager;
    Button dayButton, weekButton, totalButton;
    /**
     * The insertion order fixes the page indexes: 0 is day, 1 is week and 2 is total. onClick and
     * selectTab use these same indexes.
     */
    List<Fragment> fragments = new ArrayList<>();
    AutoPagerAdapter pagerAdapter;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contribution);
        super.onCreateContent(savedInstanceState);
        setTitle(getResString(R.string.hi_contribution_list));
        initFragments();
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        setLeftPic(R.drawable.icon_back_black, new ContributionBackListener(this));
        dayButton.setOnClickListener(this);
        weekButton.setOnClickListener(this);
        totalButton.setOnClickListener(this);
    }


    private void initViews() {
        pager = (ViewPager) findViewById(R.id.view_pager);
        dayButton = (Button) findViewById(R.id.btn_day_contribution);
        weekButton = (Button) findViewById(R.id.btn_week_contribution);
        totalButton = (Button) findViewById(R.id.btn_total_contribution);
        pagerAdapter = new AutoPagerAdapter(this, getSupportFragmentManager(), fragments);
        pager.setCurrentItem(0);
        pager.setAdapter(pagerAdapter);
        // A limit of 2 keeps all three pages alive, because any page has at most two other pages.
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(new ContributionPageChangeListener(this));

    }

    private void initFragments() {
        fragments.add(new ContributionFragment());
        fragments.add(new ContributionWeekFragment());
        fragments.add(new ContributionTotalFragment());
    }

    /**
     * All three buttons are first reset to the grey unselected style, and then only one is
     * highlighted. Any index other than 0 or 1 highlights total, so both 2 and an out-of-range 5
     * select the total button.
     */
    public void selectTab(int index){
        dayButton.setBackgroundResource(R.drawable.shape_btn_conversation);
        dayButton.setTextColor(Color.parseColor("#A4A4A4"));
        weekButton.setBackgroundResource(R.drawable.shape_btn_conversation);
        weekButton.setTextColor(Color.parseColor("#A4A4A4"));
        totalButton.setBackgroundResource(R.drawable.shape_btn_conversation);
        totalButton.setTextColor(Color.parseColor("#A4A4A4"));
        if(index==0){
            dayButton.setBackgroundResource(R.drawable.shape_loginregister_btn_sel);
            dayButton.setTextColor(Color.parseColor("#FFFFFF"));
        }else if(index==1){
            weekButton.setBackgroundResource(R.drawable.shape_loginregister_btn_sel);
            weekButton .setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            totalButton.setBackgroundResource(R.drawable.shape_loginregister_btn_sel);
            totalButton .setTextColor(Color.parseColor("#FFFFFF"));
        }
    }
    @Override
    public void onClick(View v) {
        // Each button sets the pager page and the tab style to the same index, keeping them in
        // step.
        switch (v.getId()){
            case R.id.btn_day_contribution:
                pager.setCurrentItem(0);
                selectTab(0);
                break;
            case R.id.btn_total_contribution:
                pager.setCurrentItem(2);
                selectTab(2);
                break;
            case R.id.btn_week_contribution:
                pager.setCurrentItem(1);
                selectTab(1);
                break;
        }
    }
}
