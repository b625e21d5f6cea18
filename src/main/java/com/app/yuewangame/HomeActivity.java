/*
 * Main screen of the app: a bottom bar of four tabs, each showing a fragment that is created on
 * first use, plus a side drawer whose entries open activities or web pages. onCreate either sends
 * a recreated instance back to SplashActivity or builds the views, registers a local broadcast
 * receiver and may show a poster. onCreateContent sets the layout and registers for EventBus
 * events and chat messages. onAfterCreate creates HomePresenter and starts its loads, whose
 * results come back through the UserProfileView methods. A red dot on the message tab is driven by
 * EventBus events, websocket notices and broadcasts, and onDestroy undoes every registration.
 */
package com.app.yuewangame;

import com.app.model.BaseAppContext;
import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.NameAuthActivity;
import com.app.activity.YWBaseActivity;
import com.app.base2.BaseFragment2;
import com.app.chatRoom.RoomHistoryActivity;
import com.app.chatRoom.VioceRoomActivity;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.controller.api.OssUploader;
import com.app.foundwidget.FindFragment;
import com.app.form.CallInfoForm;
import com.app.form.UserForm;
import com.app.chat.ChatHelper;
import com.app.chat.MessageListProtocol;
import com.app.jokes.fragment.JokesMainFragment;
import com.app.listener2.ItemSelectListener;
import com.app.model.BindEventModel;
import com.app.model.FRuntimeData;
import com.app.model.GoHotRoomModel;
import com.app.model.RuntimeData;
import com.app.model.WebSocketMsgForm;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.LoginRegistP;
import com.app.model.protocol.OssConfigP;
import com.app.model.protocol.SignInResultP;
import com.app.model.protocol.SignSimpleInfoP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.UserP;
import com.app.model.protocol.bean.PosterB;
import com.app.presenter.ImageLoadPresenter;
import com.app.service.AudioPlayManager;
import com.app.util.Logger;
import com.app.util.PreferenceUtil;
import com.app.util.ScreenUtils;
import com.app.utils.CommonUtils;
import com.app.websocket.WSManager;
import com.app.widget.CircleImageView;
import com.app.widget.DialogManager;
import com.app.yuewangame.callback.UserProfileView;
import com.app.yuewangame.decorationmall.MallActivity;
import com.app.yuewangame.dialog.NewUserPrizeDialog;
import com.app.yuewangame.dialog.SignDialog;
import com.app.yuewangame.fragment.MessageFragment;
import com.app.yuewangame.fragment.RoomListFragment;
import com.app.yuewangame.presenter.HomePresenter;
import com.app.yuewangame.views.DialogTreasureBox;
import com.app.yuewangame.widget.floatview.FloatWidgetManager;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.io.agoralib.AgoraHelper;
import com.io.agoralib.InstantMessageDispatcher;
import com.kakazhibo.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends YWBaseActivity implements View.OnClickListener,
        ItemSelectListener, JokesMainFragment.MainActivityCallback, UserProfileView {

    private ImageView editIcon;
    private LinearLayout recentlyMenu;
    private LinearLayout messageMenu;
    private LinearLayout contactMenu;
    private LinearLayout userInfoMenu;
    private LinearLayout userAccountMenu;
    private LinearLayout familyMenu;
    private LinearLayout settingMenu;
    private LinearLayout signMenu;
    private LinearLayout myEarningsMenu;
    private LinearLayout myGiftMenu;
    private LinearLayout rankMenu;
    private LinearLayout makeMoneyMenu;
    private LinearLayout safetyCenterMenu;
    private View parentsModeMenu;
    private View myMedalMenu;
    private View certificationMenu;
    private View decorateMenu;
    private ListView menuListView;
    private CircleImageView avatarView;
    private TextView fansNumView;
    private TextView followNumView;
    private TextView extraTextView1;
    private TextView userAccountView;
    private TextView extraTextView2;
    private TextView usernameView;
    private TextView unusedTextView;
    private TextView titleView;
    private ImageLoadPresenter imageLoader;
    HomePresenter homePresenter;
    private UserDetailP userDetail;
    private UserForm userForm;
    private MenuItem myRoomMenuItem;
    private MenuItem extraMenuItem1;
    private MenuItem extraMenuItem2;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private JokesMainFragment jokesFragment;
    private LocalBroadcastManager localBroadcastManager;
    private Fragment currentFragment;
    private View currentContentView;
    private TagShowReceiver tagShowReceiver;
    private ImageView homeTabIcon;
    private TextView homeTabText;
    private ImageView yougengTabIcon;
    private TextView yougengTabText;
    private ImageView messageTabIcon;
    private TextView messageTabText;
    private ImageView foundTabIcon;
    private TextView foundTabText;
    private ImageView[] tabIcons;
    private TextView[] tabTexts;
    private View homeTabView;
    private View yougengTabView;
    private View messageTabView;
    private View foundTabView;
    private View messageTabLayout;

    /**
     * Red-dot view over the message tab. The event handlers show it only while currentTab is not 2
     * (the message tab), and selecting that tab hides it.
     */
    View messageTipView;
    /**
     * Only the home fragment is built up front; the other three tab fragments stay null until
     * selectTab first needs them.
     */
    private RoomListFragment homeFragment = new RoomListFragment();
    private FindFragment foundFragment = null;
    MessageFragment messageFragment = null;
    private String findFragmentTag = "findFragment";
    private String jokesMainFragmentTag = "jokesMainFragment";
    private String messageFragmentTag = "MessageFragment";
    private String roomListFragmentTag = "roomListFragment";
    private String settingFragmentTag = "settingFragment";
    private String conversationTag = "conversationtag";
    private String contactTag = "contacttag";
    /**
     * 当前选中的底部tab position
     */
    private int currentTab = -1;
    /**
     * Built in initTreasureBox, with a HomeTreasureBoxListener attached for box selection.
     */
    private DialogTreasureBox.Builder treasureBoxBuilder;
    /**
     * Loaded in onCreateContent and played on the icon of each newly selected tab.
     */
    private Animation jellyAnimation;
    private SignDialog signDialog;
    private final int[] platinumIcons = new int[]{R.drawable.platinum1, R.drawable.platinum2, R.drawable.platinum3, R.drawable.platinum4, R.drawable.platinum5};
    private final int[] kingIcons = new int[]{R.drawable.king1, R.drawable.king2, R.drawable.king3, R.drawable.king4, R.drawable.king5};

    /**
     * With a clear flag the dot is hidden whatever tab is showing; otherwise it is shown only for
     * new messages while the message tab is not current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final CommomsResultP result) {
        if (messageTipView != null) {
            if (result.isClearMsg()) {
                messageTipView.setVisibility(View.INVISIBLE);
            } else if (currentTab != 2 && result.hasNewMsg()) {
                messageTipView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 首页服务器推送发现红点 非消息界面展开
     *
     * @param user
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final UserP user) {
        // Server-pushed home red dot; ignored while the message tab is current.
        if (messageTipView != null && user.isShowHomeRedDot() && currentTab != 2) {
            messageTipView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final WebSocketMsgForm form) {
        // Reacts only to an unread_message_notice of type feed_message with a positive count; for
        // example message_num 3 while on tab 0 makes the dot visible.
        if (form.getAction().equals("unread_message_notice")) {
            if (form.type.equals("feed_message") && form.message_num > 0) {
                if (currentTab != 2) {
                    messageTipView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final BindEventModel model) {
        // Only the type_bind_public event is handled; removeMessage is called for it.
        if (CommonUtils.isEqual(model.getType(), "type_bind_public")) {
            removeMessage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final GoHotRoomModel model) {
        // Switches to the home tab; selectTab does nothing if that tab is already current.
        selectTab(0);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        jellyAnimation = AnimationUtils.loadAnimation(this, R.anim.jelly_effect);
        // When the launcher icon starts this activity while it is not the root of its task, the
        // new instance finishes at once, leaving the task already running in front.
        if (!isTaskRoot()) {
            Logger.debug("ljx", "HomeonCreateContent");
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && action.equals(Intent.ACTION_MAIN)) {
                Logger.debug("ljx", "HomeonCreateContent.....");
                finish();
                return;
            }
        }
        // The layout is set before the base class runs its content setup.
        setContentView(R.layout.activity_home);
        super.onCreateContent(savedInstanceState);
        // Registration makes the @Subscribe handlers above receive events on the main thread;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The chat listener is added only when the client and its chat manager both exist;
        // onDestroy removes the same messageListener instance.
        if (EMClient.getInstance() != null && EMClient.getInstance().chatManager() != null) {
            EMClient.getInstance().chatManager().addMessageListener(messageListener);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 异常状态判断不能保存上下文
         * 重跳闪屏 重新初始化后台
         */
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // Recorded as the current activity; TagShowReceiver checks this value before entering
            // a chat room.
            RuntimeData.getInstance().setCurrentActivity(this);
            WSManager.instance().init();
            initViews();
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
            tagShowReceiver = new TagShowReceiver();
            // These actions are the ones TagShowReceiver handles; the receiver is unregistered in
            // onDestroy.
            IntentFilter filter = new IntentFilter();
            filter.addAction("refresh.msg.tag");
            filter.addAction("refresh.friend.tag");
            filter.addAction("editProflie");
            filter.addAction("action.finish.liveroom");
            filter.addAction("enterchatroom from chatroom");
            filter.addAction("app login out");
            filter.addAction("refresh.conver");
            filter.addAction("unread_message_notice");
            localBroadcastManager.registerReceiver(tagShowReceiver, filter);
            // The poster is shown only off X86 and only when one is pending; showPosterDialog
            // clears it afterwards so it appears once.
            if (!BaseAppContext.X86) {
                PosterB posterB = FRuntimeData.getInstance().getPosterB();
                if (!CommonUtils.isNull(posterB)) {
                    Logger.info("王小明", posterB.image_url);
                    showPosterDialog(posterB);
                }
            }
        }
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Written only when empty, so the first launch time is kept across later launches.
        if (TextUtils.isEmpty(PreferenceUtil.getInstance().getString("first_run_time")))
            PreferenceUtil.getInstance().putString("first_run_time", System.currentTimeMillis() + "");
        // The presenter is built with this activity as its view, and the loads below are started
        // through it. Later callbacks such as onClick, onResume and subscribeRecommendIds use it.
        homePresenter = new HomePresenter(this);
        homePresenter.loadUserDetail();
        homePresenter.getAppController().setNetworkEnabled(false);
        homePresenter.loadBanners();
        homePresenter.loadOssConfig();
        if (!BaseAppContext.X86) {
            // The sign box is loaded only off X86.
            homePresenter.loadSignBox();
        }
        ControllerHub2.getEventDispatcher().onActivityAfterCreate(this);
        // The launch parameter may carry a client_url. A room-detail URL is handed to
        // HomeEnterRoomRunnable, and any other URL to ClientUrlNotifier, each after a 2000 ms
        // delay.
        UserForm param = (UserForm) getParam();
        if (param != null && param.client_url != null) {
            if (param.client_url.startsWith("app://rooms/detail?id")) {
                new Handler().postDelayed(new HomeEnterRoomRunnable(this, param), 2000);
            } else {
                new Handler().postDelayed(new ClientUrlNotifier(this, param), 2000);
            }
        }
    }

    /**
     * Looks up every view and wires this activity as the click listener. The tab arrays must be
     * filled before selectTab runs, because selectTab indexes them by tab number.
     */
    private void initViews() {
        imageLoader = new ImageLoadPresenter(R.drawable.img_load_default);
        menuListView = (ListView) findViewById(R.id.lst_view_menu);
        fansNumView = (TextView) findViewById(R.id.tv_fans_num);
        followNumView = (TextView) findViewById(R.id.tv_follow_num);
        userAccountView = (TextView) findViewById(R.id.tv_user_account);
        usernameView = (TextView) findViewById(R.id.tv_username);
        editIcon = (ImageView) findViewById(R.id.iv_left_edit);
        avatarView = (CircleImageView) findViewById(R.id.img_avatar);
        // Gives the avatar a 3-unit border in a fixed pink.
        avatarView.setBorder(Color.parseColor("#FF206D"), 3);
        recentlyMenu = (LinearLayout) findViewById(R.id.layout_leftmenu_recently);
        messageMenu = (LinearLayout) findViewById(R.id.layout_leftmenu_message);
        contactMenu = (LinearLayout) findViewById(R.id.layout_leftmenu_contact);
        userInfoMenu = (LinearLayout) findViewById(R.id.layout_leftmenu_userinfo);
        userAccountMenu = (LinearLayout) findViewById(R.id.layout_leftmenu_useraccount);
        familyMenu = (LinearLayout) findViewById(R.id.layout_leftmenu_family);
        settingMenu = (LinearLayout) findViewById(R.id.layout_leftmenu_setting);
        signMenu = (LinearLayout) findViewById(R.id.layout_leftmenu_sign);
        myEarningsMenu = (LinearLayout) findViewById(R.id.layout_leftmenu_myearnings);
        myGiftMenu = (LinearLayout) findViewById(R.id.layout_leftmenu_mygift);
        rankMenu = (LinearLayout) findViewById(R.id.layout_leftmenu_rank);
        makeMoneyMenu = (LinearLayout) findViewById(R.id.layout_leftmenu_makemoney);
        safetyCenterMenu = (LinearLayout) findViewById(R.id.layout_leftmenu_safetyCenter);
        parentsModeMenu = findViewById(R.id.layout_leftmenu_parentsmode);
        myMedalMenu = findViewById(R.id.layout_leftmenu_mymedal);
        decorateMenu = findViewById(R.id.layout_leftmenu_decorate);
        drawerLayout = (DrawerLayout) findViewById(R.id.mdrawlayout);
        drawerLayout.addDrawerListener(drawerListener);
        foundTabText = (TextView) findViewById(R.id.tab_found_txt);
        foundTabIcon = (ImageView) findViewById(R.id.tab_found_icon);
        homeTabIcon = (ImageView) findViewById(R.id.tab_home_icon);
        homeTabText = (TextView) findViewById(R.id.tab_home_txt);
        messageTabIcon = (ImageView) findViewById(R.id.tab_message_icon);
        messageTabLayout = findViewById(R.id.layout_tab_message);
        messageTabText = (TextView) findViewById(R.id.tab_message_txt);
        yougengTabIcon = (ImageView) findViewById(R.id.tab_yougeng_icon);
        yougengTabText = (TextView) findViewById(R.id.tab_yougeng_txt);
        homeTabView = findViewById(R.id.view_home);
        yougengTabView = findViewById(R.id.view_yougeng);
        messageTabView = findViewById(R.id.view_message);
        messageTipView = findViewById(R.id.tv_message_tip);
        foundTabView = findViewById(R.id.view_found);
        certificationMenu = findViewById(R.id.layout_leftmenu_certification);
        // Array order defines the tab indices used everywhere: 0 home, 1 yougeng, 2 message, 3
        // found.
        tabIcons = new ImageView[]{homeTabIcon, yougengTabIcon, messageTabIcon, foundTabIcon};
        tabTexts = new TextView[]{homeTabText, yougengTabText, messageTabText, foundTabText};
        currentContentView = recentlyMenu;
        recentlyMenu.setOnClickListener(this);
        messageMenu.setOnClickListener(this);
        contactMenu.setOnClickListener(this);
        userInfoMenu.setOnClickListener(this);
        userAccountMenu.setOnClickListener(this);
        familyMenu.setOnClickListener(this);
        settingMenu.setOnClickListener(this);
        signMenu.setOnClickListener(this);
        myEarningsMenu.setOnClickListener(this);
        myGiftMenu.setOnClickListener(this);
        rankMenu.setOnClickListener(this);
        makeMoneyMenu.setOnClickListener(this);
        safetyCenterMenu.setOnClickListener(this);
        parentsModeMenu.setOnClickListener(this);
        myMedalMenu.setOnClickListener(this);
        certificationMenu.setOnClickListener(this);
        decorateMenu.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        editIcon.setOnClickListener(this);
        homeTabView.setOnClickListener(this);
        messageTabView.setOnClickListener(this);
        foundTabView.setOnClickListener(this);
        yougengTabView.setOnClickListener(this);
        // Attaches the floating widget to this activity and starts it with no user.
        FloatWidgetManager.getInstance().attach(this);
        FloatWidgetManager.getInstance().updateUser(null);
        findViewById(R.id.layout_talent_certification).setOnClickListener(this);
        // Only a default index of 1 to 3 is honoured; 0 or anything outside that range opens tab
        // 0. For example, 5 gives the home tab and 2 the message tab.
        if (FRuntimeData.getInstance().getDefault_tab_index() > 0 && FRuntimeData.getInstance().getDefault_tab_index() <= 3) {
            selectTab(FRuntimeData.getInstance().getDefault_tab_index());
        } else {
            selectTab(0);
        }
        // Shows the new-products label in the drawer when the presenter reports new items.
        if (homePresenter.hasNewItems()) {
            findViewById(R.id.txt_new_products).setVisibility(View.VISIBLE);
        }
        initTreasureBox();
    }

    /**
     * The builder is kept for later; nothing is shown here.
     */
    private void initTreasureBox() {
        treasureBoxBuilder = new DialogTreasureBox.Builder(this)
                .setOnBoxSelectListener(new HomeTreasureBoxListener(this));
    }

    /**
     * Dispatches by view id. Every branch ends by closing the drawer, tab clicks included, except
     * the talent-certification case with no user detail, which returns early.
     */
    @Override
    public void onClick(View v) {
        getSupportFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.layout_leftmenu_decorate:
                UserForm form = new UserForm();
                // The mall receives the avatar URL from the user detail held by ApiController.
                form.avatar_url = ApiController.getInstance().getUserDetail().getAvatar_url();
                goTo(MallActivity.class, form);
                break;
            case R.id.layout_leftmenu_recently:
                goTo(RoomHistoryActivity.class);
                break;
            case R.id.layout_leftmenu_message:
                goTo(MessageInfoActivity.class);
                break;
            case R.id.layout_leftmenu_userinfo:
                Map<String, String> map_userinfo = new HashMap<>();
                // Analytics event tagged with the entry it came from; the avatar click below sends
                // a different event id with its own source label.
                map_userinfo.put("src", "我的资料");
                MobclickAgent.onEvent(this, "10008", map_userinfo);
                goTo(DetailsActivity.class);
                break;
            case R.id.layout_leftmenu_rank:
                goTo(RankListActivity.class);
                break;
            case R.id.layout_leftmenu_safetyCenter:
                goTo(SafetyCenterActivity.class);
                break;
            case R.id.layout_leftmenu_setting:
                goTo(SettingActivity.class);
                break;
            case R.id.layout_leftmenu_contact:
                goTo(ConversationActivity.class);
                break;
            case R.id.layout_leftmenu_family:
                Map<String, String> familyMap = new HashMap<>();
                // The family and account entries send the same event id with an empty attribute
                // map.
                MobclickAgent.onEvent(getActivity(), "10025", familyMap);
                // Web entries pass a path to the presenter's event handler, which opens it in a
                // web view.
                homePresenter.getAppController().getEventHandler().openWebView("/m/unions", true);
                break;
            case R.id.layout_leftmenu_myearnings:
                homePresenter.getAppController().getEventHandler().openWebView("/m/withdraw_histories/index", true);
                break;
            case R.id.layout_leftmenu_mymedal:
                homePresenter.getAppController().getEventHandler().openWebView("m/medals", true);
                break;
            case R.id.layout_leftmenu_mygift:
                homePresenter.getAppController().getEventHandler().openWebView("/m/gift_orders", true);
                break;
            case R.id.layout_leftmenu_makemoney:
                homePresenter.getAppController().getEventHandler().openWeex("url://m/users/works");
                break;
            case R.id.layout_leftmenu_sign:
                goTo(SignActivity.class);
                break;
            case R.id.layout_leftmenu_useraccount:
                Map<String, String> accountMap = new HashMap<>();
                MobclickAgent.onEvent(getActivity(), "10025", accountMap);
                homePresenter.getAppController().getEventHandler().openWebView("/m/users/account", true);
                break;
            case R.id.layout_leftmenu_parentsmode:
                homePresenter.getAppController().getEventHandler().openWebView("m/users/parent_monitor", true);
                break;
            case R.id.img_avatar:
                Map<String, String> map_center_avatar = new HashMap<>();
                map_center_avatar.put("src", "侧边栏头像");
                MobclickAgent.onEvent(this, "10013", map_center_avatar);
                goTo(DetailsActivity.class);
                break;
            case R.id.iv_left_edit:
                goTo(DetailsActivity.class);
                break;
            case R.id.view_message:
                // Opening the message tab also clears its red dot.
                selectTab(2);
                messageTipView.setVisibility(View.INVISIBLE);
                break;
            case R.id.view_home:
                selectTab(0);
                break;
            case R.id.view_found:
                selectTab(3);
                break;
            case R.id.view_yougeng:
                selectTab(1);
                break;
            case R.id.layout_talent_certification:
                // Talent certification: with no user detail nothing happens and the drawer stays
                // open. A certified user without a talent gets the history page. A certified user
                // who already has a talent gets nothing. An uncertified user always gets the page.
                if (userDetail != null) {
                    if (userDetail.isCertificationId()) {
                        if (!userDetail.isHasTalent()) {
                            homePresenter.getAppController().getEventHandler().openWebView("m/talent_auth_histories", true);
                        }
                    } else {
                        homePresenter.getAppController().getEventHandler().openWebView("m/talent_auth_histories", true);
                    }
                } else {
                    return;
                }
                break;
            case R.id.layout_leftmenu_certification:
                goTo(NameAuthActivity.class);
                break;
            default:
                break;
        }
        drawerLayout.closeDrawers();
    }


    /**
     * Switches the bottom tab for indices 0 to 3. Selecting the current tab returns at once, so
     * the animation and fragment switch don't repeat. currentTab is updated before the switch, so
     * the red-dot handlers see the new tab.
     */
    private void selectTab(int index) {
        if (currentTab == index) {
            return;
        }
        currentTab = index;
        BaseFragment2 fragment = null;
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new RoomListFragment();
                }
                fragment = homeFragment;
                break;
            case 1:
                if (jokesFragment == null) {
                    jokesFragment = new JokesMainFragment();
                }
                fragment = jokesFragment;
                break;
            case 2:
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                }
                fragment = messageFragment;
                break;
            case 3:
                if (foundFragment == null) {
                    foundFragment = new FindFragment();
                }
                fragment = foundFragment;
                break;
            default:
                break;
        }

        // Clears any running animation on every icon and marks only the icon and text at index as
        // selected.
        for (int i = 0; i < tabIcons.length; i++) {
            if (tabIcons[i].getAnimation() != null) {
                tabIcons[i].clearAnimation();
            }
            if (index == i) {
                tabIcons[i].setSelected(true);
                tabTexts[i].setSelected(true);
            } else {
                tabIcons[i].setSelected(false);
                tabTexts[i].setSelected(false);
            }
        }
        tabIcons[index].startAnimation(jellyAnimation);
        if (fragment != null) {
            switchFragment(fragment);
        }
    }

    private void setTitleText(String text) {
        titleView.setText(text);
    }

    private void setCurrentContentView(View view) {
        currentContentView = view;
    }

    /**
     * Input is switched to numeric first; the dialog opens only when room tags exist and the list
     * is non-empty.
     */
    private void showCreateRoomDialog() {
        DialogManager.getInstance().setNumberInput(true);
        if (FRuntimeData.getInstance().getRoomsTypeP() != null && FRuntimeData.getInstance().getRoomsTypeP().getRoom_tags().size() > 0) {
            DialogManager.getInstance().showRoomTypeDialog(this, FRuntimeData.getInstance().getRoomsTypeP().getRoom_tags(), null, "创建房间", "创建", "", new SelectedTagsListener(this));
        }
    }

    /**
     * 切换Fragment
     *
     * @param target
     */
    private void switchFragment(Fragment target) {
        // Fragments are tagged by class simple name. An existing fragment with that tag, such as
        // one the system restored, takes the place of the passed instance, so the same class is
        // never added twice.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String tag = target.getClass().getSimpleName();
        Fragment fragmentWithTag = fragmentManager.findFragmentByTag(target.getClass().getSimpleName());
        if (fragmentWithTag != null) {
            target = fragmentWithTag;
        }
        if (target != null) {
            // Every visible fragment is hidden before the target is added or shown, so only one
            // tab's content is visible.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (!fragment.isHidden()) {
                        transaction.hide(fragment);
                    }
                }
            }
        }

        // The target is added with its tag the first time and only shown afterwards.
        if (!target.isAdded() && fragmentManager.findFragmentByTag(target.getClass().getSimpleName()) == null) {
            transaction.add(R.id.layout_cententview, target, target.getClass().getSimpleName());
        } else {
            transaction.show(target);
        }
        if (!isFinishing()) {
            // State loss is allowed so the switch still happens after state is saved. Pending
            // transactions run at once, so the fragment is attached before currentFragment
            // changes. A finishing activity skips the commit but still updates currentFragment.
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        currentFragment = target;
    }

    @Override
    public void showUserDetail(UserDetailP user) {
        if (FRuntimeData.getInstance().getNew_user_prize() != null) {
            NewUserPrizeDialog dialog = new NewUserPrizeDialog(this, FRuntimeData.getInstance().getNew_user_prize());
            FRuntimeData.getInstance().setNew_user_prize(null);
            dialog.initViews();
        }
        // The rest runs only with a user and an initialized image loader. It stores the detail and
        // user id, logs into signaling when an app id and key are present, and subscribes the
        // recommend ids. It then sets the signaling account and app id, fills the drawer header,
        // and starts chat login if the user has an id and an IM password.
        if (user != null && imageLoader != null) {
            userDetail = user;
            PreferenceUtil.getInstance().putInt("music_user_id", user.getId());
            if (user.getApp_id() != null && user.getSignaling_key() != null)
                AgoraHelper.getInstance().loginSignal(user.getApp_id(), user.getSignaling_key(), user.getId() + "");
            if (user.getRoom_id() > 0 && myRoomMenuItem != null) {
                myRoomMenuItem.setTitle("我的房间");
                if (myRoomMenuItem instanceof TextView) {
                    TextView textView = (TextView) myRoomMenuItem;
                }
            }
            subscribeRecommendIds();
            AgoraHelper.getInstance().setAccount(user.getId() + "");
            AgoraHelper.getInstance().setAppId(user.getApp_id());
            imageLoader.displayImageNoCache(user.getAvatar_url(), avatarView, com.app.hx.R.drawable.avatar_default_round);
            usernameView.setText(user.getNickname());
            userAccountView.setText("ID:" + user.getUid());
            followNumView.setText(user.getFollow_num() + "");
            fansNumView.setText(user.getFollowed_num() + "");
            if (user.getId() > 0 && !TextUtils.isEmpty(user.getIm_password())) {
                showStatusMessage(user.getId(), user.getIm_password());
            }
        }
        hideProgress();
        // From API 23, microphone permission is requested at runtime when missing; request code
        // 201 is answered in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, recordAudioRequestCode);
            }
        }
    }

    /**
     * 订阅房间列表详情
     */
    private void subscribeRecommendIds() {
        // The "ids" config is a comma-separated string. "12,34" subscribes "12" and "34" on the
        // recommend channel, but only while signaling reports logged in; with no config nothing
        // happens.
        Object storedValue = homePresenter.getAppController().getConfigObject("ids", true);
        if (storedValue != null) {
            String[] split = ((String) storedValue).split(",");
            for (int i = 0; i < split.length; i++) {
                if (split.length > 0 && AgoraHelper.getInstance().isLoggedIn()) {
                    AgoraHelper.getInstance().subscribe(split[i], "recommend");
                }
            }
        }
    }

    @Override
    public void showStatusMessage(int userId, String password) {
        if (!EMClient.getInstance().isLoggedInBefore()) {
            ChatHelper.getInstance().login(userId + "", password, new ChatCallback());
        }
    }

    @Override
    public void showUserForm(UserForm form) {
        Map<String, String> map3 = new HashMap<>();
        map3.put("name", "创建房间");
        MobclickAgent.onEvent(this, "10006", map3);
        if (myRoomMenuItem != null) {
            myRoomMenuItem.setTitle("我的房间");
        }
        ControllerHub2.getEventDispatcher().gotoChatRoom(this, form);
    }

    @Override
    public ViewGroup getRootView() {
        return (ViewGroup) findViewById(R.id.layout_main);
    }

    @Override
    public void showStatus(int status) {
        if (userDetail != null) {
            userDetail.setRoom_id(status);
            ApiController.getInstance().setUserDetail(userDetail);
        }
    }

    @Override
    public void requestDataFail(String error) {
        showToast(error);
    }

    @Override
    protected void onResume() {
        // Each resume clears chat notifications and reloads the common data.
        super.onResume();
        ChatHelper.getInstance().getDataProvider().clearNotifications();
        homePresenter.loadCommons();
    }

    @Override
    public void showKeyValue(String key, String value) {
        // The key is ignored; the value is parsed on the UI thread by FriendRequestParser.
        runOnUiThread(new FriendRequestParser(this, value));
    }

    /**
     * Handles an incoming call invitation. It is ignored during a phone call, and any playing or
     * paused audio is stopped first. avchatData is JSON parsed into a CallInfoForm. A voice call
     * opens the voice room marked as incoming, with the caller account and channel.
     */
    @Override
    public void onItemSelected(final String channel_name, final String account, final int type, String avchatData) {
        /**
         *
         过滤网络电话
         */
        if (ScreenUtils.isInCall(this)) {
            return;
        }
        Logger.info("wzc", "onInviteReceived:" + avchatData);
        if (AudioPlayManager.instance().isPlaying() || AudioPlayManager.instance().isPaused()) {
            AudioPlayManager.instance().stop();
        }
        CallInfoForm callInfoForm = new Gson().fromJson(avchatData, CallInfoForm.class);
        // For video the voice room is not opened here. If checkCameraPermission returns true the
        // method returns; otherwise a PermissionResultListener is registered to get the permission
        // result with the call form.
        if (!TextUtils.isEmpty(callInfoForm.action) && callInfoForm.action.equals("video")) {
            if (checkCameraPermission()) {
                return;
            }
            setOnRequestPermissionInterface(new PermissionResultListener(this, callInfoForm));
            return;
        }
        callInfoForm.iscoming = true;
        callInfoForm.account = account;
        callInfoForm.chanle_name = channel_name;
        goTo(VioceRoomActivity.class, callInfoForm);
    }

    @Override
    public void refreshCurrent() {
        toggleDrawer();
    }

    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        ChatHelper.getInstance().logoutWithCallback(false, null);
        if (tagShowReceiver != null) {
            localBroadcastManager.unregisterReceiver(tagShowReceiver);
        }
        WSManager.instance().disConnect();
        InstantMessageDispatcher.getInstance().clearListener();
        ControllerHub2.getEventDispatcher().onActivityDestory(this);
        AgoraHelper.getInstance().release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UserForm param = (UserForm) getParam();
        if (param != null) {
            param.aClass = this.getClass();
            if (param.client_url != null) {
                if (param.client_url.startsWith("app://rooms/detail?id")) {
                    ControllerHub2.getEventDispatcher().sendEnterRoomBrodCast(param);
                }
            } else {
                param.aClass = this.getClass();
                ControllerHub2.getEventDispatcher().gotoChatRoom(this, param);
            }
        }
    }

    /**
     * 刷新用户信息 数据
     */
    private void refreshUserInfo() {
        UserDetailP currentUser = ControllerHub2.getChatManager().getUserDetail();
        if (currentUser != null) {
            if (currentUser.getAvatar_url() != null) {
                imageLoader.displayImage(currentUser.getAvatar_url(), avatarView, com.app.hx.R.drawable.avatar_default_round);
            }
            if (currentUser.getNickname() != null) {
                usernameView.setText(currentUser.getNickname());
            }
            fansNumView.setText(currentUser.getFollowed_num() + "");
            followNumView.setText(currentUser.getFollow_num() + "");
        }
    }

    /**
     * Double-press-to-exit state. The first press at t=10000 shows the toast and stores 10000. A
     * second press at 11500 (1500 ms later) exits, but one at 12500 (2500 ms) shows the toast
     * again. Because the start value is 0, the first press always shows the toast.
     */
    private long lastBackPressTime = 0;
    private long backPressTime = 0;

    @Override
    public void onBackPressed() {
        backPressTime = System.currentTimeMillis();
        if (backPressTime - lastBackPressTime > 2000) {
            showToast("再按一次退出");
            lastBackPressTime = backPressTime;
        } else {
            // Exit goes through the app-wide handler before this activity finishes.
            ControllerHub2.getController().getEventHandler().appExit();
            finish();
        }
    }

    /**
     * Closes or opens the start drawer according to drawerOpened; does nothing before the drawer
     * is bound.
     */
    public void toggleDrawer() {
        if (drawerLayout != null) {
            if (drawerOpened) {
                drawerLayout.closeDrawers();
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
        }
    }

    @Override
    public void showMenus(List<CommomsResultP.MenuConfig> menus) {
        // Only visibility changes: the list is shown when at least one menu is present and hidden
        // for null or empty input.
        if (menus != null && menus.size() > 0) {
            menuListView.setVisibility(View.VISIBLE);
        } else {
            menuListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSignInResult(SignInResultP result) {
        // Shows the sign-in result in a dialog whose confirm goes to ConfirmDialogListener.
        DialogManager.getInstance().showSignInDialog(this, result, new ConfirmDialogListener(this));
    }

    @Override
    public void showLoginResult(LoginRegistP p) {
        // After a login result, chat login starts only if not already logged in and the result is
        // non-null.
        if (!EMClient.getInstance().isLoggedInBefore() && p != null) {
            ChatHelper.getInstance().login(p.getId() + "", p.getIm_password(), new ChatCallback());
        }
    }

    @Override
    public void showCount(int i) {
    }

    @Override
    public void showMessage(String message) {
        if (signDialog == null) {
            signDialog = new SignDialog(this);
            signDialog.setSignCallback(new HomeSignDialogListener(this));
        }
        if (!isFinishing()) {
            signDialog.showSignDialog();
        }
    }

    @Override
    public void showSignSimpleInfo(SignSimpleInfoP result) {
        // The sign info is saved under "signInfo" before SignActivity opens, so it is there when
        // that screen reads it.
        homePresenter.getAppController().saveValue("signInfo", result);
        goTo(SignActivity.class);
    }

    @Override
    public void showText(String s) {
        hideProgress();
    }

    /**
     * 保存登录时间
     */
    public void recordLoginTime() {
        // The key is the stored phone value and the value is the current time in milliseconds.
        PreferenceUtil.getInstance().putLong(PreferenceUtil.getInstance().getString("phone"), System.currentTimeMillis());
    }


    /**
     * Chat login callback. The results are posted with runOnUiThread because the callback is not
     * guaranteed to arrive on the UI thread; progress is ignored.
     */
    class ChatCallback implements EMCallBack {
        final HomeActivity activity = HomeActivity.this;

        @Override
        public void onSuccess() {
            runOnUiThread(new LoginSuccessToast(this));
        }

        @Override
        public void onProgress(int i, String s) {
        }

        @Override
        public void onError(int i, String s) {
            runOnUiThread(new LoginErrorToast(this, i, s));
        }
    }

    /**
     * Handles the local broadcasts registered in onCreate.
     */
    public class TagShowReceiver extends BroadcastReceiver {
        final HomeActivity activity = HomeActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The refresh actions are accepted but trigger nothing here.
            if ("refresh.msg.tag".equals(action) || "refresh.friend.tag".equals(action) || "refresh.conver".equals(action)) {
            } else if ("editProflie".equals(action)) {
                refreshUserInfo();
            } else if ("app login out".equals(action)) {
                finish();
            } else if ("action.finish.liveroom".equals(action)) {
                // Leaving a live room: when a room id is set, the server is notified with an empty
                // callback, the signaling channel is left and the id is reset to 0. The floating
                // widget is cleared either way.
                if (FRuntimeData.getInstance().getCurrentRoomId() > 0) {
                    ControllerHub2.getChatManager().fetchGeneralByKeyJ(FRuntimeData.getInstance().getCurrentRoomId(), new DataCallback<GeneralResultP>());
                    AgoraHelper.getInstance().leaveChannel();
                    FRuntimeData.getInstance().setCurrentRoomId(0);
                }
                FloatWidgetManager.getInstance().updateUser(null);
            } else if ("enterchatroom from chatroom".equals(action)) { // 加入直播间
                // Before entering a room, any current activity other than this one is finished.
                // The room then opens, after 1111 ms on X86 and at once otherwise.
                if (RuntimeData.getInstance().getCurrentActivity() == null
                        || !(RuntimeData.getInstance().getCurrentActivity() instanceof HomeActivity)) {
                    if (RuntimeData.getInstance().getCurrentActivity() != null) {
                        RuntimeData.getInstance().getCurrentActivity().finish();
                    }
                }
                final UserForm userForm = (UserForm) intent.getSerializableExtra("param");
                if (BaseAppContext.X86)
                    new Handler().postDelayed(new ChatRoomOpener(this, userForm), 1111);
                else
                    ControllerHub2.getEventDispatcher().gotoChatRoom(HomeActivity.this, userForm);
            } else if ("unread_message_notice".equals(action)) {
                // 收到消息用于界面提醒
                if (currentFragment == null || currentFragment == messageFragment) {
                    return;
                }
                messageTipView.setVisibility(View.VISIBLE);
                WebSocketMsgForm msgForm = intent.getParcelableExtra("parcel");
                if (msgForm != null && messageFragment != null)
                    messageFragment.onTabSelected(msgForm.message_num);
            } else if ("action_hx_onmessagereceived".equals(action)) {
                // A null protocol is logged and dropped. A batch with a count of exactly 1 is also
                // dropped, and larger batches are forwarded to messageListener.
                MessageListProtocol protocol = (MessageListProtocol) ControllerHub2.getController().readIntentValue(intent);
                if (protocol == null) {
                    Logger.error("XX", "环杏:主页收到广播有问题");
                    return;
                }
                if (protocol.getCount() == 1) {
                    return;
                }
                messageListener.onMessageReceived(protocol.getMessages());
            }
        }
    }

    /**
     * toggleDrawer reads this to decide between closing and opening; it starts false.
     */
    boolean drawerOpened = false;
    /**
     * Request codes for runtime permissions; only the audio code is handled in
     * onRequestPermissionsResult.
     */
    private final int recordAudioRequestCode = 201;
    private final int cameraRequestCode = 301;
    private DrawerLayout.DrawerListener drawerListener = new DrawerStateListener(this);


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (currentFragment != null) {
            outState.putString("fragment", currentFragment.getClass().getName());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String string = savedInstanceState.getString("fragment");
        if (TextUtils.isEmpty(string))
            return;
        try {
            Class<?> aClass = Class.forName(string);
            currentFragment = findOrCreateFragment(aClass);
            if (currentFragment.isHidden()) {
                switchFragment(currentFragment);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    protected Fragment findOrCreateFragment(Class fg) {
        // The lookup uses the class simple name, the same tag switchFragment uses, so a fragment
        // the system restored is reused.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fg.getSimpleName());
        if (fragment == null) {
            try {
                // Otherwise a new instance comes from the no-argument constructor; if that fails,
                // the method returns null.
                fragment = (Fragment) fg.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return fragment;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void showOssConfig(OssConfigP p) {
        // Initializes the shared uploader with the loaded OSS configuration.
        OssUploader.getInstance().init(this, p);
    }

    /**
     * Initialized with the object, so it exists before onCreateContent registers it; the receiver
     * also forwards message batches to it.
     */
    EMMessageListener messageListener = new ChatMessageListener(this);

    private void showPosterDialog(PosterB posterB) {
        // Nothing is shown unless both the image URL and the target URL are non-empty.
        if (TextUtils.isEmpty(posterB.image_url) || TextUtils.isEmpty(posterB.url))
            return;
        final Dialog dialog = new Dialog(this, com.app.hx.R.style.custom_dialog2);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_home_guide_img, null);
        // The backdrop and close button each get their own listener with the dialog, and a tap on
        // the image goes to PosterClickListener.
        view.findViewById(R.id.v_guide).setOnClickListener(new HomeDialogDismissListener(this, dialog));
        view.findViewById(com.app.hx.R.id.iv_close).setOnClickListener(new HomeDialogCancelListener(this, dialog));
        CircleImageView imageView = (CircleImageView) view.findViewById(R.id.iv_img_guide);
        imageView.setRadius(13, 13);
        imageLoader.displayImage(posterB.image_url, imageView);
        final ApiController apiController = ApiController.getInstance();
        imageView.setOnClickListener(new PosterClickListener(this, posterB, apiController, dialog));
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.show();
        // Window attributes are set after show(), making the dialog cover the full screen width
        // and height, centred.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ScreenUtils.getScreenWidth(this);
        params.height = ScreenUtils.getScreenHeight(this);
        dialog.getWindow().setAttributes(params);
        // Clearing the stored poster makes it a one-time display.
        FRuntimeData.getInstance().setPosterB(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the microphone request is handled. An empty result array or any denied entry shows
        // the permission-failed toast; for example [GRANTED, DENIED] ends the loop at the second
        // entry and shows the toast.
        switch (requestCode) {
            case recordAudioRequestCode:
                if (grantResults.length > 0) {
                    boolean granted = true;
                    for (int grantResult : grantResults) {
                        if (grantResult == PackageManager.PERMISSION_DENIED) {
                            granted = false;
                            break;
                        }
                    }
                    if (!granted) {
                        showToast("未能获取权限");
                    }
                } else {
                    showToast("未能获取权限");
                }
                break;
            default:
                break;
        }
    }
}
