/*
 * Shows a two-tab music library ("my music" and "hot music") in a ViewPager, with a player bar
 * under the tabs and a drop-down menu that opens local music or shows an upload tip.
 * onCreateContent inflates the layout, then initViews starts a channel fetch and builds the tabs,
 * fragments, player bar and popup. onAfterCreate binds the player bar, and onDestroy releases it,
 * so both depend on initViews having created it. Player callbacks from MusicView and
 * MusicPanelView reach the fragments through the two fragment fields, which the pager adapter
 * keeps pointing at the attached instances.
 */
package com.app.chatRoom;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.app.activity.YWBaseActivity;
import com.app.chatRoom.medal.MusicPlayerBar;
import com.app.chatRoom.music.HotMusicFragment;
import com.app.chatRoom.music.MusicSearchFragment;
import com.app.chatRoom.view.MusicPanelView;
import com.app.chatRoom.view.MusicView;
import com.app.chatroomwidget.R;
import com.app.controller.ControllerHub2;
import com.app.model.protocol.bean.Music;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 音乐库
 */

public class MusicLibraryActivity extends YWBaseActivity implements View.OnClickListener ,MusicView, MusicPanelView {

    TabLayout tabLayout;
    private ImageView backButton;
    private ImageView moreButton;
    private LinearLayout localMusicButton;
    private LinearLayout uploadMusicButton;
    private View musicPlayView;

    private ViewPager viewPager;

    private PopupWindow popupWindow;
    private View popupView;
    private MusicPlayerBar musicPlayerController;
    private MusicSearchFragment myMusicFragment;
    private HotMusicFragment hotMusicFragment;
    /**
     * Tab titles in page order: index 0 is my music and index 1 is hot music. getPageTitle reads
     * this list by position.
     */
    private List<String> titles = new ArrayList<String>();

