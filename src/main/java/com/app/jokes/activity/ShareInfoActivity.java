/*
 * Share screen with two tabs, friends and group chats, each a fragment in a ViewPager paired with
 * a SegmentTabLayout. The ShareDetailsP carried in the launch MessageForm is kept and exposed
 * through getShareDetails; without one, the getter returns null. The tab and page listeners
 * created in addViewAction both receive this activity.
 */
package com.app.jokes.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.app.activity.YWBaseActivity;
import com.app.jokes.adapter.TabPagerAdapter;
import com.app.jokes.fragment.GoodFriendFragment;
import com.app.jokes.fragment.GroupShareFragment;
import com.app.jokes.protocol.MessageForm;
import com.app.model.protocol.bean.ShareDetailsP;
import com.app.presenter.BasePresenter2;
import com.app.utils.CommonUtils;
import com.example.funnyjokeprojects.R;
import com.flyco.tablayout.SegmentTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ShareInfoActivity extends YWBaseActivity {

    ViewPager viewPager;
    SegmentTabLayout tabLayout;

    /**
     * The order must match the fragment list: index 0 is the friends fragment, index 1 the group
     * fragment.
     */
    private String[] tabTitles = new String[]{"好友", "群聊"};
    private List<Fragment> fragments = new ArrayList<>();
    private GoodFriendFragment friendFragment = new GoodFriendFragment();
    private GroupShareFragment groupFragment = new GroupShareFragment();

    private ShareDetailsP shareDetails;

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shareinfo);
        super.onCreateContent(savedInstanceState);
        setTitle("分享");
        setLeftPic(R.drawable.icon_back_finish, new ShareInfoCloseListener(this));

        if (!CommonUtils.isNull(getParam())) {
            MessageForm form = (MessageForm) getParam();
            if (!CommonUtils.isNull(form.getShareDetailsP())) {
                this.shareDetails = form.getShareDetailsP();
            }
        }

        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);

        Bundle fb = new Bundle();
        // Each fragment receives its kind through the type argument: 9 for the friends fragment
        // and 8 for the group fragment.
        fb.putInt("type", 9);
        friendFragment.setArguments(fb);

        fragments.add(friendFragment);

        Bundle gb = new Bundle();
        gb.putInt("type", 8);
        groupFragment.setArguments(gb);

        fragments.add(groupFragment);


        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        // ViewPager treats a limit below 1 as 1, so the neighbouring page is still created.
        viewPager.setOffscreenPageLimit(0);

        tabLayout.setTabData(tabTitles);
    }

    public ShareDetailsP getShareDetails() {
        return shareDetails;
    }


    @Override
    protected void addViewAction() {
        tabLayout.setOnTabSelectListener(new ShareTabSelectListener(this));
        viewPager.addOnPageChangeListener(new SharePageChangeListener(this));
    }

}
