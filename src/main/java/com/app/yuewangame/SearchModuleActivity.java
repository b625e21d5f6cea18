/*
 * Builds a three-tab search screen for rooms, friends and families. Each page is a fragment in
 * pageFragments, and its title is the string at the same index in tabTitles. When the screen is
 * started with a UserForm carrying a search type, the room page gets the name and type as
 * arguments so it can open with that query. The pager adapter serves both lists, and
 * setupWithViewPager links the tabs to the pages.
 */
package com.app.yuewangame;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.app.activity.YWBaseActivity;
import com.app.form.UserForm;
import com.app.yuewangame.fragment.FindFamilyFragment;
import com.app.yuewangame.fragment.FriendSearchFragment;
import com.app.yuewangame.fragment.RoomSearchFragment;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

// 搜索模块
public class SearchModuleActivity extends YWBaseActivity {
    TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> tabTitles = new ArrayList<String>();
    private List<Fragment> pageFragments = new ArrayList<>();
    /**
     * Both stay empty when no form is passed, which leaves the room fragment without arguments.
     */
    private String searchName="";
    private String searchType="";

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        super.onCreateContent(savedInstanceState);
        initViews();
    }

    private void initViews() {
        setLeftPic(R.drawable.icon_back_black,new SearchModuleCloseListener(this));
        setTitle("搜索");
        if (getParam() != null) {
            UserForm form = (UserForm)getParam();
            searchName = form.nickName;
            searchType = form.search_Type;
        }
        RoomSearchFragment roomSearchFragment = new RoomSearchFragment();
        // Arguments are attached only when a type is given; a name without a type is dropped.
        if(!TextUtils.isEmpty(searchType)){
            Bundle arg = new Bundle();
            arg.putString("name",searchName);
            arg.putString("search_type",searchType);
            roomSearchFragment.setArguments(arg);
        }
        pageFragments.add(roomSearchFragment);
        pageFragments.add(new FriendSearchFragment());
        pageFragments.add(new FindFamilyFragment());
        tabLayout = (TabLayout) findViewById(R.id.tabs_title);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabTitles.add(getResString(R.string.txt_search_room));
        tabTitles.add(getResString(R.string.txt_search_friend));
        tabTitles.add(getResString(R.string.txt_search_family));
        // 1 is TabLayout.MODE_FIXED, so the three tabs share the bar's width instead of scrolling.
        tabLayout.setTabMode(1);
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(2)));
        SearchPagerAdapter pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not rebuild a search fragment or lose what was typed into it.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.post(new SearchModuleAvatarRunnable(this));
    }

    class SearchPagerAdapter extends FragmentStatePagerAdapter {
        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance rather than a new one, so the room fragment keeps the
            // arguments set above.
            return pageFragments.get(position);
        }
        @Override
        public int getCount() {
            // Always 3 here, matching the three tabs and titles added in initViews.
            return pageFragments.size();
        }
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}
