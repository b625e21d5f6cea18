/*
 * Drives the settings screen: it shows the account switches, clears the local cache, opens help
 * pages and logs the user out, with the SettingsPresenter making the server requests and calling
 * back through the ProductChannelView methods. After showUserDetail loads the account, each user
 * toggle sends the new value to the presenter, and the matching show* callback copies the accepted
 * value into both the local UserDetailP and the shared copy held by ApiController. When code
 * rather than the user moves a switch, that switch is first tagged with SILENT_TAG so its listener
 * skips the request and only resets the tag to RESET_TAG. Logout first leaves any occupied room
 * seat before asking the presenter to proceed.
 */
package com.app.yuewangame.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base2.BaseFragment2;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.ProductChannelsDetailP;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter2;
import com.app.service.AudioPlayManager;
import com.app.util.Logger;
import com.app.util.PreferenceUtil;
import com.app.yuewangame.AccountSecurityActivity;
import com.app.yuewangame.DeFriendListActivity;
import com.app.yuewangame.YWQrCodeActivity;
import com.app.yuewangame.callback.ProductChannelView;
import com.app.yuewangame.presenter.SettingsPresenter;
import com.app.yuewangame.widget.CacheUtil;
import com.app.yuewangame.widget.CommomDialog;
import com.kakazhibo.main.R;
import com.suke.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;
import com.umeng.loginshare.ThirdManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置
 */
public class SettingFragment extends BaseFragment2 implements View.OnClickListener, ProductChannelView {

    /**
     * Marker tag put on a switch just before a programmatic setChecked, so its change listener
     * consumes the event instead of sending a request; RESET_TAG replaces it once consumed, and
     * any other tag value lets the next change through.
     */
    private static final int SILENT_TAG = 10086;
    private static final int RESET_TAG = 10000;

    LinearLayout layoutDefriendList;
    LinearLayout layoutCallCenter;
    LinearLayout layoutAboutUser;
    LinearLayout layoutPlayExplain;
    TextView btnLogout;// 退出登录
    SettingsPresenter presenter;
    TextView txtCache;
    private TextView txtVersion;
    /**
     * 免打扰
     */
    private SwitchButton switchMessageFree;
    /**
     * 开启特效
     */
    private SwitchButton switchVfx;
    SwitchButton sbPhoneSign;
    /**
     * Stays null until showUserDetail runs, and the showFlag, showCount and showPage callbacks
     * write nothing before then.
     */
    private UserDetailP userDetail;
    /**
     * 接这语音 是否打开
     */
    SwitchButton sbVoiceCall;
    /**
     * 接这视频 是否打开
     */
    SwitchButton sbVideoCall;
    private SwitchButton sbFriendMessage;

