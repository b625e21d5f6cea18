/*
 * Backs the user profile screen. It loads the target user's detail, gift lists, room and call
 * info, and runs the profile actions (edit, unfollow, block, remark, chat, gifts); each goes
 * through ApiController with a callback that reads this presenter's package-visible fields and
 * view. The gift flow chains: UserDetailCallback stores targetUser and calls loadCommonGifts, then
 * CommonGiftCallback merges pages into gifts, guided by appendGifts, and records giftInfo for
 * loadMoreGifts. openChat, loadRoomInfo and VoiceCallCallback read targetUser, so they depend on a
 * successful loadUserDetail first.
 */
package com.app.yuewangame.presenter;

import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.form.MessageChatForm;
import com.app.form.UserForm;
import com.app.hx.notification.ChatExtraKeys;
import com.app.model.UserRequestParms;
import com.app.model.protocol.GiftBackP;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.LiveRoomInfoP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.GiftB;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.util.Logger;
import com.app.utils.CommonUtils;
import com.app.yuewangame.ChatActivity;
import com.app.yuewangame.callback.AnchorDetailView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class ProfilePresenter extends BasePresenter {

    AnchorDetailView view;
    ApiController dataManager;

    /**
     * The last common-gift reply, set by CommonGiftCallback. It is null before the first page, and
     * loadMoreGifts sends it as the paging cursor.
     */
    GiftInfoP giftInfo = null;
    /**
     * loadMoreGifts passes this field as it stands, so it relies on loadCommonGifts having created
     * it.
     */
    DataCallback<GiftInfoP> commonGiftCallback = null;//普通礼物回调
    /**
     * Created on the first loadCarGifts with that call's userId and reused afterwards, so later
     * calls keep the first id for the chained common-gift load.
     */
    private DataCallback<GiftInfoP> carGiftCallback = null;//座驾礼物数据
    private DataCallback<LiveRoomInfoP> liveRoomCallback = null;//房间信息回调
    private DataCallback<GiftBackP> giftBackCallback = null;//礼物回调
    /**
     * Filled by CommonGiftCallback. getGifts returns this same list object, so callers see every
     * later merge.
     */
    List<GiftB> gifts = new ArrayList<>();
    DataCallback<UserDetailP> userDetailCallback = null;//用户详情回调
    UserDetailP targetUser;// 目标用户资料
    UserDetailP selfUser;//当前用户资料
    /**
     * Set to true by loadMoreGifts and to false by loadCommonGifts. CommonGiftCallback reads it to
     * decide between appending and replacing.
     */
    boolean appendGifts;

    public ProfilePresenter(AnchorDetailView view) {
        super(view);
        this.view = view;
        dataManager = ApiController.getInstance();
        // Read once here. VoiceCallCallback later takes the sender's avatar and nickname from it.
        selfUser = ControllerHub2.getChatManager().getUserDetail();
    }

    public List<GiftB> getGifts() {
        return gifts;
    }

    public UserDetailP getCurrentUser() {
        return dataManager.getUserDetail();
    }

    @Override
    public BaseView getView() {
        return view;
    }


    /**
     * 加载用户详情
     */

    public void loadUserDetail(int userId) {
        // Loading is shown only while no profile is stored, so reloads after a success update
        // without the loading state.
        if (targetUser==null){
            view.startRequestData();
        }
        // A fresh callback for each call, so the reply carries the userId it was requested for.
        prepareUserDetailCallback(userId);
        UserRequestParms parms = new UserRequestParms();
        parms.feed_num = 3;
        parms.need_medals = 1;
        parms.user_id = userId;
        parms.need_ornaments = 1;
        // userId 0 goes through fetchUserDetailByRequest and any other id through
        // fetchUserDetailByParams; both get the same params and callback.
        if (userId==0){
            dataManager.fetchUserDetailByRequest(parms, userDetailCallback);
        }else {
            dataManager.fetchUserDetailByParams(parms, userDetailCallback);
        }

    }


    public void prepareUserDetailCallback(int userId) {
        userDetailCallback = new UserDetailCallback(this,userId);
    }


    /**
     * 更新个人资料
     * @param userId 用户id
     */
    public void updateProfile(int userId) {
        view.startRequestData();
        dataManager.fetchGeneralByNameAndCode("profile", userId, new EditProfileCallback(this));
    }

    /**
     * @param userId 用户id
     */
    public void unfollowUser(int userId) {
        view.startRequestData();
        dataManager.submitGeneral(userId, new UnfollowCallback(this));
    }

    /**
     * 删除聊天
     * @param userId 用户id
     */
    public void deleteChat(int userId) {
        view.startRequestData();
        dataManager.fetchGeneralByKeyF(userId, new DeleteChatCallback(this,userId));
    }

    public void updateRemark(int userId, String remark) {
        view.startRequestData();
        dataManager.fetchGeneralByNameB(userId, remark, new RemarkCallback(this));
    }



    /**
     * 获取座驾礼物
     * @param userId 用户id
     */
    public void loadCarGifts(int userId) {
        if (carGiftCallback==null){
            carGiftCallback = new CarGiftCallback(this,userId);
        }
        dataManager.fetchGiftInfoByName(null, "car_gift", userId, carGiftCallback);
    }



    /**
     * 获取普通礼物
     * @param userId 用户id
     */

    public void loadCommonGifts(int userId) {
        // Clearing the list and setting appendGifts to false makes CommonGiftCallback replace the
        // list. The list is also empty while the request is in flight.
        appendGifts = false;
        getGifts().clear();
        initCommonGiftCallback();
        dataManager.fetchGiftInfoByName(null, "common_gift", userId, commonGiftCallback);
    }


    /**
     * 加载更多的礼物
     * @param userId 用户id
     */
    public void loadMoreGifts(int userId) {
        // A request is sent when no page is stored yet or when current_page is below total_page.
        // At page 2 of 2 nothing is sent. No loading state is started on this path.
        if (this.giftInfo==null||this.giftInfo.getCurrent_page() < this.giftInfo.getTotal_page()) {
            appendGifts = true;
            dataManager.fetchGiftInfoByName(this.giftInfo, "common_gift", userId, commonGiftCallback);
        }
    }

    private void initCommonGiftCallback() {
        // Loading starts here, so loadCommonGifts shows progress but loadMoreGifts does not.
        view.startRequestData();
        if (commonGiftCallback == null) {
            commonGiftCallback = new CommonGiftCallback(this);
        }
    }

    /**
     * 点击私聊
     *
     * @param fromtype   来自地点
     * @param targetUser 目标用户
     */
    public void openChat(int fromtype, UserDetailP targetUser) {

        Logger.info("XX测试", CommonUtils.isNull(this.targetUser) ? "用户是否为空:" + CommonUtils.isNull(this.targetUser) : "用户是否为空:" + CommonUtils.isNull(this.targetUser) + "用户是否接受打招呼:" + this.targetUser.isAcceptGreet());

        // The greeting check uses the stored this.targetUser, while the form is built from the
        // parameter. With nothing stored, the check is skipped and the chat opens. A stored user
        // who refuses greetings gets a toast, loading ends and no form is shown.
        if (!CommonUtils.isNull(this.targetUser)) {

                if (!this.targetUser.isAcceptGreet()) {
                    view.showToast("该用户设置不接受打招呼消息，先加TA为好友吧");
                    view.requestDataFinish();
                    return;
                }
        }

        // The form is marked as a greeting opened from the details screen.
        MessageChatForm messageChatForm = new MessageChatForm();
        messageChatForm.toUserId = targetUser.getId() + "";
        messageChatForm.toNickName = targetUser.getNickname();
        messageChatForm.toUserAvatar = targetUser.getAvatar_small_url();
        messageChatForm.setWhereFrom(ChatActivity.FROM_DETAILS);
        messageChatForm.setGreetsb(true);
        view.showMessageForm(messageChatForm);
    }

    public void loadCallInfo(int userId) {
        // Uses ApiController.getInstance directly. userId goes to VoiceCallCallback, which reloads
        // the anchor detail for it when the reply asks for payment.
        ApiController.getInstance().fetchVoiceCall(0, 2, userId, new VoiceCallCallback(this,userId));
    }

    /**
     * @param user
     * @param message
     */
    private void sendGreetMessage(UserDetailP user, String message) {
        //创建一条文本消息
        EMMessage emMessage = EMMessage.createTxtSendMessage(message, user.getId() + "");
        // The receiver's and the sender's display details travel as message attributes. The
        // sender's come from the chat manager's current user at send time.
        emMessage.setAttribute("chat_to_avatar", user.getAvatar_url());
        emMessage.setAttribute("chat_to_nick_name", user.getNickname());
        UserDetailP userDetail = ControllerHub2.getChatManager().getUserDetail();
        emMessage.setAttribute("chat_from_avatar", userDetail.getAvatar_small_url());
        emMessage.setAttribute("chat_from_nick_name", userDetail.getNickname());
        emMessage.setAttribute("Chat_SupportType", ChatExtraKeys.TYPE_NAMES[0]);
        emMessage.setAttribute("CP_chat", false);
        emMessage.setAttribute("matching_chat", false);
        emMessage.setAttribute("chat_is_say_hi_mes", true);
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(emMessage);

        //保存消息到本地数据库
        EMClient.getInstance().chatManager().saveMessage(emMessage);
    }

    //主播页面加载
    public void loadAnchorDetail(String userId) {
        view.startRequestData();
        // Starts loading; AnchorDetailCallback handles the reply.
        dataManager.fetchAnchorDetail(userId, new AnchorDetailCallback(this));
    }

    public void submitUserForm(UserForm userForm) {
        // LiveRoomCallback declares no handler of its own.
        dataManager.fetchLiveRoomInfo(userForm, new LiveRoomCallback(this));
    }

    /**
     * 加载用户当前房间信息
     *
     * @param userId
     */
    public void loadRoomInfo(int userId) {
        // Uses the stored targetUser's id, not the userId argument. With no stored user, nothing
        // is requested.
        if (targetUser != null) {
            dataManager.fetchUserSimpleRoomInfo(targetUser.getId(), new RoomInfoCallback(this));
        }

    }

    /**
     * 拉黑用户
     * @param userId
     */
    public void blockUser(int userId) {
        view.startRequestData();
        // RefreshCallback handles the reply and calls showEmpty on success.
        dataManager.fetchGeneralByKeyC(userId, new RefreshCallback(this));
    }

    /**
     * 取消拉黑用户
     * @param userId
     */
    public void unblockUser(int userId) {
        view.startRequestData();
        // UnblockCallback handles the reply and calls hideEmpty on success.
        dataManager.fetchGeneralBySlot(userId, new UnblockCallback(this));
    }

    /**
     * 发送礼物
     *
     * @param id
     */
    public void sendGift(int id, int count, int to_user_id, String channelKey, String callNo) {

        // Created once and reused for every gift send.
        if (giftBackCallback == null) {
            giftBackCallback = new GiftBackCallback(this);
        }
        // Count is checked before the recipient, so count 0 reports the quantity message even if
        // the recipient is also invalid. Neither check starts or ends a loading state.
        if (count <= 0) {
            view.requestDataFail("您还未选择礼物数量");
            return;
        }
        if (to_user_id <= 0) {
            view.requestDataFail("请选择赠送用户");
            return;
        }
        dataManager.sendGiftBackByName(id, count, to_user_id, channelKey, giftBackCallback);
    }
}
