/*
 * Builds a game screen with a top bar, a tab strip and a one-page ViewPager that shows
 * GameHallFragment. The tab entities, the pager adapter and the listeners each hold a
 * back-reference to this fragment and read or write its package-private fields.
 * GamePageChangeListener stores the selected page in currentPage and syncs the tab strip, while
 * GameTabSelectListener moves the pager. Page changes and visibility changes pause or resume
 * danmaku through the PlayFragment's DanmuControl, but only when hasController reports a prepared
 * controller.
 */
package com.app.yuewangame.game.group;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.base2.BaseFragment2;
import com.app.presenter.BasePresenter2;
import com.app.yuewangame.game.barrage.DanmuControl;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.kakazhibo.main.R;

import java.util.ArrayList;

public class GameGroupFragment extends BaseFragment2{

    CommonTabLayout tabLayout;
    ViewPager pager;
    private PlayFragment gameController;
    private GameHallFragment hallFragment;//大厅


    /**
     * Tab titles; their count sets how many tab entities initViews creates, and getPageTitle
     * indexes this array by page position.
     */
    String[] titles = {"小游戏"};
    /**
     * Page last reported by GamePageChangeListener; onHiddenChanged only touches danmaku while
     * this is 0.
     */
    int currentPage = 0;

    @Override
    public
    @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_group,container,false);
        initViews(view);

        return view;
    }

    /**
     * Assigns tabLayout and pager, which the listeners registered here dereference, so it must
     * finish before any of them can fire.
     */
    private void initViews(View v){
        ImageView img_left = (ImageView) v.findViewById(com.app.hx.R.id.iv_top_left);
        img_left.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_back_black));
        img_left.setOnClickListener(new GameGroupBackListener(this));

        ImageView img_right = (ImageView) v.findViewById(com.app.hx.R.id.iv_top_right);
        img_right.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_game_history));
        img_right.setOnClickListener(new HistoryClickListener(this));

        tabLayout = (CommonTabLayout) v.findViewById(R.id.tab_layout);

        ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();
        for (int i = 0 ; i < titles.length;i++){
            GameTabEntity tabEntity = new GameTabEntity(this,i);
            tabEntityList.add(tabEntity);
        }
        tabLayout.setTabData(tabEntityList);

        pager = (ViewPager) v.findViewById(R.id.viewPager);
        // The child fragment manager ties the pager's fragments to this fragment's lifecycle.
        FragmentPagerAdapter adapter = new GamePagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new GamePageChangeListener(this));
        tabLayout.setOnTabSelectListener(new GameTabSelectListener(this));
        tabLayout.setCurrentTab(0);
        pager.setCurrentItem(0);

    }



    class GamePagerAdapter extends FragmentPagerAdapter{

        public GamePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Reuses one GameHallFragment for every position; because getCount returns 1, the only
            // position requested is 0.
            if (hallFragment == null){
                hallFragment = new GameHallFragment();
            }
            return hallFragment;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }



    void onTabChanged(int position){
        if (hasController()){
            DanmuControl controller = gameController.getDanmakuController();
            // On the first tab the call toggles, so a paused stream resumes and a running one
            // pauses; any other tab always pauses.
            if (position == 0){
                if (controller.isDanmakuPaused()){
                    controller.resumeDanmaku();
                }else{
                    controller.pauseDanmaku();
                }
            }else{
                controller.pauseDanmaku();
            }
        }
    }



    /**
     * True only when a PlayFragment is set and its controller exists and reports prepared; every
     * danmaku call in this class checks it first.
     */
    private boolean hasController(){
        if (gameController == null){
            return false;
        }
        DanmuControl controller = gameController.getDanmakuController();
        if (controller == null || !controller.isPrepared()){
            return false;
        }
        return true;
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return null;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hasController()){
            DanmuControl controller = gameController.getDanmakuController();
            // Only the first page drives danmaku: hiding pauses a running stream and showing
            // resumes a paused one, so repeated calls with the same flag change nothing.
            if (currentPage == 0) {

                if (hidden){
                    if (!controller.isDanmakuPaused()){
                        controller.pauseDanmaku();
                    }
                }else{
                    if (controller.isDanmakuPaused()){
                        controller.resumeDanmaku();
                    }
                }

            }
        }

        // Runs even without a prepared controller and passes the hidden flag straight through.
        if (gameController != null) {
            gameController.setRippleActive(hidden);
        }
    }
}
