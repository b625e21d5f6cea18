/*
 * Two-tab treasure history screen in which a ViewPager holds two TreasureHistoryFragment pages,
 * one for the "time" list and one for the "prize" list. initEvents finds the views and builds the
 * pager, and initView then binds the click and page listeners to those views, so initView must run
 * after initEvents. Tapping a tab restyles both tabs and moves the pager to its page, and both
 * close views leave through onBackPressed.
 */
package com.app.chatRoom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.app.base.CommonActivity;
import com.app.chatRoom.adapter.TabPagerAdapter;
import com.app.chatRoom.music.TreasureHistoryFragment;
import com.app.chatroomwidget.R;

import java.util.ArrayList;
import java.util.List;

public class TreasureHistoryActivity extends CommonActivity implements View.OnClickListener {

    TextView tv_time, tv_prize;
    private View v_del, v_cancel;
    private TreasureHistoryFragment mTimeFrag, mPrizeFrag;
    private TabPagerAdapter mPagerAdapter;
    ViewPager v_vp;

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_treasure_history;
    }

    @Override
    public void initEvents() {

        v_cancel = findViewById(R.id.v_cancel);
        v_del = findViewById(R.id.v_del);

        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_prize = (TextView) findViewById(R.id.tv_prize);

        v_vp = (ViewPager) findViewById(R.id.v_vp);
        // 分列表页初始化
        mTimeFrag = new TreasureHistoryFragment();
        Bundle timeBundle = new Bundle();
        // Each page is told which list to show through the type argument; page 0 is time and page
        // 1 is prize, matching the setCurrentItem calls in onClick.
        timeBundle.putString("type","time");
        mTimeFrag.setArguments(timeBundle);

        mPrizeFrag = new TreasureHistoryFragment();
        Bundle prizeBundle = new Bundle();
        prizeBundle.putString("type","prize");
        mPrizeFrag.setArguments(prizeBundle);
        List<Fragment> mFrags = new ArrayList<>();
        mFrags.add(mTimeFrag);
        mFrags.add(mPrizeFrag);
        // 适配器初始化
        mPagerAdapter = new TabPagerAdapter(getContext(), getSupportFragmentManager(), mFrags);
        v_vp.setAdapter(mPagerAdapter);

    }

    @Override
    public void initView() {
        v_cancel.setOnClickListener(this);
        v_del.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_prize.setOnClickListener(this);

        // Swipes are reported to the page-change listener, while tab taps are handled in onClick.
        v_vp.addOnPageChangeListener(new TreasureHistoryPageChangeListener(this));// 设置滚动监听

    }

    @Override
    public void onClick(View v) {

        // The delete view and the cancel view both just close the screen through onBackPressed.
        if (v.getId() == R.id.v_del) {
            onBackPressed();
        } else if (v.getId() == R.id.v_cancel) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_time) {
            // The chosen tab gets the highlighted background and white text, the other tab gets
            // its normal background and tab text color, and the pager then moves to the chosen
            // tab's page.
            tv_prize.setBackground(getResources().getDrawable(R.drawable.bg_tab_treasure_history_right_normal));
            tv_prize.setTextColor(getResources().getColor(R.color.color_treasure_tab_txt));

            tv_time.setBackground(getResources().getDrawable(R.drawable.bg_tab_treasure_history_left));
            tv_time.setTextColor(getResources().getColor(R.color.white));
            v_vp.setCurrentItem(0);
        } else if (v.getId() == R.id.tv_prize) {
            tv_prize.setBackground(getResources().getDrawable(R.drawable.bg_tab_treasure_history_right));
            tv_prize.setTextColor(getResources().getColor(R.color.white));

            tv_time.setBackground(getResources().getDrawable(R.drawable.bg_tab_treasure_history_left_normal));
            tv_time.setTextColor(getResources().getColor(R.color.color_treasure_tab_txt));
            v_vp.setCurrentItem(1);
        }
    }
}