     /**
      * A Handler built without a Looper binds to the thread that creates the fragment, so
      * CacheClearThread can post here to update the views safely; message 0 is the only case
      * handled.
      */
     Handler cacheHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 0:
                    showToast("清理完成");
                    try {
                        // Re-measures the cache rather than writing a fixed value, so the label
                        // shows what is actually left after clearing.
                        txtCache.setText(CacheUtil.getTotalCacheSize(getActivity()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 清除缓存
     *
     */
    class CacheClearThread extends Thread {
        /**
         * Runs off the UI thread because clearing and measuring the cache touch storage; the UI is
         * told only when the remaining size text starts with "0", so a partial clear or any
         * exception ends silently without a toast.
         */
        @Override
        public void run() {
            try {
                CacheUtil.clearAllCache(getActivity());
                String cache = CacheUtil.getTotalCacheSize(getActivity());
                if (cache.startsWith("0")){
                    cacheHandler.sendEmptyMessage(0);
                }

            } catch (Exception e) {

            }
        }
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // Created lazily and kept in the field so repeated calls return the same presenter that
        // the rest of the fragment uses.
        if (presenter == null) {
            presenter = new SettingsPresenter(this);
        }
        return presenter;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        setRootView(rootView);
        // Needs presenter to be set already by createPresenter; the channel result comes back
        // later through showChannelDetail.
        presenter.loadChannels();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MobclickAgent.onEvent(getActivity(), "setting");
        setTitle("设置");
        setLeftButton(R.drawable.icon_back_black, new SettingFinishClickListener(this));
        // initViews must run before bindClickListeners, because the latter uses fields such as
        // layoutAboutUser that are only assigned here and would otherwise be null.
        initViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        layoutAboutUser.setOnClickListener(this);
        layoutCallCenter.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        layoutPlayExplain.setOnClickListener(this);
        findView(R.id.layout_scan_code).setOnClickListener(this);
        findView(R.id.layout_setting_cache).setOnClickListener(this);
        findView(R.id.layout_setting_check_update).setOnClickListener(this);
        findView(R.id.layout_setting_account_security).setOnClickListener(this);
        findView(R.id.layout_setting_prevent_quit).setOnClickListener(this);
        findView(R.id.layout_setting_friend_management).setOnClickListener(this);
        layoutDefriendList.setOnClickListener(this);
    }

    private void initViews() {
        layoutDefriendList = (LinearLayout) findView(R.id.layout_setting_defriend_list);
        sbFriendMessage = (SwitchButton) findView(R.id.sb_friend_message);
        sbPhoneSign = (SwitchButton) findView(R.id.sb_phone_sign);
        // Gives the switch a non-null integer tag from the start, so the listener's null check and
        // int cast work before any SILENT_TAG is set.
        sbPhoneSign.setTag(0);
        switchMessageFree = (SwitchButton) findView(R.id.switch_button);
        switchVfx = (SwitchButton) findView(R.id.switch_button_VFX);
        sbVideoCall = (SwitchButton) findView(R.id.sb_video_call);
        sbVoiceCall = (SwitchButton) findView(R.id.sb_voice_call);
        layoutCallCenter = (LinearLayout) findView(R.id.layout_setting_call_center);
        layoutAboutUser = (LinearLayout) findView(R.id.layout_setting_about_user);
        btnLogout = (TextView) findView(R.id.btn_setting_login_out);
        this.layoutPlayExplain = (LinearLayout) findView(R.id.layout_setting_play_explain);
        txtCache = (TextView) findView(R.id.txt_cache);
        txtVersion = (TextView) findView(R.id.txt_version);
        //获取本地缓存大小
        try {
            // The size lookup can throw, and a failure only leaves the label at its layout
            // default.
            txtCache.setText(CacheUtil.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The version hint stays hidden unless the runtime data has already flagged a newer
        // version.
        if (RuntimeData.getInstance().isHasNewVersion()) {
            txtVersion.setVisibility(View.VISIBLE);
        }


        switchVfx.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Logger.debug("XX", "是否显示特效:" + isChecked);
                PreferenceUtil.getInstance();
            }
        });


        // Do-not-disturb is kept only in local preferences: the switch starts from the stored flag
        // and each toggle writes the new value back under the same key, with no server request.
        switchMessageFree.setChecked(PreferenceUtil.getInstance().getBoolean("spmanager_message_free"));
        switchMessageFree.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Logger.debug("XX", "消息免打扰:" + isChecked);
                if (isChecked) {
                    PreferenceUtil.getInstance().putBoolean("spmanager_message_free", true);
                } else {
                    PreferenceUtil.getInstance().putBoolean("spmanager_message_free", false);
                }
            }
        });

