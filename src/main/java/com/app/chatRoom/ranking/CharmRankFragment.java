/*
 * Shows three ranking pages, day, week and total, in a ViewPager with three text tabs, and keeps
 * the highlighted tab and the visible page in step. onActivityCreated first runs initTabs, which
 * builds the page list, looks up the tabs and sets the adapter. It then runs bindListeners, which
 * needs those views to exist. A tap goes through onClick to selectTab and setCurrentItem; a swipe
 * reaches the pager's page-change listener, which is handed this fragment. The tab tags 0, 1 and 2
 * match the order of the fragments list.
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

public class CharmRankFragment extends BaseFragment2 implements View.OnClickListener {
    private ViewPager pager;
    private TextView dayTab, weekTab, totalTab;
    /**
     * The order of this list is the pager order: index 0 is day, 1 is week and 2 is total.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The three pages are created once with this fragment and reused by every initTabs call.
     */
    private DayRankFragment dayFragment = new DayRankFragment();
    private WeekGiftRankFragment weekFragment = new WeekGiftRankFragment();
    private TotalGiftRankFragment totalFragment = new TotalGiftRankFragment();

    /**
     * No-op: calls to showToast on this fragment show nothing.
     */
    @Override
    public void showToast(String text) {
    }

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
        initTabs();
        bindListeners();
    }

    /**
     * No presenter backs this host; each child page creates its own in its createPresenter.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        return null;
    }

    private void initTabs() {
        // Clearing first keeps the list at three entries if initTabs runs again, instead of
        // growing to six with duplicates.
        this.fragments.clear();
        this.fragments.add(this.dayFragment);
        this.fragments.add(this.weekFragment);
        this.fragments.add(this.totalFragment);
        this.dayTab = (TextView) this.findView(R.id.btn_day);
        this.weekTab = (TextView) this.findView(R.id.btn_week);
        this.totalTab = (TextView) this.findView(R.id.btn_total);
        this.pager = (ViewPager) this.findView(R.id.view_pager);
        // The pager starts on page 0, so the day tab is highlighted here before any listener is
        // attached.
        this.dayTab.setSelected(true);
        this.dayTab.setTextColor(getResources().getColor(R.color.mainColor));
        RoomPagerAdapter adapter = new RoomPagerAdapter(this.getActivity(), this.getChildFragmentManager(), this.fragments);
        this.pager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps both other pages alive from any position, so
        // switching tabs does not destroy and rebuild a ranking page.
        this.pager.setOffscreenPageLimit(2);
    }

    private void bindListeners() {
        this.pager.addOnPageChangeListener(new CharmRankPageChangeListener(this));
        // Each tag holds the page index that onClick reads back.
        this.dayTab.setTag(0);
        this.weekTab.setTag(1);
        this.totalTab.setTag(2);
        this.dayTab.setOnClickListener(this);
        this.weekTab.setOnClickListener(this);
        this.totalTab.setOnClickListener(this);
    }

    /**
     * Highlights one tab and greys the other two. 0 picks day, 1 picks week, and any other value,
     * such as 2 or an out-of-range 5, picks total. It is package-private so the page-change
     * listener, which holds this fragment, can reach it.
     */
    void selectTab(int position) {
        if (0 == position) {
            this.dayTab.setSelected(true);
            this.weekTab.setSelected(false);
            this.totalTab.setSelected(false);

            dayTab.setTextColor(getResources().getColor(R.color.mainColor));
            weekTab.setTextColor(getResources().getColor(R.color.color_ranking_normal_txt));
            totalTab.setTextColor(getResources().getColor(R.color.color_ranking_normal_txt));
        } else if (1 == position) {
            this.dayTab.setSelected(false);
            this.weekTab.setSelected(true);
            this.totalTab.setSelected(false);

            dayTab.setTextColor(getResources().getColor(R.color.color_ranking_normal_txt));
            weekTab.setTextColor(getResources().getColor(R.color.mainColor));
            totalTab.setTextColor(getResources().getColor(R.color.color_ranking_normal_txt));
        } else {
            this.dayTab.setSelected(false);
            this.weekTab.setSelected(false);
            this.totalTab.setSelected(true);

            dayTab.setTextColor(getResources().getColor(R.color.color_ranking_normal_txt));
            weekTab.setTextColor(getResources().getColor(R.color.color_ranking_normal_txt));
            totalTab.setTextColor(getResources().getColor(R.color.mainColor));
        }
    }

    @Override
    public void onClick(View view) {
        // Example: tapping the week tab reads tag 1, highlights week and moves the pager to page
        // 1.
        int position = (Integer) view.getTag();
        if (view.getId() == R.id.btn_day || view.getId() == R.id.btn_week || view.getId() == R.id.btn_total) {
            this.selectTab(position);
            this.pager.setCurrentItem(position);
        }

    }
}
