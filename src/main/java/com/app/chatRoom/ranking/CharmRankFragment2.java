/*
 * Shows a three-page ranking screen: a ViewPager holds day, week and total ranking fragments, with
 * three text tabs above it. onCreateView inflates the layout and registers it as the root view.
 * onActivityCreated then runs initViews before bindListeners, because the listeners are attached
 * to views that initViews looks up. A tab click highlights that tab and moves the pager to the
 * same index, and page swipes are reported to a CoupleRankPageChangeListener built around this
 * fragment.
 */
package com.app.chatRoom.ranking;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.base2.BaseFragment2;
import com.app.chatroomwidget.R;
import com.app.presenter.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

public class CharmRankFragment2 extends BaseFragment2 implements View.OnClickListener {

    private ViewPager pager;
    private TextView dayTab;
    private TextView weekTab;
    private TextView totalTab;

    /**
     * The child fragments are created once with this fragment and then reused. Their order in this
     * list (day, week, total) fixes pager indexes 0, 1 and 2.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private DayCoupleRankFragment dayFragment = new DayCoupleRankFragment();
    private WeekRankingFragment weekFragment = new WeekRankingFragment();
    private DaysRankingFragment totalFragment = new DaysRankingFragment();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charmrank, container, false);
        setRootView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        bindListeners();
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return null;
    }

    private void initViews() {
        // Clearing first keeps the list at exactly three entries if onActivityCreated runs again
        // for a new view.
        fragments.clear();
        fragments.add(dayFragment);
        fragments.add(weekFragment);
        fragments.add(totalFragment);
        dayTab = (TextView) findView(R.id.btn_day);
        weekTab = (TextView) findView(R.id.btn_week);
        totalTab = (TextView) findView(R.id.btn_total);
        pager = (ViewPager) findView(R.id.view_pager);
        // The day tab starts highlighted to match the pager, which opens on index 0.
        dayTab.setSelected(true);
        dayTab.setTextColor(getResources().getColor(R.color.mainColor));
        RoomPagerAdapter adapter = new RoomPagerAdapter(getActivity(), getChildFragmentManager(), fragments);
        pager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive: from any index, the other two
        // pages are at most two away.
        pager.setOffscreenPageLimit(2);
    }

    private void bindListeners() {
        // Each tag holds the pager index of its tab; onClick reads it back as both the page and
        // the tab to highlight.
        dayTab.setTag(0);
        weekTab.setTag(1);
        totalTab.setTag(2);
        dayTab.setOnClickListener(this);
        weekTab.setOnClickListener(this);
        totalTab.setOnClickListener(this);
        pager.addOnPageChangeListener(new CoupleRankPageChangeListener(this));
    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed before the id check, so every view routed here must carry an Integer
        // tag.
        int tag = (int) v.getTag();
        if (v.getId() == R.id.btn_day || v.getId() == R.id.btn_week || v.getId() == R.id.btn_total) {
            selectTab(tag);
            pager.setCurrentItem(tag);
        }
    }

    /**
     * Highlights one tab (selected state plus the main color) and resets the other two to the
     * normal color. 0 is day and 1 is week; any other value, out-of-range ones included, selects
     * total.
     */
    void selectTab(int index){
        if (index == 0) {
            dayTab.setSelected(true);
            weekTab.setSelected(false);
            totalTab.setSelected(false);
            dayTab.setTextColor(getResources().getColor(R.color.mainColor));
            weekTab.setTextColor(getResources().getColor(R.color.color_ranking_normal_txt));
            totalTab.setTextColor(getResources().getColor(R.color.color_ranking_normal_txt));
        } else if (index == 1) {
            dayTab.setSelected(false);
            weekTab.setSelected(true);
            totalTab.setSelected(false);
            dayTab.setTextColor(getResources().getColor(R.color.color_ranking_normal_txt));
            weekTab.setTextColor(getResources().getColor(R.color.mainColor));
            totalTab.setTextColor(getResources().getColor(R.color.color_ranking_normal_txt));
        }else{
            dayTab.setSelected(false);
            weekTab.setSelected(false);
            totalTab.setSelected(true);
            dayTab.setTextColor(getResources().getColor(R.color.color_ranking_normal_txt));
            weekTab.setTextColor(getResources().getColor(R.color.color_ranking_normal_txt));
            totalTab.setTextColor(getResources().getColor(R.color.mainColor));
        }
    }
}
