/*
 * Hosts the room list screen: a title bar with a my-room or create-room button, and a scrollable
 * TabLayout tied to a ViewPager whose pages are built from a list of RoomsTypeB. setupTabs
 * rebuilds titles, pages and tabs together from whichever list arrives: cached product menus in
 * onActivityCreated, a presenter reply in showRoomsTypes, or the built-in defaults in onRefresh.
 * Tab taps move the pager and page swipes select the matching tab, each restyling the selected
 * label with bold gradient text. An event bus subscription, registered in onCreateView and removed
 * in onDestroy, jumps to the 热门 tab. Creating a room goes through RoomTypePresenter and ends in
 * showCount, which enters the room.
 */
package com.app.yuewangame.fragment;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activity.CoreActivity;
import com.app.base2.BaseFragment2;
import com.app.controller.ControllerHub2;
import com.app.controller.api.ApiController;
import com.app.form.UserForm;
import com.app.model.FRuntimeData;
import com.app.model.GoHotRoomModel;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.RoomsTypeB;
import com.app.presenter.BasePresenter2;
import com.app.util.ScreenUtils;
import com.app.widget.DialogManager;
import com.app.yuewangame.HomeActivity;
import com.app.yuewangame.SearchModuleActivity;
import com.app.yuewangame.callback.RoomsTypeView;
import com.app.yuewangame.presenter.RoomTypePresenter;
import com.app.yuewangame.mode.APPConst;
import com.kakazhibo.main.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.app.utils.CommonUtils;
public class RoomListFragment extends BaseFragment2 implements TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener, RoomsTypeView {
    RoomTypePresenter presenter;
    TabLayout tabLayout;
    /**
     * Read from ApiController in initTitleBar and updated by showCount; the right button's text,
     * its click branch and enterRoom all depend on its room id.
     */
    UserDetailP userDetail;
    private Button rightButton;
    /**
     * titles and fragments are filled in lockstep by setupTabs, one entry each per kept tab, so
     * RoomPagerAdapter can take its count from titles and its pages from fragments at the same
     * index.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Last list passed to showRoomsTypes; selectTabByName searches it and uses its indexes as page
     * indexes.
     */
    private List<RoomsTypeB> roomTypes = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Parallel arrays: onRefresh pairs tabNames[i] with tabTypes[i], so both must keep the same
     * length and order.
     */
    private String tabNames[] = {"最新", "热门", "娱乐", "开黑", "交友", "电台", "关注", "附近"};
    private String tabTypes[] = {"new", "recommend", "amuse", "gang_up", "friend", "broadcast", "follow", "nearby"};
    /**
     * One instance each, reused by every setupTabs rebuild for the recommend, nearby and follow
     * types; other types get a new RoomOnceFragment on each rebuild.
     */
    private com.app.yuewangame.fragment.HotFragment recommendFragment = new HotFragment();
    private com.app.yuewangame.fragment.NearbyRoomFragment nearbyFragment = new NearbyRoomFragment();
    private FollowFragment2 followFragment = new FollowFragment2();
    @Override
    protected BasePresenter2 createPresenter() {
        if(presenter==null){
            presenter = new RoomTypePresenter(this);
        }

        return presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GoHotRoomModel model){
        // Runs on the main thread because it touches views. Moves to the page whose tab text is
        // 热门; with several such tabs the last one wins, and with none the page stays put.
        if (tabLayout!=null && tabLayout.getTabCount()>0) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                if (tabLayout.getTabAt(i).getText().toString().equals("热门")) {
                    viewPager.setCurrentItem(i);
                }
            }
        }
    }
    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                                  @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_roomlist, container, false);
        setRootView(view);
        // Paired with the unregister call in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        return view;
    }

    private void setupTabs(List<RoomsTypeB> tab ) {
        // Both lists are cleared and this listener is detached before the old tabs are removed, so
        // tearing them down cannot call back into this fragment while the lists are being rebuilt.
        titles.clear();
        fragments.clear();
        tabLayout.removeOnTabSelectedListener(RoomListFragment.this);
        tabLayout.removeAllTabs();
        // Run on every rebuild, so userDetail and the right button's text are refreshed each time.
        initTitleBar();
        for(int i=0;tab!=null&&i<tab.size();i++) {
            // Entries with an empty name are skipped before the switch, so they add no tab, title
            // or page and the lists stay aligned. Example: names A, empty, B give two tabs, with B
            // at index 1.
            if (!TextUtils.isEmpty(tab.get(i).getName())) {
                titles.add(tab.get(i).getName());
                tabLayout.addTab(tabLayout.newTab().setText(tab.get(i).getName()));
            } else {
                continue;
            }
            // Three types reuse the field instances; any other type gets a RoomOnceFragment whose
            // "type" argument carries that type.
            switch (tab.get(i).getType()){
                case "nearby":
                    fragments.add(nearbyFragment);
                    break;
                case "recommend" :
                    fragments.add(recommendFragment);
                    break;
                case "follow":
                    fragments.add(followFragment);
                    break;
                default:
                    RoomOnceFragment roomFragment= new RoomOnceFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", tab.get(i).getType());
                    roomFragment.setArguments(bundle);
                    fragments.add(roomFragment);
                    break;
            }
        }
        if (tabLayout.getTabCount() > 0) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab item = tabLayout.getTabAt(i);
                if (item != null) {
                    // Each custom view takes its label from titles at the same index as the tab.
                    item.setCustomView(createTabView(i));
                }

            }
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The first added tab becomes selected, so this styles it as selected before the listener
        // is attached again.
        updateTabStyle(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()), true);
        RoomPagerAdapter adapter = new RoomPagerAdapter(getChildFragmentManager());
        // An offscreen limit equal to the page count keeps every page alive while switching.
        viewPager.setOffscreenPageLimit( fragments.size());
        viewPager.setAdapter(adapter);
        // Listeners are attached again only after the new adapter is in place.
        tabLayout.addOnTabSelectedListener(RoomListFragment.this);
        viewPager.setOnPageChangeListener(RoomListFragment.this);
        // The screen lands on the 热门 tab when one exists; otherwise the pager stays where the
        // adapter puts it.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (tabLayout.getTabAt(i).getText().toString().equals("热门")) {
                viewPager.setCurrentItem(i);
            }
        }
        findView(R.id.tabs_title_serch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateTo(SearchModuleActivity.class);
            }
        });
        // Sizes each tab to its text width via reflection and sets equal side margins
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Posted so it runs after layout, when text widths are known. It reads
                    // TabLayout's private slidingTabIndicator. If that field or textView is absent, the
                    // exception is caught and the tabs keep their default sizing.
                    Field field = tabLayout.getClass().getDeclaredField("slidingTabIndicator");
                    field.setAccessible(true);
                    LinearLayout mTabStrip = (LinearLayout) field.get(tabLayout);
                    int margin = (int) CommonUtils.dpToPx(getContext(), 8);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        Field mTabTextView = tabView.getClass().getDeclaredField("textView");
                        mTabTextView.setAccessible(true);
                        TextView mTextView = (TextView) mTabTextView.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        // Before layout the text width can be 0, so the view is measured unbounded
                        // instead. Each tab then gets its text width plus 30 px, with 8 dp on both
                        // sides; a 60 px label gives a 90 px tab.
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width + 30;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initTitleBar() {
        // The button text follows the current room id: above 0 it reads 我的房间, otherwise 创建房间. The
        // click checks userDetail again at tap time, so a room id set later by showCount sends the
        // tap to enterRoom.
        rightButton = (Button) findView(com.app.hx.R.id.btn_top_right);
        rightButton.setVisibility(View.VISIBLE);
        userDetail = ApiController.getInstance().getUserDetail();
        setTitle("房间");
        ImageView leftIcon = (ImageView) findView(com.app.hx.R.id.iv_top_left);
        // The left icon toggles the drawer, which casts the host activity to HomeActivity.
        leftIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_titlebar_back));
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity) (getActivity())).toggleDrawer();
            }
        });
        if (userDetail.getRoom_id()>0) {
            rightButton.setText("我的房间");
        } else {
            rightButton.setText("创建房间");
        }
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userDetail != null && userDetail.getRoom_id() > 0) {
                    enterRoom();
                } else {
                    showCreateRoomDialog();
                }
            }
        });
    }

    final void showCreateRoomDialog() {

        // Returns with no dialog when no room types are cached or the cached tag list is empty.
        // Otherwise the picked tags go to presenter.requestRoomType, and a null or empty pick is
        // ignored.
        DialogManager.getInstance().setNumberInput(true);
        if (FRuntimeData.getInstance().getRoomsTypeP()==null){
            return;
        }
        if (FRuntimeData.getInstance().getRoomsTypeP().getRoom_tags().size() > 0) {
            DialogManager.getInstance().showRoomTypeDialog(getActivity(), FRuntimeData.getInstance().getRoomsTypeP().getRoom_tags(), null,
                    "创建房间", "创建", "", new DialogManager.ListCallback() {
                        @Override
                        public void onSelected(List<String> result) {
                            if (result != null && result.size() > 0) {
                                presenter.requestRoomType(result);
                            }
                        }
                    });
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MobclickAgent.onEvent(getActivity(), "lastonline");
        // Stores the time this screen was created in the static APPConst.Banner_Timer.
        APPConst.Banner_Timer=System.currentTimeMillis();
        findViews();

        // Builds tabs right away from cached product menus; with none cached, tabs appear only
        // once showRoomsTypes or onRefresh supplies a list.
        if (FRuntimeData.getInstance().getProduct_menus()!=null&&FRuntimeData.getInstance().getProduct_menus().size()>0){
            showRoomsTypes(FRuntimeData.getInstance().getProduct_menus());

        }

    }

    private void findViews() {
        tabLayout = (TabLayout) findView(R.id.tabs_title_room);
        viewPager = (ViewPager) findView(R.id.view_pager_room);

    }

    /**
     * tab_item_icon is looked up but left unchanged; only the label text is set.
     */
    private View createTabView(int i) {
        View tab = LayoutInflater.from(getActivity()).inflate(R.layout.tab_custom_view, null);
        TextView textView = tab.findViewById(R.id.tab_item_textview);
        ImageView imageView = tab.findViewById(R.id.tab_item_icon);
        textView.setText(titles.get(i));
        return tab;
    }


    /**
     * Selected tabs get bold 19 sp text painted with a two-color gradient; unselected ones get
     * normal 15 sp text whose gradient has the same color at both ends, replacing the earlier
     * shader. The gradient runs from one eighth of the measured width to the full width, so an 80
     * px label is shaded from x=10 to x=80.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        if (selected) {
            TextView textView = tab.getCustomView().findViewById(R.id.tab_item_textview);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextSize(19);
            textView.setText(tab.getText());
            LinearGradient mLinearGradient = new LinearGradient(textView.getMeasuredWidth() / 8, 0, textView.getMeasuredWidth(), 0,
                    Color.parseColor("#FF206D"), Color.parseColor("#FF20C6"),
                    Shader.TileMode.CLAMP );
            textView.getPaint().setShader(mLinearGradient);
        } else {
            TextView textView = tab.getCustomView().findViewById(R.id.tab_item_textview);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextSize(15);
            textView.setText(tab.getText());
            LinearGradient mLinearGradient1 = new LinearGradient(textView.getMeasuredWidth() / 8, 0, textView.getMeasuredWidth(), 0,
                    getResources().getColor(R.color.color_tab_unseletor), getResources().getColor(R.color.color_tab_unseletor),
                    Shader.TileMode.CLAMP );
            textView.getPaint().setShader(mLinearGradient1);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab tap restyles the label and moves the pager to the same index.
        updateTabStyle(tab, true);
        selectPage(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTabStyle(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) { }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Unstyles the tab that was selected, selects and styles the tab for the new page, then
        // moves the pager. selectTabByName also calls this directly.
        int olsIndex = tabLayout.getSelectedTabPosition();
        updateTabStyle(tabLayout.getTabAt(olsIndex), false);
        tabLayout.getTabAt(i).select();
        updateTabStyle(tabLayout.getTabAt(i), true);
        selectPage(i);
    }

    public void selectTabByName(String name) {
        if( roomTypes!=null&& roomTypes.size() >0) {
            for (int i = 0; i < roomTypes.size(); i++) {
                // The index in roomTypes is used as the page index, which matches the tabs only
                // while setupTabs skipped no entry for an empty name; every matching name triggers
                // a page change.
                if (roomTypes.get(i).getName().equals(name)) {
                    onPageSelected(i);
                }
            }
        }
    }
    private void selectPage(int pageIndex) {
        viewPager.setCurrentItem(pageIndex);
        recordTime(System.currentTimeMillis());
    }

    private void recordTime(long time) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    @Override
    public void showRoomsTypes(List<RoomsTypeB> result) {
        // Replaces any earlier contents of roomTypes with the reply, then rebuilds all tabs from
        // it.
        if (roomTypes.size() > 0) {
            roomTypes.clear();
        }
        roomTypes.addAll(result);
        setupTabs(roomTypes);
    }

    @Override
    public void onRefresh() {
        // Rebuilds tabs from the built-in names and types; for example index 1 gives name 热门 with
        // type recommend, which maps to recommendFragment. roomTypes is left unchanged.
        List<RoomsTypeB> result=new ArrayList<>();
        for (int i=0;i<tabNames.length;i++){
            RoomsTypeB roomsTypeB=new RoomsTypeB();
            roomsTypeB.setName(tabNames[i]);
            roomsTypeB.setType(tabTypes[i]);
            result.add(roomsTypeB);
        }
        if (result.size() > 0) {
           setupTabs(result);
        }
    }
    @Override
    public void showCount(int count) {
        // The presenter's count is stored as the user's room id and saved back through
        // ApiController, so the title button and later taps treat the user as owning a room. The
        // room is then entered.
        userDetail.setRoom_id(count);
        ApiController.getInstance().setUserDetail(userDetail);
        rightButton.setText("我的房间");
        enterRoom();
    }

    final void enterRoom() {
        // The form carries only the room id; nothing opens when the fragment is detached from its
        // activity.
        UserForm form = new UserForm();
        form.room_id = userDetail.getRoom_id();
        if(getActivity()!=null){
            ControllerHub2.getEventDispatcher().gotoChatRoom((CoreActivity) getActivity(), form);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription added in onCreateView, so no more GoHotRoomModel events reach
        // this fragment.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Pages and titles come straight from the fragment's shared lists; setupTabs makes a new
     * adapter after each rebuild of them.
     */
    class RoomPagerAdapter extends FragmentPagerAdapter {

        public RoomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