    /**
     * Appended to the upload tip message. While it stays empty, the dialog shows only the base
     * string.
     */
    String uploadTipSuffix = "";

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        // The layout must be inflated before initViews, because every findViewById there reads
        // from it.
        setContentView(R.layout.activity_musiclibrary);
        initViews();
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // musicPlayerController is created in initViews, so this call relies on onCreateContent
        // having run first.
        musicPlayerController.bindPlayer();
    }

    private void initViews() {
        // The fetch starts before any view is looked up. Its callback only receives this activity.
        loadMusicData();
        this.tabLayout = (TabLayout) findViewById(R.id.tabs_music_lib);
        this.musicPlayView = findViewById(R.id.view_music_play);
        this.viewPager = (ViewPager)findViewById(R.id.view_pager_music);

        this.backButton = (ImageView) findViewById(R.id.img_music_lib_back);
        this.moreButton = (ImageView) findViewById(R.id.img_music_lib_more);

        this.myMusicFragment = new MusicSearchFragment();
        this.hotMusicFragment = new HotMusicFragment();

        this.musicPlayerController = new MusicPlayerBar(getApplicationContext(), musicPlayView);
        this.musicPlayerController.setListener(this);

        // The popup content is inflated once and reused by the single PopupWindow, so its two
        // buttons can be found here and wired in addViewAction before the popup is ever shown.
        this.popupView = LayoutInflater.from(this).inflate(R.layout.item_popup_music, null, false);
        this.uploadMusicButton = (LinearLayout)popupView.findViewById(R.id.layout_pop_upload_music);
        this.localMusicButton = (LinearLayout)popupView.findViewById(R.id.layout_pop_local_music);

        titles.add(getString(R.string.string_my_music));
        titles.add(getString(R.string.string_hot_music));

        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the two addTab
        // calls are replaced by tabs that carry the same titles.
        this.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));

        MusicLibraryPagerAdapter musicLibraryPagerAdapter = new MusicLibraryPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(musicLibraryPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Posted to the tab layout's queue, so it runs on the main thread after initViews returns.
        tabLayout.post(new MusicLibraryLoadRunnable(this));
    }

    private void loadMusicData()
    {
        ControllerHub2.getChatManager().fetchProductChannelsDetail(new MusicLibraryChannelCallback(this));
    }

    @Override
    protected void addViewAction() {
        super.addViewAction();
        this.backButton.setOnClickListener(this);
        this.moreButton.setOnClickListener(this);

        this.localMusicButton.setOnClickListener(this);
        this.uploadMusicButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids come from two layouts: back and more are in the activity layout, and upload and
        // local are in the popup.
        int ID = v.getId();

        if(ID == R.id.img_music_lib_back)
        {
            onBackPressed();
        }
        else if(ID == R.id.img_music_lib_more)
        {
            showMorePopup();
        }
        else if(ID == R.id.layout_pop_upload_music)
        {
            // For example, with a suffix of "X" the dialog text is the tip string followed
            // directly by "X".
            String tip = getResString(R.string.string_music_upload_tip_message) + uploadTipSuffix;
            new AlertDialog.Builder(this)
                    .setMessage(tip)
                    .setPositiveButton(R.string.txt_determine, new MusicLibraryDialogCancelListener(this))
                    .create()
                    .show();
            // The popup closes after the dialog has been built and shown.
            dismissPopup();
        }
        else if(ID == R.id.layout_pop_local_music)
        {
            goTo(LocalMusicActivity.class);
            dismissPopup();
        }
    }

    class MusicLibraryPagerAdapter extends FragmentPagerAdapter
    {
        public MusicLibraryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragments built in initViews. getCount of 2 keeps position at 0 or 1, so
            // the null branch is not reached.
            return position == 0
                    ? myMusicFragment
                    : (position == 1 ? hotMusicFragment : null);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter returns a fragment that is already in the FragmentManager when
            // one exists, which may not be the instance made in initViews. The fields are
            // reassigned so later calls reach the fragment actually on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                myMusicFragment = (MusicSearchFragment) fragment;
            } else if (position == 1) {
                hotMusicFragment = (HotMusicFragment) fragment;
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

    public void showMorePopup() {
        // Created lazily on first use. The final true makes the window focusable.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this.popupView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        // Closes a showing popup so it can be shown again with the settings below.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // ColorDrawable(0) is fully transparent, so the window background does not hide the
        // popup's own drawing.
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        // Anchored under the more icon and shifted 20 px to the right.
        popupWindow.showAsDropDown(moreButton, 20, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new MusicLibraryPopupDismissListener(this));
    }

    public void dismissPopup() {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }

    public void refreshMyMusic() {
        if(this.myMusicFragment != null)
            this.myMusicFragment.refreshPlaylist();
    }

    // Reaches the tab strip through reflection to give every tab the same margins
    public void setTabIndicatorPadding(TabLayout tabs, int leftDip, int rightDip) {
        // getDeclaredField searches only the exact runtime class for the field
        // "slidingTabIndicator". Superclasses are not searched.
        Class<?> tabLayout = tabs.getClass();

        Field tabStrip;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        }catch (NoSuchFieldException e) {
            e.printStackTrace();
            tabStrip = null;
        }
        tabStrip.setAccessible(true);

        LinearLayout llTab;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
            llTab = null;
        }

        // Converts dip to px with the system display metrics, and the int cast truncates. For
        // example, 10 dip at density 2.0 gives 20 px.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics()));//左边间距
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics()));//右边间距

        // Each tab child gets zero padding and zero width with weight 1, so the tabs split the
        // strip equally, then gets the converted left and right margins.
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void clearMusic() {
        // Clearing the music shows the player bar.
        this.musicPlayerController.show();
    }

    @Override
    public void showMusic(Music RTCMusicFile) {
        // Only forwards once the hot music fragment exists.
        if(this.hotMusicFragment != null)
            this.hotMusicFragment.updateMusic(RTCMusicFile);
    }

    @Override
    public void playMusic(Music music) {
        // Starting any track clears the checked state in both fragments. play and stop do the
        // same.
        hotMusicFragment.setChecked(false);
        myMusicFragment.setChecked(false);
    }

    @Override
    public void play() {
        hotMusicFragment.setChecked(false);
        myMusicFragment.setChecked(false);
    }

    @Override
    public void stop() {
        hotMusicFragment.setChecked(false);
        myMusicFragment.setChecked(false);
    }

    @Override
    public void setVolume(int Volume) {
        // The volume is shown to the user as a toast.
        showToast(Volume);
    }

    @Override
    public void onBackPressed() {
        // The player is released in onDestroy. The back icon also routes
        // here through onBackPressed.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The player bar is released before the base class tears down the activity.
        this.musicPlayerController.release();
        super.onDestroy();
    }
}