        sbPhoneSign.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Logger.debug("XX", "是否显示手机型号:" + isChecked);
                // A SILENT_TAG means the change came from showUserDetail or showMessageState, so
                // only the tag is reset; otherwise the new state goes to the presenter, and the
                // result returns through showFlag or showMessageState with status 1.
                if (sbPhoneSign.getTag() != null && (int) sbPhoneSign.getTag() == SILENT_TAG) {
                    sbPhoneSign.setTag(RESET_TAG);
                } else {
                    presenter.setHideDeviceModel(isChecked);
                }
            }
        });

        sbVoiceCall.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (sbVoiceCall.getTag() != null && (int) sbVoiceCall.getTag() == SILENT_TAG) {
                    sbVoiceCall.setTag(RESET_TAG);
                } else {
                    // The server encodes this setting as 2 for on and 1 for off, the same encoding
                    // showUserDetail reads back.
                    if (isChecked) {
                        presenter.setAcceptFriendVoice(2);
                    } else {
                        presenter.setAcceptFriendVoice(1);
                    }
                }
            }
        });

        sbVideoCall.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (sbVideoCall.getTag() != null && (int) sbVideoCall.getTag() == SILENT_TAG) {
                    sbVideoCall.setTag(RESET_TAG);
                } else {
                    // Same encoding as voice calls: 2 when switched on, 1 when off; a rejected
                    // change comes back through showMessageState with status 3.
                    if (isChecked) {
                        presenter.setAcceptFriendVideo(2);
                    } else {
                        presenter.setAcceptFriendVideo(1);
                    }
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_scan_code:
                // 打开二维码页面
                navigateTo(YWQrCodeActivity.class);
                break;
            case R.id.layout_setting_call_center://客服中心
                MobclickAgent.onEvent(getActivity(), "10023", new HashMap<String, String>());
                presenter.getAppController().getEventHandler().openWebView("/m/product_channels/service", false);
                break;
            case R.id.layout_setting_about_user://关于
                MobclickAgent.onEvent(getActivity(), "10024", new HashMap<String, String>());
                presenter.getAppController().getEventHandler().openWebView("/m/product_channels/about", false);
                break;
            case R.id.btn_setting_login_out://退出
                logout();
                break;
            case R.id.layout_setting_play_explain:
                MobclickAgent.onEvent(getActivity(), "10022", new HashMap<String, String>());
                presenter.getAppController().getEventHandler().openWebView("/m/product_channels/strategies", true);
                break;
            case R.id.layout_setting_cache://清除缓存
                showClearCacheDialog();
                break;
            case R.id.layout_setting_check_update://检查更新
                presenter.getAppController().setNetworkEnabled(true);
                break;
            case R.id.layout_setting_account_security://账号安全
                navigateTo(AccountSecurityActivity.class);
                break;
            case R.id.layout_setting_prevent_quit://防闪退
                presenter.getAppController().getEventHandler().openWebView("/m/product_channels/anti_flashback", true);
                break;
            case R.id.layout_setting_defriend_list://拉黑列表
                navigateTo(DeFriendListActivity.class);
                break;
            case R.id.layout_setting_friend_management://好友管理
                ControllerHub2.getEventDispatcher().openWeex("url://m/friends/index");
                break;
        }
    }

    @Override
    public void requestDataFinish() {
        dismissProgressDialog();
    }

    @Override
    public void requestDataFail(String message) {
        dismissProgressDialog();
        showToast(message);
    }

    @Override
    public void showFlag(boolean flag) {
        if (userDetail != null) {
            if (flag) {
                userDetail.setHide_device_model(2);
                ApiController.getInstance().getUserDetail().setHide_device_model(2);
                Logger.info("XX", "设备显示状态2:" + userDetail.getHide_device_model());
            } else {
                userDetail.setHide_device_model(1);
                ApiController.getInstance().getUserDetail().setHide_device_model(1);
                Logger.info("XX", "设备显示状态3:" + userDetail.getHide_device_model());
            }
        }
    }

    @Override
    public void showCount(int count) {
        // Despite the parameter name, the value stored is the voice-call acceptance code sent by
        // the voice switch.
        if (userDetail != null) {
            userDetail.setIs_accept_friend_voice(count);
            ApiController.getInstance().getUserDetail().setIs_accept_friend_voice(count);
        }
    }

    @Override
    public void showPage(int page) {
        // Despite the parameter name, the value stored is the video-call acceptance code sent by
        // the video switch.
        if (userDetail != null) {
            userDetail.setIs_accept_friend_video(page);
            ApiController.getInstance().getUserDetail().setIs_accept_friend_video(page);
        }
    }

    @Override
    public void showMessageState(String message, boolean state, int status) {
        // Dismisses the progress dialog and toasts the message before touching the switches.
        requestDataFail(message);
        // The status picks which switch to move: 1 sets the phone-model switch to the given state,
        // while 2 and 3 flip the voice or video switch to the opposite of its current position;
        // each is tagged SILENT_TAG first so the move sends no new request.
        if (status == 1) {
            sbPhoneSign.setTag(SILENT_TAG);
            sbPhoneSign.setChecked(state);
        } else if (status == 2) {
            sbVoiceCall.setTag(SILENT_TAG);
            if (sbVoiceCall.isChecked()) {
                sbVoiceCall.setChecked(false);
            } else {
                sbVoiceCall.setChecked(true);
            }
        } else if (status == 3) {
            sbVideoCall.setTag(SILENT_TAG);
            if (sbVideoCall.isChecked()) {
                sbVideoCall.setChecked(false);
            } else {
                sbVideoCall.setChecked(true);
            }
        }
    }

    @Override
    public void showUserDetail(UserDetailP data) {
        userDetail = data;
        // The tag is set only when the switch will go to true, so moving it to the stored value
        // does not echo a request back to the server.
        if (userDetail.isHidePhone()) {
            sbPhoneSign.setTag(SILENT_TAG);
        }
        sbPhoneSign.setChecked(userDetail.isHidePhone());
        Logger.info("XX", "设备显示状态1:" + userDetail.getHide_device_model());
        // A stored value of 0 or 1 means off and anything else means on; for example 2 turns the
        // voice switch on after tagging it silent, while 1 sets it off with no tag.
        if (userDetail.getIs_accept_friend_voice() == 1 || userDetail.getIs_accept_friend_voice() == 0) {
            sbVoiceCall.setChecked(false);
        } else {
            sbVoiceCall.setTag(SILENT_TAG);
            sbVoiceCall.setChecked(true);
        }
        if (userDetail.getIs_accept_friend_video() == 1 || userDetail.getIs_accept_friend_video() == 0) {
            sbVideoCall.setChecked(false);
        } else {
            sbVideoCall.setTag(SILENT_TAG);
            sbVideoCall.setChecked(true);
        }
        // Only 2 turns the non-friend message switch on; 0, 1 or any other value leave it off.
        if (data.getIs_accept_greet() == 2) {
            sbFriendMessage.setChecked(true);
        } else {
            sbFriendMessage.setChecked(false);
        }

        // Registered after the initial setChecked so loading the detail does not send a request;
        // from here on every change, user or programmatic, goes to the presenter, including the
        // one made by showToggle.
        sbFriendMessage.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Logger.debug("XX", "是否不接受非好友消息:" + isChecked);
                presenter.setAcceptGreet(isChecked);
            }
        });
    }

    @Override
    public void showToggle(boolean toggle) {
        sbFriendMessage.setChecked(toggle);
    }

    @Override
    public void startRequestData() {
        // getString needs an attached fragment and throws when it is detached, so the progress
        // dialog is skipped once the fragment has been removed.
        if (isAdded()) {
            showProgressDialog(getString(R.string.txt_progress));
        }
    }

    @Override
    public void netUnablePrompt() {
        super.netUnablePrompt();
        dismissProgressDialog();
        showToast(getString(com.app.hx.R.string.net_unable_prompt));
    }

    @Override
    public void showGeneralResult(GeneralResultP generalResultP) {
        requestDataFinish();
        // Stops any playing audio before the session is torn down.
        AudioPlayManager.instance().stop();
        //删除登录的状态信息
        if (PreferenceUtil.getInstance().getBoolean("third_auth")) {
            PreferenceUtil.getInstance().putBoolean("third_auth", false);
        }

        // The stored record picks the third-party platform whose authorization is revoked: 1 is
        // WeChat, 2 QQ and 3 Sina; any other positive value leaves platform null and nothing is
        // revoked.
        int status = PreferenceUtil.getInstance().getInt("third_auth_record");
        if (status > 0) {
            SHARE_MEDIA platform = null;
            switch (status) {
                case 1:
                    platform = SHARE_MEDIA.WEIXIN;
                    break;
                case 2:
                    platform = SHARE_MEDIA.QQ;
                    break;
                case 3:
                    platform = SHARE_MEDIA.SINA;
                    break;
            }
            if (platform != null) {
                // deleteOauth needs the activity, which is null once the fragment is detached, so
                // the revoke is skipped then.
                if (isAdded()) {
                    ThirdManager.getInstance().deleteOauth(getActivity(), platform);
                }
            }
        }
        // Hands the sid from the result to the login flow as the last step, after the local auth
        // state has been cleared.
        presenter.getAppController().getEventHandler().needLogin(generalResultP.getSid(), "");
    }

    @Override
    public void showChannelDetail(ProductChannelsDetailP data) {
        TextView websiteText = (TextView) findView(R.id.txt_official_website);
        // Prefixes the label to the website address returned by the channel request started in
        // onCreateView.
        websiteText.setText("官网登录 " + data.getOfficial_website());
    }

    private void logout() {
        Map<String, String> params = new HashMap<>();
        params.put("name", "退出");
        MobclickAgent.onEvent(getActivity(), "10030", params);
        // When the user still holds a room seat, the room must be left first and logout continues
        // only from LeaveRoomCallback; with no seat the presenter is called directly.
        if (FRuntimeData.getInstance().getCurrentSeat() != null) {
            ControllerHub2.getEventDispatcher().userLeaveRoom(new LeaveRoomCallback());
        } else {
            presenter.loadSettings();
        }
    }

    /**
     * 离开房间回调
     */
    class LeaveRoomCallback extends DataCallback {

        @Override
        public void dataCallback(Object obj) {
            // The dispatcher's result is treated as a Boolean.
            onLeaveRoomResult((Boolean) obj);
        }

        public void onLeaveRoomResult(Boolean result) {
            // Logout goes ahead only when leaving the room succeeded; on false the user stays
            // logged in and no message is shown.
            if (result) {
                presenter.loadSettings();
            }
        }
    }

    /**
     * 缓存清除
     *
     */
    public void showClearCacheDialog() {
        CommomDialog dialog = new CommomDialog(getActivity(), com.app.hx.R.style.dialog, "确认清除" + getResString(R.string.name) + "本地缓存数据？", new CommomDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only confirmation starts the background clear and closes the dialog; cancelling
                // does nothing here, and a tap outside the dialog also dismisses it.
                if (confirm) {
                    new CacheClearThread().start();
                    dialog.dismiss();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle("清除本地缓存").show();
    }

}
