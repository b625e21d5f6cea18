package com.app.yuewangame.mode;

import com.app.model.BaseAppContext;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.app.activity.CoreActivity;
import com.app.activity.SimpleCoreActivity;
import com.app.activity.WebActivity;
import com.app.activity.WebActivityOriginal;
import com.app.alipay.PayManager2;
import com.app.base2.BaseFragment;
import com.app.baseproduct.audio.AudioManager;
import com.app.chat.ChatHelper;
import com.app.chatRoom.ChatRoomActivity;
import com.app.chatRoom.CpRoomActivity;
import com.app.chatRoom.views.banner.GiftWindow;
import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.controller.api.BaseWebController;
import com.app.form.MessageChatForm;
import com.app.form.UserForm;
import com.app.jokes.activity.FeedsDetailsActivity;
import com.app.jokes.activity.JokesMainActivity;
import com.app.jokes.activity.ShareInfoActivity;
import com.app.jokes.feeds.FeedNavigator;
import com.app.jokes.protocol.MessageForm;
import com.app.listener2.ItemSelectListener;
import com.app.model.ActivityManager;
import com.app.model.FRuntimeData;
import com.app.model.RouterForm;
import com.app.model.RuntimeData;
import com.app.model.form.Form;
import com.app.model.form.PayForm;
import com.app.model.form.WebForm;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.LiveRoomInfoP;
import com.app.model.protocol.ProtocolUrlListP;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.GroupChatB;
import com.app.model.protocol.bean.ShareDetailsP;
import com.app.result.GiftBackListener;
import com.app.service.AudioPlayManager;
import com.app.util.Logger;
import com.app.util.ScreenUtils;
import com.app.yuewangame.AccompanyGroundActivity;
import com.app.yuewangame.AccountSecurityActivity;
import com.app.yuewangame.ChatActivity;
import com.app.yuewangame.ConversationActivity;
import com.app.yuewangame.DetailsActivity;
import com.app.yuewangame.GameActivity;
import com.app.yuewangame.GroupDetailsActivity;
import com.app.yuewangame.GroupMainActivity;
import com.app.yuewangame.HomeActivity;
import com.app.yuewangame.LoginRegistActivity;
import com.app.yuewangame.MakeMoneyActivity;
import com.app.yuewangame.NewFriendActiviy;
import com.app.yuewangame.PerfectCustomerActivity;
import com.app.yuewangame.RankListActivity;
import com.app.yuewangame.RoomNearbyActivity;
import com.app.yuewangame.SignActivity;
import com.app.yuewangame.SysnotifyActivity;
import com.app.yuewangame.ThirdAuthActivity;
import com.app.yuewangame.game.GameDetailsActivity;
import com.app.yuewangame.game.MatchGameActivity;
import com.app.yuewangame.widget.floatview.FloatWidgetManager;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.io.agoralib.AgoraDispatcher;
import com.io.agoralib.AgoraHelper;
import com.io.agoralib.MusicPlayer;
import com.umeng.loginshare.ShareListener;
import com.umeng.loginshare.ThirdManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 功能导航控制中心的具体实现类
 *
 */
public class YWFunctionRouter extends BaseWebController {
    /**
     * Shared handler whose body does nothing, so when shareFeedInfo reports a share through
     * submitFormMap, the server's reply is received and dropped.
     */
    DataCallback<GeneralResultP> callback = new DataCallback<GeneralResultP>() {
        @Override
        public void dataCallback(GeneralResultP object) {

        }
    };


    @Override
    public void afterAppStart() {
    }

    /**
     * Clears chat, voice, music and float-widget state through thirdSDKlogOut before finishing
     * every activity; unlike loginOutAPP it opens no login screen and does not call the app
     * controller's logout.
     */
    @Override
    public void appExit() {
        thirdSDKlogOut();
        ActivityManager.getInstance().finishAllActivity();
    }

    @Override
    public void getProtocolUrls(DataCallback<ProtocolUrlListP> callback) {

    }

    @Override
    public void openBackCamera() {

    }

    @Override
    public void openFrontCameraPriority() {

    }

    @Override
    public void openWebView(String url, boolean shouldIntercept) {
        new WebForm().setUrl(url);
        // X86 builds open WebActivityOriginal and all other builds open WebActivity; both branches
        // pass true as the last argument.
        if (BaseAppContext.X86) {
            openWebView(WebActivityOriginal.class, url, true);
        } else {
            openWebView(WebActivity.class, url, true);
        }
        Logger.debug("XX", "openWebView:" + url);
    }

