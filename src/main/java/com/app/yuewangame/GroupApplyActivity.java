/*
 * Shows two tabbed pages of group join requests, one for requests the user sent and one for
 * requests the user reviews, in a ViewPager paired with a SegmentTabLayout. Both widgets take
 * their labels from the same titles list. Listener objects that receive this activity handle tab
 * selection and page changes. GroupListPresenter is created lazily as the screen's presenter, and
 * showGroupChat does nothing here.
 */
package com.app.yuewangame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.app.activity.YWBaseActivity;
import com.app.model.protocol.GroupChatP;
import com.app.presenter.BasePresenter2;
import com.app.yuewangame.callback.GroupInfoEditView;
import com.app.yuewangame.fragment.BaseVisibleFragment;
import com.app.yuewangame.fragment.GroupApplyFragment;
import com.app.yuewangame.fragment.GroupApplyFragment2;
import com.app.yuewangame.presenter.GroupListPresenter;
import com.flyco.tablayout.SegmentTabLayout;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

public class GroupApplyActivity extends YWBaseActivity implements
        View.OnClickListener, GroupInfoEditView {
    ViewPager viewPager;
    SegmentTabLayout tabLayout;
    private GroupApplyFragment myApplyFragment;
    private GroupApplyFragment2 auditFragment;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_groupapply);
        super.onCreateContent(savedInstanceState);
        tabLayout = (SegmentTabLayout) findViewById(R.id.tl_3);
        viewPager = (ViewPager) findViewById(R.id.vp_contact);
        // Titles are added before the adapter and tab data use them, because getPageTitle indexes
        // this list.
        titles.add("我申请的");
        titles.add("我审核的");
        ApplyPagerAdapter adapter = new ApplyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The tab labels come from the same list, so tab i matches page i.
        tabLayout.setTabData(titles.toArray(new String[titles.size()]));

        tabLayout.setOnTabSelectListener(new GroupApplyTabSelectListener(GroupApplyActivity.this));

        viewPager.addOnPageChangeListener(new GroupApplyPageChangeListener(GroupApplyActivity.this));


    }

    @Override
    protected void addViewAction() {
        super.addViewAction();
        setTitle("入群申请");
        setLeftPic(R.drawable.icon_return_arrow, this);
    }

    private GroupListPresenter presenter = null;


    @Override
    protected BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new GroupListPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case com.app.hx.R.id.view_top_left:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void showGroupChat(GroupChatP groupChatP) {

    }

    /**
     * Two fixed pages; each fragment is created on first request and reused if the adapter asks
     * again.
     */
    class ApplyPagerAdapter extends FragmentPagerAdapter {

        public ApplyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseVisibleFragment fragment =null;
            // Position 0 is the sent-requests page; any other position gets the review page.
            if (position == 0) {
                if (myApplyFragment == null)
                    myApplyFragment = new GroupApplyFragment();
             fragment= myApplyFragment;

            } else {
                if (auditFragment == null)
                    auditFragment = new GroupApplyFragment2();
                fragment= auditFragment;
            }

            return fragment;
        }
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Although declared after the methods, it is initialised at construction, before
     * onCreateContent adds to it.
     */
    private List<String> titles = new ArrayList<String>();


}
