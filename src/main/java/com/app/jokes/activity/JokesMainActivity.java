/*
 * Hosts three pull-to-refresh joke feeds ("new", "essence", "follow") as NewLatestFragment pages
 * in a ViewPager linked to a CommonTabLayout. initEvents builds the fragments and tabs from the
 * parallel types and titles arrays, and initView, which must run afterwards because it uses the
 * views that initEvents looks up, attaches the listeners for the refresh icon, page changes, tab
 * selection and closing. refreshTimes records when each type was last refreshed, and
 * refreshFragment refreshes the fragment whose "type" argument matches and updates that time. The
 * image picker singleton is also configured when the screen is set up.
 */
package com.app.jokes.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.app.base.CommonActivity;
import com.app.controller.ControllerHub2;
import com.app.imagePicker.ImagePicker;
import com.app.imagePicker.config.ImagePickerConfig;
import com.app.imagePicker.view.CropImageView;
import com.app.jokes.adapter.TabPagerAdapter;
import com.app.jokes.fragment.NewLatestFragment;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter2;
import com.app.utils.CommonUtils;
import com.example.funnyjokeprojects.R;
import com.flyco.tablayout.CommonTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description : 笑话主页
 *
 */
public class JokesMainActivity extends CommonActivity {

    @Override
    public int getLayoutId() {

        return R.layout.fragment_jokesmain;
    }

    private List<Fragment> fragments = new ArrayList<>();   // 容器
    /**
     * Tab labels, index-aligned with types: titles[i] is the label for the feed of types[i].
     */
    String[] titles = {"最新", "精华", "关注"};

    @Override
    public void initEvents() {

        // 顶部布局:左右图
        leftIcon = (ImageView) findViewById(R.id.icon_left);

        // 左边图标
        leftIcon.setImageDrawable(getResources().getDrawable(com.app.baseProduct.R.drawable.icon_back_finish));

        rightIcon = (ImageView) findViewById(R.id.icon_right_edit);

        tabLayout = (CommonTabLayout) findViewById(R.id.tab_layout);

        viewPager = (ViewPager) findViewById(R.id.view_pager_yougeng);

        refreshTimes = new HashMap<>();

        // 创建Fragment放入容器
        for (String tab : types) {

            // Each page gets its feed type through the "type" argument, which refreshFragment
            // later reads to find the matching page.
            NewLatestFragment fragment = new NewLatestFragment();
            Bundle bundle = new Bundle();

            bundle.putString("type", tab);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // 新版选项卡
        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> arrayList = new ArrayList<>();
        for (int i = 0; i <titles.length ; i++) {
            // The tab entry gets only its index, so the number of tabs comes from titles while the
            // number of pages comes from types; the two arrays must stay the same length.
            arrayList.add(new JokesTabTitleProvider(this, i));
        }

        tabLayout.setTabData(arrayList);

        // 初始化Fragemnt的适配器
        TabPagerAdapter mayYouLikeContentPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);

        // 设置 OffscreenPageLimit
        viewPager.setOffscreenPageLimit(fragments.size());

        // 适配器设置 初始化Fragment
        viewPager.setAdapter(mayYouLikeContentPagerAdapter);

        // 设置初始值
        tabLayout.setCurrentTab(0);
        viewPager.setCurrentItem(0);
        // Only the first tab gets a start time here; the other types get an entry only once
        // refreshFragment refreshes them.
        refreshTimes.put(types[0], CommonUtils.currentTimeMillis());
    }

    @Override
    public void initView() {

        // 设置刷新按钮

        rightIcon.setOnClickListener(new JokesMainRefreshClickListener(this));

        // 初始化ViewPager
        viewPager.addOnPageChangeListener(new JokesMainPageChangeListener(this));

        // 设置TabLayout的监听
        tabLayout.setOnTabSelectListener(new JokesMainTabSelectListener(this));

        // 左边图关闭Activity
        leftIcon.setOnClickListener(new JokesMainCloseListener(this));

        // 配置图片选择器
        openImagePicker();
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return null;
    }

    CommonTabLayout tabLayout;
    ViewPager viewPager;
    private ImageView leftIcon; // 左边图标
    private ImageView rightIcon;    // 右边图片
    String[] types = new String[]{"new", "essence", "follow"};  // 类型数组

    /**
     * Maps a feed type to the time of its last refresh, from CommonUtils.currentTimeMillis.
     */
    Map<String, Long> refreshTimes;

    /**
     * 预初始化图片选择器
     */
    private void openImagePicker() {

        // ImagePicker is a shared singleton, so these settings apply to every later use of the
        // picker, not just this screen.
        ImagePicker imagePicker = ImagePicker.getInstance();

        // 使用图片加载器
        imagePicker.setImageLoader(ImagePickerConfig.getInstance());

        // 展示相机
        imagePicker.setShowCamera(false);

        // 多次选择
        imagePicker.setMultiMode(false);

        // 裁剪
        imagePicker.setCrop(true);

        // 最大的张数
        imagePicker.setSelectLimit(9);

        // 设置标准的裁剪比例
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);

        // 输出宽度
        imagePicker.setOutputWidth(-1);

        // 输出高度
        imagePicker.setOutputHeight(-2);

        // 裁剪高度
        imagePicker.setFocusHeight(1000);

        // 裁剪宽度
        imagePicker.setFocusWidth(1000);
    }

    /**
     * 刷新数据
     */
    void refreshFragment(String type) {

        int index = 0;

        // Linear search over the pages. For example, "essence" skips index 0 ("new") and refreshes
        // index 1; a type that matches no page leaves the loop without any effect.
        while (index < fragments.size()) {

            Fragment fragment = fragments.get(index);
            Bundle arguments = fragment.getArguments();

            // 类型
            String fragmentType = arguments != null ? arguments.getString("type") : "";

            if (!TextUtils.equals(type, fragmentType)) {

                index++;
                continue;
            }

            // A failed refresh is only logged, and refreshTimes keeps its old value for that type.
            try {

                // 刷新列表
                ((NewLatestFragment) fragment).refreshFeeds();

                // 刷新后更新  最新刷新时间
                refreshTimes.put(type, CommonUtils.currentTimeMillis());

            } catch (Exception e) {
                Log.i("XX", "JokesMainFragment外部计时刷新失败");
            }
            break;
        }
    }

    private boolean isRealNameAuthed() {

        UserDetailP settings = ControllerHub2.getChatManager().getUserDetail();

        // True only when a user detail exists, has a non-empty mobile, and has id_card_auth equal
        // to 1.
        return settings != null && !TextUtils.isEmpty(settings.getMobile()) && settings.getId_card_auth() == 1;
    }

    private int getAuthState() {

        UserDetailP settings = ControllerHub2.getChatManager().getUserDetail();

        // Returns 1 when a user detail with a non-empty mobile exists, otherwise 0; the ID card
        // state is not checked here.
        return settings != null && !TextUtils.isEmpty(settings.getMobile()) ? 1 : 0;
    }

}
