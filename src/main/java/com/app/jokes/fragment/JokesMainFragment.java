/*
 * Holds three feed tabs in a ViewPager linked to a CommonTabLayout; each tab is a
 * NewLatestFragment given one of the types as its "type" argument. The fragment also configures
 * the image picker. All of this setup runs only when BaseAppContext.X86 is false. refreshFragment
 * finds a child page by type, refreshes it and records the time in lastRefreshTimes. The attaching
 * activity must implement MainActivityCallback.
 */
package com.app.jokes.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.base2.BaseFragment2;
import com.app.imagePicker.ImagePicker;
import com.app.imagePicker.config.ImagePickerConfig;
import com.app.imagePicker.view.CropImageView;
import com.app.jokes.adapter.TabPagerAdapter;
import com.app.controller.ControllerHub2;
import com.app.model.BaseAppContext;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter2;
import com.app.utils.CommonUtils;
import com.example.funnyjokeprojects.R;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JokesMainFragment extends BaseFragment2 {
    CommonTabLayout tabLayout;
    ViewPager viewPager;
    private ImageView leftIcon;

    private ImageView rightEditIcon;


    private List<Fragment> fragments = new ArrayList<>();
    /**
     * titles and types are parallel arrays of length 3: titles[i] labels the tab whose child page
     * receives types[i].
     */
    String[] titles = {"最新", "精华", "关注"};
    String[] types = {"new", "essence", "follow"};

    /**
     * Set in onAttach to the attaching activity.
     */
    public MainActivityCallback host;

    /**
     * Keyed by type, with values from CommonUtils.currentTimeMillis. It is created in
     * onActivityCreated and stays null when X86 is true.
     */
    Map<String, Long> lastRefreshTimes; // 各类型上次刷新时间


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When X86 is true, no layout is inflated, no root view is set and null is returned.
        View layout = null;
        if (!BaseAppContext.X86) {
            layout = inflater.inflate(R.layout.fragment_jokesmain, container,
                    false);
            setRootView(layout);
        }
        return layout;
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // This screen creates no presenter.
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            // The activity must implement MainActivityCallback, or this cast throws
            // ClassCastException.
            host = (MainActivityCallback) activity;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!BaseAppContext.X86) {
            leftIcon = (ImageView) findView(R.id.icon_left);
            rightEditIcon = (ImageView) findView(R.id.icon_right_edit);
            tabLayout = (CommonTabLayout) findView(R.id.tab_layout);
            viewPager = (ViewPager) findView(R.id.view_pager_yougeng);
            lastRefreshTimes = new HashMap<>();

            // Children are added in the order of types, so page i and tab i both correspond to
            // types[i].
            for (String type : types) {
                NewLatestFragment newsLatestFrg = new NewLatestFragment();
                Bundle arg = new Bundle();
                arg.putString("type", type);
                newsLatestFrg.setArguments(arg);
                fragments.add(newsLatestFrg);
            }
            ArrayList<CustomTabEntity> tabItems = new ArrayList<>();
            for (int i = 0; i < titles.length; i++) {
                tabItems.add(new JokesTabItem(this, i));
            }
            tabLayout.setTabData(tabItems);
            TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
            // The limit equals the page count, 3, so once the pages are created all three stay
            // alive while the user switches tabs.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setAdapter(adapter);
            tabLayout.setCurrentTab(0);
            viewPager.setCurrentItem(0);
            // Only the first type gets an initial time, because it is the page shown first.
            lastRefreshTimes.put(types[0], CommonUtils.currentTimeMillis());
            bindListeners();

            // 配置图片选择器
            configureImagePicker();
        }
    }

    private void configureImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        // Configures the instance returned by getInstance: multi-select of up to 9 items with no
        // crop, and output capped at 1000 by 1000.
        imagePicker.setImageLoader(ImagePickerConfig.getInstance());//设置图片加载器

        imagePicker.setSaveRectangle(false);
        imagePicker.setCrop(false);//是否需要裁剪
        imagePicker.setMultiMode(true);//是否是多选模式
        imagePicker.setSelectLimit(9);//设置多选最多资源数量
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(-1);//设置选择框的宽度
        imagePicker.setFocusHeight(-2); //设置选择框的高

        imagePicker.setOutputWidth(1000); //截取框最大宽高
        imagePicker.setOutputHeight(1000);
    }

    private void bindListeners() {
        rightEditIcon.setOnClickListener(new JokesMainAddListener(this));

        // 头部左侧
        leftIcon.setOnClickListener(new HeaderClickListener(this));

        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        tabLayout.setOnTabSelectListener(new TabSelectListener(this));
    }


    // 刷新指定类型的子页面并记录刷新时间
    void refreshFragment(String type) {
        // A linear scan by the "type" argument that stops at the first match.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            Bundle arg = fragment.getArguments();
            // A child with no arguments is compared against "" instead of causing a null
            // dereference.
            if (TextUtils.equals(type, arg != null ? arg.getString("type") : "")) {
                try {
                    ((NewLatestFragment) fragment).refreshFeeds();
                    lastRefreshTimes.put(type, CommonUtils.currentTimeMillis());
                } catch (Exception e) {
                    Log.i("XX", "JokesMainFragment外部计时刷新失败");
                }
                break;
            }
        }
    }

    /**
     * 身份证是否验证
     */
    private boolean isIdCardVerified() {
        // True only when user details exist and id_card_auth equals 1.
        UserDetailP userDetail = ControllerHub2.getChatManager().getUserDetail();
        return userDetail != null && (userDetail.getId_card_auth() == 1);
    }

    /**
     * 是否绑定手机号
     */
    private int getMobileBindStatus() {
        UserDetailP userDetail = ControllerHub2.getChatManager().getUserDetail();
        // Returns 1 when the mobile field is non-empty. It returns 0 otherwise, including when
        // there are no user details.
        return userDetail != null && !TextUtils.isEmpty(userDetail.getMobile()) ? 1 : 0;
    }

    /**
     * Implemented by the host activity and received in onAttach.
     */
    public interface MainActivityCallback {
        void refreshCurrent();
    }
}