    @Override
    public void webViewContent(String content) {

    }

    @Override
    public void setBacked(boolean backed) {
    }

    @Override
    public void showTips(Object object) {

    }

    @Override
    public void accountLock() {
        Context context = RuntimeData.getInstance().getContext();
        Toast.makeText(context, "账号被锁定", Toast.LENGTH_LONG).show();
    }

    @Override
    public void deviceLock() {
        Context context = RuntimeData.getInstance().getContext();
        Toast.makeText(context, "设备被锁定", Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNotify() {

    }

    @Override
    public void chatUser(RouterForm form) {

    }

    /**
     * Compares the requested id with the logged-in user's id. For example, if the logged-in user
     * is 42 and form.user_id is 42, DetailsActivity opens with no form through visitUserDetails;
     * any other id opens it with this form as payload.
     */
    @Override
    public void visitOtherUserDetails(UserForm form) {
        if(form.user_id == ControllerHub2.getChatManager().getUserDetail().getId()){
            visitUserDetails();
        }else {
            goTo(DetailsActivity.class, form);
        }
    }

    @Override
    public void goHomePage() {
        goTo(HomeActivity.class);
    }

    @Override
    public void onInviteReceived(String channelName, String inviter, int call_type, String attachMsg) {

    }

    @Override
    public void goGroupDetails(String groupId) {
        GroupChatB group = new GroupChatB();
        // groupId must be a decimal integer string: Integer.parseInt throws NumberFormatException
        // for null, "" or "abc", so the screen is not opened.
        group.setId(Integer.parseInt(groupId));
        goTo(GroupDetailsActivity.class,group);
    }

    @Override
    public void loginRegist() {
        goTo(ThirdAuthActivity.class);
    }

    @Override
    public void loginOutAPP() {
        // The order matters: session state is cleared first, then all activities are finished,
        // then ThirdAuthActivity starts with NEW_TASK and CLEAR_TASK so it is alone in a fresh
        // task, and only after that does the app controller log out.
        thirdSDKlogOut();
        ActivityManager.getInstance().finishAllActivity();
        goTo(ThirdAuthActivity.class,null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getAppController().logout();
    }

    @Override
    public void login() {
        goTo(LoginRegistActivity.class);
    }

    @Override
    public void visitUserDetails() {
        goTo(DetailsActivity.class);
    }

    @Override
    public void updateUserInfo() {
        goTo(PerfectCustomerActivity.class);
    }
    @Override
    public void needLogin(String s1, String s2) {
        // Runs the base class handling first, then performs the same full logout as loginOutAPP.
        super.needLogin(s1, s2);
        loginOutAPP();
    }

    @Override
    public boolean startAlipay(PayForm payForm) {
        return PayManager2.getInstance().pay(payForm);
    }
    @Override
    public void thirdSDKlogOut() {
        // Tears down every piece of per-user runtime state. The third-party manager is released
        // only when a third-party login is active and an activity is in front, because release
        // needs that activity. Setting the room id to 0 makes the next gotoChatRoom treat any room
        // as a new one.
        ChatHelper.getInstance().logout();
        AgoraHelper.getInstance().logout();
        if(ThirdManager.getInstance().isLoginThrid()&&RuntimeData.getInstance().getCurrentActivity()!=null)
            ThirdManager.getInstance().releaseManager(RuntimeData.getInstance().getCurrentActivity());
        FRuntimeData.getInstance().setCurrentRoomId(0);
        FloatWidgetManager.getInstance().updateUser(null);
        MusicPlayer.getInstance().stop();
        MusicPlayer.getInstance().clearMusicList();
        AudioPlayManager.instance().stop();
        FRuntimeData.getInstance().setFloatUserForm(null);
    }
    /**
     * Holds the last GiftWindow created by videoChatGiftsPop; destoryGiftsPop only drops this
     * reference and does not dismiss the window.
     */
    private GiftWindow popupRoomGift = null;
    @Override
    public void gotoChatRoom(final CoreActivity activity, final UserForm form) {
        // 防止重复进入同一个房间
        String topActivityName = com.app.hx.chat.CommonUtils.getTopActivityName(RuntimeData.getInstance().getContext());
        // A null form makes the whole call do nothing, with no progress dialog or toast shown.
        if(form != null){
            // A chat room already in front gets a back press first so its own exit handling runs,
            // and a DetailsActivity in front is finished so the room opens over the screen behind
            // it.
            if (RuntimeData.getInstance().getCurrentActivity() instanceof ChatRoomActivity) {
                RuntimeData.getInstance().getCurrentActivity().onBackPressed();
            }
            if (RuntimeData.getInstance().getCurrentActivity() instanceof DetailsActivity) {
                RuntimeData.getInstance().getCurrentActivity().finish();
            }
            // The call counts as a duplicate only when both ids are positive, equal, and the top
            // activity's name contains ChatRoomActivity. For example, current room 15, target 15,
            // room screen on top: return. The same ids with HomeActivity on top: continue and
            // reopen room 15.
            if(FRuntimeData.getInstance().getCurrentRoomId() > 0 && form.room_id > 0 && form.room_id == FRuntimeData.getInstance().getCurrentRoomId()){
                if (topActivityName.contains("ChatRoomActivity")) {
                    //重复进入了
                    return;
                }
            }
            if (form.room_id != FRuntimeData.getInstance().getCurrentRoomId()) {
                ChatRoomActivity.exitCurrentRoom();
            }
            // This uses the same condition as the check above. Music and all voice channels are
            // stopped only when the target room differs, so re-entering the current room keeps its
            // audio running.
            if (FRuntimeData.getInstance().getCurrentRoomId() != form.room_id) {
                if(MusicPlayer.getInstance().isPlaying() || MusicPlayer.getInstance().isPaused()){
                    MusicPlayer.getInstance().stop();
                }
                AgoraHelper.getInstance().leaveAll();
            }
            // On API 23 and above (anything after LOLLIPOP_MR1), a missing record-audio permission
            // is requested with request code 201 and the room is not entered in this call, though
            // the previous room has already been left by this point. The answer arrives in the
            // activity's onRequestPermissionsResult with code 201.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1&&activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO)!= PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                        201);
                return;
            }
            activity.showProgress("进入房间中");
            Logger.debug("room","gotoChatRoom time.."+System.currentTimeMillis());
            // A null response is treated as a network failure. Error -1 may open error_url in a
            // web view and toast the reason, and any other error only toasts the reason. Success
            // stores the room info, applies it to AgoraHelper and opens the room screen.
            final DataCallback<LiveRoomInfoP> roomCallback = new DataCallback<LiveRoomInfoP>() {
                @Override
                public void dataCallback(LiveRoomInfoP object) {
                    if (object != null) {
                        activity.hideProgress();
                        if (object.isErrorNone()) {
                            FRuntimeData.getInstance().setLiveRoomInfoP(object);
                            AgoraHelper.getInstance().applyRoomInfo(object);
                            // The channel name is set only when none is stored, so a name already
                            // in FRuntimeData is kept over the one in the response.
                            if (TextUtils.isEmpty(FRuntimeData.getInstance().getCurrentChannelName())) {
                                FRuntimeData.getInstance().setCurrentChannelName(object.getChannel_name());
                            }
                            form.aClass = HomeActivity.class;
                            // Type 2 opens CpRoomActivity; every other type, including 0, opens
                            // ChatRoomActivity with the same form.
                            if (object.getType() == 2) {
                                goTo(CpRoomActivity.class, form);
                            } else {
                                goTo(ChatRoomActivity.class, form);
                            }
                        } else if (object.getError() == -1) {
                            if (!TextUtils.isEmpty(object.getError_url())) {
                                ControllerHub2.getController().getEventHandler().openWebView(object.getError_url(), true);
                            }
                            if (!TextUtils.isEmpty(object.getError_reason())) {
                                activity.showToast(object.getError_reason());
                            }
                        } else {
                            if (!TextUtils.isEmpty(object.getError_reason())) {
                                activity.showToast(object.getError_reason());
                            }
                        }
                    } else {
                        activity.hideProgress();
                        activity.showToast("进入房间失败，请检查网络");
                    }
                    // hideProgress is called again at the end, so the dialog closes whichever
                    // branch ran, including error branches that call it only once.
                    activity.hideProgress();
                }
            };
            // On X86 builds the fetch is posted 250 ms later through a Handler bound to the
            // calling thread's Looper; other builds fetch at once.
            if(BaseAppContext.X86){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ApiController.getInstance().fetchLiveRoomInfo(form,roomCallback);
                    }
                }, 250);

            }else {
                ApiController.getInstance().fetchLiveRoomInfo(form,roomCallback);
            }
        }

    }
    /**
     * The fragment variant skips the duplicate-entry check, the permission check, exitCurrentRoom
     * and the finishing of the front activity. It opens the room from the host activity with
     * request code 110, so the host must be a CoreActivity or the cast throws ClassCastException.
     */
    @Override
    public void gotoChatRoom(final BaseFragment fragment, final UserForm form) {
        if (form != null) {
            com.app.hx.chat.CommonUtils.getTopActivityName(fragment.getActivity());
            fragment.showProgressDialog("进入房间中");
            // As in the activity variant, music and voice channels stop only when the target room
            // differs from the current room id.
            if (FRuntimeData.getInstance().getCurrentRoomId() != form.room_id) {
                if (MusicPlayer.getInstance().isPlaying() || MusicPlayer.getInstance().isPaused()) {
                    MusicPlayer.getInstance().stop();
                }
                AgoraHelper.getInstance().leaveAll();
            }
            final DataCallback<LiveRoomInfoP> roomCallback=new DataCallback<LiveRoomInfoP>() {
               @Override
               public void dataCallback(LiveRoomInfoP object) {
                   if (object != null) {
                       fragment.dismissProgressDialog();
                       if (object.isErrorNone()) {
                           FRuntimeData.getInstance().setLiveRoomInfoP(object);
                           AgoraHelper.getInstance().applyRoomInfo(object);
                           if (TextUtils.isEmpty(FRuntimeData.getInstance().getCurrentChannelName())) {
                               FRuntimeData.getInstance().setCurrentChannelName(object.getChannel_name());
                           }
                           form.aClass = HomeActivity.class;
                           if (object.getType() == 2) {
                               ((CoreActivity) fragment.getActivity()).goTo(CpRoomActivity.class, form, 110);
                           } else {
                               ((CoreActivity) fragment.getActivity()).goTo(ChatRoomActivity.class, form, 110);
                           }
                       } else if (object.getError() == -1) {
                           if (!TextUtils.isEmpty(object.getError_url())) {
                               ControllerHub2.getController().getEventHandler().openWebView(object.getError_url(), true);
                           }
                           fragment.showToast(!TextUtils.isEmpty(object.getError_reason()) ? object.getError_reason() : "进入房间失败,请重试!");
                       }
                   } else {
                       fragment.dismissProgressDialog();
                       fragment.showToast("进入房间失败，请检查网络");
                   }
                   fragment.dismissProgressDialog();
               }
           };

            ApiController.getInstance().fetchLiveRoomInfo(form,roomCallback);
        }
    }
    @Override
    public void newFriend() {
        goTo(NewFriendActiviy.class);
    }
    @Override
    public void notifyClientUrl(String url) {
        Logger.debug("notifyClientUrl", url);
        Uri u = Uri.parse(url);
        int room_id = 0;
        if (!TextUtils.isEmpty(u.getQueryParameter("id"))) {
            try {
                room_id = Integer.parseInt(u.getQueryParameter("id"));
            } catch (NumberFormatException e) {
                Logger.debug("notifyClientUrl", "id not numeric==" + u.getQueryParameter("id"));
            }
        }
        int user_id = 0;
        if (!TextUtils.isEmpty(u.getQueryParameter("user_id"))) {
            // Unlike id, user_id is parsed without a catch, so a value such as user_id=x throws
            // NumberFormatException out of this method before any branch runs.
            user_id = Integer.parseInt(u.getQueryParameter("user_id"));
        }
        UserForm userForm = new UserForm();
        userForm.user_id = user_id;
        userForm.room_id = room_id;
        userForm.client_url = url;
        if (url.startsWith("app://home")) {
            Activity activity = RuntimeData.getInstance().getCurrentActivity();
            if (activity != null) {
                if (activity instanceof ChatRoomActivity) {
                    ((ChatRoomActivity) activity).onBackPressed();
                } else {
                    goTo(HomeActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
            }
        } else if (url.startsWith("app://users/new")) {
            goTo(ThirdAuthActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (url.startsWith("app://users/logout")) {
            thirdSDKlogOut();//主要用于清除账号信息
            // This clears session state but, unlike loginOutAPP, neither finishes open activities
            // nor calls the app controller's logout.
            goTo(ThirdAuthActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (url.startsWith("app://users/update_info")) {
            goTo(PerfectCustomerActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (url.startsWith("app://rooms/detail?id")) {
            goTo(HomeActivity.class, userForm, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (url.startsWith("app://friends/new?new=1")) {
            goTo(NewFriendActiviy.class, userForm, false);
        } else if (url.startsWith("app://users/sign_in")) {
            goTo(SignActivity.class);
        } else if (url.startsWith("app://friends")) {
            goTo(ConversationActivity.class, userForm, false);
        } else if (url.startsWith("app://messages") && !url.startsWith("app://messages/show?user_id")) {
            // The default tab index is stored before HomeActivity opens so that the screen can
            // read it when it starts.
            FRuntimeData.getInstance().setDefault_tab_index(2);
            goTo(HomeActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (url.startsWith("app://users/other_detail?user_id")) {
            goTo(DetailsActivity.class, userForm, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (url.startsWith("app://users/detail")) {
            goTo(DetailsActivity.class, userForm, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (url.startsWith("app://messages/show?user_id")) {
            // Nickname and avatar are copied only when non-empty. toUserId is the parsed user_id
            // as text, so it is "0" when the parameter is absent.
            MessageChatForm chatForm = new MessageChatForm();
            if(!TextUtils.isEmpty(u.getQueryParameter("nickname"))){
                chatForm.toNickName = u.getQueryParameter("nickname");
            }
            if(!TextUtils.isEmpty(u.getQueryParameter("avatar_url"))){
                chatForm.toUserAvatar = u.getQueryParameter("avatar_url");
            }
            chatForm.toUserId=String.valueOf(user_id);
            goChatMessage(chatForm);
        } else if (url.startsWith("app://back")) {
            Activity activity = RuntimeData.getInstance().getCurrentActivity();
            if (activity != null) {
                // A chat room in front is backed out of through onBackPressed so its exit handling
                // runs; any other activity is simply finished.
                if (activity instanceof ChatRoomActivity) {
                    ((ChatRoomActivity) activity).onBackPressed();
                } else {
                    activity.finish();
                }
            }
        }else if (url.startsWith("app://video_auth")) {
            goVideoCertifaction();
        }else if (url.startsWith("app://voice_auth")) {
            goVoiceCertifaction();
        }else if (url.startsWith("app://talent_auth_histories/setting")) {
            goTalentCertification();
        }
        else if (url.startsWith("app://talent_auth_histories/square")) {
            goTalentSquare();
        }
        else if (url.startsWith("app://games/match")) {
            gotoGameMatch();
        }
    }

    @Override
    protected void gotoGroupMain(final String groupId,final String  name, final String  avatar) {
        // Two lookups are chained: the first resolves the group from groupId, and the second
        // queries by the returned group's numeric id. GroupMainActivity opens only when both
        // return error 0; a null result or other error stops silently.
        final ApiService apiService = ControllerHub2.getChatManager();
        apiService.fetchGroupChatByPairE(groupId,"",new DataCallback<GroupChatP>() {
            @Override
            public void dataCallback(GroupChatP result) {
                if(result != null){
                    if(result.getError()==0){
                        final GroupChatB groupChat=result.getGroup_chat();
                        apiService.fetchGroupChatByNameK(groupChat.getId()+"", new DataCallback<GroupChatP>() {
                            @Override
                            public void dataCallback(GroupChatP result) {
                                if(result != null){
                                    if(result.getError()==0){
                                        if(result.getError()==0){
                                            goTo(GroupMainActivity.class,new MessageChatForm(groupChat));
                                        }else {
                                            try {
                                                ((SimpleCoreActivity) RuntimeData.getInstance().getCurrentActivity()).showToast(result.getError_reason());
                                            }catch (Exception e){
                                                Logger.error("XX",e.toString()+"");
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }

                }
            }
        });
    }

    @Override
    public void userLeaveRoom(AgroaMsg channelMsg, Context context) {
        // channelMsg is serialized to JSON with Gson and sent on the channel AgoraHelper currently
        // holds, then the stored seat is cleared.
        String roomChannelId = AgoraHelper.getInstance().getChannelName();
        AgoraHelper.getInstance().sendChannelMessage(roomChannelId, new Gson().toJson(channelMsg));
        FRuntimeData.getInstance().setCurrentSeat(null);
    }

    @Override
    public void onActivityAfterCreate(ItemSelectListener itemSelectListener) {
        // AgoraDispatcher holds a single channel listener. This sets it, and onActivityDestory
        // clears whatever is set, whichever listener is passed there.
        AgoraDispatcher.getInstance().setChannelListener(itemSelectListener);
    }

    @Override
    public void onActivityDestory(ItemSelectListener itemSelectListener) {
        super.onActivityDestory(itemSelectListener);
        AgoraDispatcher.getInstance().clearChannelListener();
    }

    @Override
    public void shareAction(ShareDetailsP shareDetailsP) {
        // A platform matching none of these, or none given, passes a null SHARE_MEDIA on to the
        // share call.
        if (shareDetailsP != null) {
            SHARE_MEDIA thirdTpyeType = null;
            // Each platform is matched by comparing the enum's getVelue text with the share
            // platform string; a null platform string matches none of them.
            if (ShareDetailsP.Platform.WX_FRIEND.getVelue().equals(shareDetailsP.getShare_platform())) {
                thirdTpyeType = SHARE_MEDIA.WEIXIN;//微信
            } else if (ShareDetailsP.Platform.WX_MOMENTS.getVelue().equals(shareDetailsP.getShare_platform())) {
                thirdTpyeType = SHARE_MEDIA.WEIXIN_CIRCLE;//朋友圈
            } else if (ShareDetailsP.Platform.SINAWEIBO.getVelue().equals(shareDetailsP.getShare_platform())) {
                thirdTpyeType = SHARE_MEDIA.SINA;//微博

            } else if (ShareDetailsP.Platform.QQ_FRIEND.getVelue().equals(shareDetailsP.getShare_platform())) {
                thirdTpyeType = SHARE_MEDIA.QQ;//qq

            } else if (ShareDetailsP.Platform.QQ_ZONE.getVelue().equals(shareDetailsP.getShare_platform())) {
                thirdTpyeType = SHARE_MEDIA.QZONE;//QQ空间
            }
            ThirdManager.getInstance().H5_ShareInfo(RuntimeData.getInstance().getCurrentActivity(), thirdTpyeType, shareDetailsP);
        }
    }

    @Override
    public void onActivityResult_WebWidget(int requestCode, int resultCode, Intent data) {
        // The result goes to ThirdManager together with the activity currently in front, as
        // tracked by RuntimeData.
        ThirdManager.getInstance().LoginResult(RuntimeData.getInstance().getCurrentActivity(), requestCode, resultCode, data);
    }



    @Override
    public void unRegisterShare() {
        ThirdManager.getInstance().releaseManager(RuntimeData.getInstance().getCurrentActivity());
    }

    @Override
    public void goChatMessage(MessageChatForm form) {
        // An open ChatActivity in front is finished first, so a new chat screen replaces it rather
        // than stacking on it.
        if (RuntimeData.getInstance().getCurrentActivity() instanceof ChatActivity) {
            RuntimeData.getInstance().getCurrentActivity().finish();
        }
        // This changes the caller's form object, marking it FROM_OTHER before it is passed on as
        // the payload.
        form.setWhereFrom(ChatActivity.FROM_OTHER);
        goTo(ChatActivity.class, form);
    }
    @Override
    public Class<? extends Activity> getSpecifiedClass() {
        return MakeMoneyActivity.class;
    }

    @Override
    public void goMakeMoney() {
        // Money-making is shown as a weex page opened by URL through the event handler, not as the
        // activity returned by getSpecifiedClass.
        ControllerHub2.getController().getEventHandler().openWeex("url://m/users/works");
    }
    @Override
    public void goToUserDeatails(UserForm userP) {
        goTo(DetailsActivity.class,userP);
    }
    @Override
    public void shareFeedInfo(Activity mActivity, int type, ShareDetailsP shareDetailsP) {
        // When ThirdManager reports a finished share, the three ids are submitted with a null
        // fourth argument, and the reply goes to the shared no-op callback.
        ThirdManager.getInstance().shareFeedInfo(mActivity, type, shareDetailsP, new ShareListener() {
            @Override
            public void shareReport(int mShareId, int userId, int shareId) {
                ApiController.getInstance().submitFormMap(mShareId, userId, shareId, null, callback);
            }
        });
    }
    @Override
    public void gotoShareFriendOrGroup(ShareDetailsP shareDetailsP) {
        MessageForm messageForm = new MessageForm();
        messageForm.setShareDetailsP(shareDetailsP);
        ControllerHub2.getEventDispatcher().goTo(ShareInfoActivity.class, messageForm);
    }
    @Override
    public void goFeedDeatails(String feedId) {
        MessageForm messageForm = new MessageForm();
        messageForm.setFeedId(feedId);
        goTo(FeedsDetailsActivity.class,messageForm);
    }

    @Override
    public void goSystemMessage() {
        goTo(SysnotifyActivity.class);
    }

    @Override
    public void shareEM_forFriendOrGroup(MessageChatForm messageChatForm, ShareDetailsP shareDetailsP) {
        // Nothing is sent unless both the target form and the share details are present.
        if(messageChatForm==null || shareDetailsP==null)
            return;
        EMMessage message=null;
        // A chat type of "user" builds a one-to-one text message with sender and recipient display
        // attributes; any other type builds a group message addressed to the group's group_id.
        // getChatType must not return null, or equals throws NullPointerException.
        if(messageChatForm.getChatType().equals("user")){
            message=EMMessage.createTxtSendMessage(shareDetailsP.getDescription(),messageChatForm.toUserId);
            message.setAttribute("shareContent_title",shareDetailsP.getTitle());
            message.setAttribute("shareContent_image",shareDetailsP.getImage_url());
            message.setAttribute("shareContent_ClickUrl",shareDetailsP.getUrl());
            message.setAttribute("chat_to_avatar", messageChatForm.toUserAvatar);
            message.setAttribute("chat_to_nick_name", messageChatForm.toNickName);
            message.setAttribute("chat_from_avatar", ControllerHub2.getChatManager().getUserDetail().getAvatar_small_url());
            message.setAttribute("chat_from_nick_name", ControllerHub2.getChatManager().getUserDetail().getNickname());
        }else {
            message=EMMessage.createTxtSendMessage("2131689521分享",messageChatForm.getGroupChat().getGroup_id());
            message.setChatType(EMMessage.ChatType.GroupChat);
            message.setAttribute("shareContent_title",shareDetailsP.getTitle());
            message.setAttribute("shareContent_image",shareDetailsP.getImage_url());
            message.setAttribute("shareContent_ClickUrl",shareDetailsP.getUrl());
            message.setAttribute("extra_group_from_user_id", ControllerHub2.getChatManager().getUserDetail().getId());
            message.setAttribute("chat_from_avatar", ControllerHub2.getChatManager().getUserDetail().getAvatar_small_url());
            message.setAttribute("chat_from_nick_name", ControllerHub2.getChatManager().getUserDetail().getNickname());
            message.setAttribute("extra_group_name",messageChatForm.getGroupChat().getName());
            message.setAttribute("extra_group_avatar",messageChatForm.getGroupChat().getAvatar_file_small_url());
            message.setAttribute("extra_group_chat_id",messageChatForm.getGroupChat().getId());
            message.setAttribute("Reminder_role",messageChatForm.getGroupChat().getRole());
        }
        // The content type depends on the share platform: room shares are tagged RoomshareContent
        // and all others JokeshareContent. A null platform string throws NullPointerException
        // here.
        if (shareDetailsP.getShare_platform().equals(ShareDetailsP.Platform.ROOMSHARECONTENT.getVelue())) {
            message.setAttribute("shareContent_type","RoomshareContent");
        } else {
            message.setAttribute("shareContent_type","JokeshareContent");
        }
        if(message!=null){
            message.setAttribute("Chat_SupportType","ShareType");
            // The message is handed to the chat manager for sending and then saved to local
            // history.
            EMClient.getInstance().chatManager().sendMessage(message);
            EMClient.getInstance().chatManager().saveMessage(message);
        }
    }

    @Override
    public boolean isInSilenceActivity() {
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        // The instanceof checks also match subclasses of ChatRoomActivity and ChatActivity; every
        // other screen, or no screen, gives false.
        if(activity instanceof ChatRoomActivity || activity instanceof ChatActivity) {
            return true;
        }
        return false;
    }

    @Override
    public void sendSingleChatTipMessage(int type,int senderUserId) {
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        // The tip reaches only a ChatActivity in front that is not a GroupMainActivity; on any
        // other screen it is dropped.
        if(activity instanceof ChatActivity) {
            if(!(activity instanceof GroupMainActivity))
                ((ChatActivity) activity).handleSystemMessage(type,senderUserId);
        }
    }

    @Override
    public void controlgameMic(int micStatus) {
        // Status 1 enables recording; 0 or any other value disables it.
        AgoraHelper.getInstance().setRecordingEnabled(micStatus==1);
    }

    @Override
    public void controlgameSpeaker(int speakerStatus) {
        // Status 1 turns the speaker on (remote audio plays), as status 1 turns the mic on. Any other value mutes it.
        AgoraHelper.getInstance().muteAllRemoteAudio(speakerStatus==1);
    }

    @Override
    public void jionGameChanel(String agoraChanel, String agoraChanelToken) {
        // The game channel is joined with the logged-in user's id as the voice uid.
        AgoraHelper.getInstance().joinAudioChannel(agoraChanel,agoraChanelToken,ControllerHub2.getChatManager().getUserDetail().getId());
    }

    @Override
    public void leaveGameChannel() {
        AgoraHelper.getInstance().leaveChannel();
    }

    @Override
    public void playSoundEffect(String saveUrl) {
        MusicPlayer.getInstance().playAudioFile(saveUrl);
    }

    /**
     * 跳转帖子分类界面
     * @param topicId
     * @param topicName
     */
    @Override
    protected void goTopicMain(String topicId, String topicName) {
        MessageForm form = new MessageForm();
        form.setTopicId(topicId);
        form.setTopicName(topicName);
        // Topic id and name travel in a MessageForm to FeedNavigator, which opens the topic
        // screen.
        FeedNavigator.getInstance().openTopic(form);
    }

    @Override
    public void goVideoCertifaction() {
        // Only the pending-review case gets a response; when no video review is waiting, the call
        // does nothing.
        if (ApiController.getInstance().getUserDetail().isWaitingVideo()) {
            //审核中
            Toast.makeText(RuntimeData.getInstance().getCurrentActivity(),"审核中,请耐心等待~",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void goVoiceCertifaction() {
        // As with video, only a pending voice review shows the toast; otherwise nothing happens.
        if (ApiController.getInstance().getUserDetail().isWaitingVoice()) {
            //审核中
            Toast.makeText(RuntimeData.getInstance().getCurrentActivity(),"审核中,请耐心等待~",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void goTalentCertification() {
    }

    @Override
    public void videoChatGiftsPop(final Context context, int roomType, int onMicroNum,
                                  GiftInfoP giftInfos,GiftInfoP comboGift,GiftBackListener giftBackListener) {
        // Each call builds and shows a new window and overwrites the stored reference; an earlier
        // window is not dismissed here.
        popupRoomGift = new GiftWindow(context, roomType, onMicroNum, giftInfos,comboGift,giftBackListener);
        popupRoomGift.show();
    }

    @Override
    public void destoryGiftsPop() {
        if (popupRoomGift != null) {
            popupRoomGift = null;
        }
    }

    @Override
    public void matchAgain(int game_id, int lastUserId) {
        UserForm userForm = new UserForm();
        userForm.isNeedChat = false;
        // A lastUserId of exactly 1 marks a diamond game; for example 1 gives true, while 0 or 7
        // give false. isNeedChat is false here, whereas gotoGameMatch sets it to true.
        userForm.isDiamondGame = lastUserId == 1 ? true : false;
        userForm.game_id = game_id;
        goTo(MatchGameActivity.class, userForm);
    }

    @Override
    public void goTalentSquare() {
    }

    /**
     * 去匹配开始游戏
     */
    @Override
    public void gotoGameMatch() {
        UserForm userForm = new UserForm();
        userForm.isNeedChat = true;
        goTo(MatchGameActivity.class, userForm);
    }

    @Override
    public void updataFloat(UserForm userP) {
        FloatWidgetManager.getInstance().updateUser(userP);
    }
    @Override
    public void goRankList() {
        goTo(RankListActivity.class);
    }
    @Override
    public void goRoomNearBy() {
        goTo(RoomNearbyActivity.class);
    }

    @Override
    public void goAccompanyGround() {
        goTo(AccompanyGroundActivity.class);
    }
    @Override
    public void goJokesMain() {
        goTo(JokesMainActivity.class);
    }

    @Override
    public void goGame() {
        goTo(GameActivity.class);

    }

    @Override
    public void goGameDetails(Form form) {
         goTo(GameDetailsActivity.class,form);
    }

    @Override
    public void openDrawableLayout(Activity activity) {
        // The drawer is toggled only when the given activity is HomeActivity; null or any other
        // activity is ignored.
        if(activity != null && activity instanceof HomeActivity){
            ((HomeActivity)activity).toggleDrawer();
        }
    }

    @Override
    public void bindMoble(UserForm userForm) {
        goTo(AccountSecurityActivity.class,userForm);
    }

    @Override
    public void goDetails(UserForm form) {
        goTo(DetailsActivity.class,form);
    }
    @Override
    public void exitRoom(int code) {
        // After the base handling, the room id is reset to 0, so a later gotoChatRoom treats any
        // room as new. Music is stopped, the float widget is emptied, and every voice channel is
        // left.
        super.exitRoom(code);
        // 退出房间时清理agora相关状态
        FRuntimeData.getInstance().setCurrentRoomId(0);
        if(MusicPlayer.getInstance().isPlaying() || MusicPlayer.getInstance().isPaused()){
            MusicPlayer.getInstance().stop();
        }
        FloatWidgetManager.getInstance().updateUser(null);
        AgoraHelper.getInstance().leaveAll();
    }
    @Override
    public String obtainKeyWords(){
        return AudioManager.obtainWords();
    }
}
