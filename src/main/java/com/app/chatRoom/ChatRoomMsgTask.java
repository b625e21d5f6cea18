/*
 * Applies one incoming room message to the state and views of ChatRoomActivity. run() first drops
 * messages that belong to another room or are older than the room's start time. It then picks a
 * branch by comparing actionType with the AgroaMsg.ActionType values. Last, it sends a report
 * through WSManager for messages with MSG_FROM == 1. The branches read and write the activity's
 * fields directly (userCount, seatList, chatEnabled, pkInfo, the presenter's manager list and
 * others), so each task sees what earlier tasks left. It touches views and shows toasts, so
 * Android requires it to run on the main thread.
 */
package com.app.chatRoom;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.app.chatroomwidget.R;
import com.app.controller.ControllerHub2;
import com.app.form.UserRoleForm;
import com.app.model.AgChannelMsgManager;
import com.app.model.FRuntimeData;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.GiftNotifyB;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.model.protocol.bean.RManagerB;
import com.app.model.protocol.bean.Red_packet;
import com.app.model.protocol.bean.RoomNotice;
import com.app.util.Logger;
import com.app.websocket.WSManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Built for one message and run once; every field is read-only after construction.
 */
class ChatRoomMsgTask implements Runnable {

    final ChatRoomActivity activity;
    final AgroaMsg msg;
    /**
     * The action key compared against each ActionType value; a key that matches no value skips the
     * switch and still reaches the trailing report check.
     */
    final String actionType;

    ChatRoomMsgTask(ChatRoomActivity activity, AgroaMsg msg, String actionType) {
        this.activity = activity;
        this.msg = msg;
        this.actionType = actionType;
    }

    @Override
    public void run() {
        // 忽略其他房间或早于进房时间的消息
        if (msg.room_id > 0 && msg.room_id != activity.presenter.getRoomId() || msg.service_time > 0 && msg.service_time < activity.roomStartTime) {
            return;
        }
        if (actionType.equals(AgroaMsg.ActionType.MODIFYRSEAT.getVelue())) {
            // Messages with MSG_FROM == 1 first report activity.exitUserId as having left, then
            // the seat is updated.
            if (msg.MSG_FROM == 1) {
                WSManager.instance().exitRoomReport(activity.exitUserId);
            }
            activity.modifySeat(msg);
        } else if (actionType.equals(AgroaMsg.ActionType.ENTER_ROOM.getVelue())) {   //进入房间
            // Each enter event adds exactly one to the local count; the label is refreshed only if
            // the view has been bound.
            ++activity.userCount;
            if (activity.userNumText != null) {
                activity.userNumText.setText("在线：" + activity.userCount);
            }
        } else if (actionType.equals(AgroaMsg.ActionType.SENDTOPICMSG.getVelue())) {
            // With public chat off, the whole message is dropped, including any onlineNum update
            // and the report at the end of run().
            if (!activity.chatEnabled) {
                return;
            }
            // A "red_packet" content type is turned into message type 5 before it is added, so
            // addSeatMsg receives the retyped seat.
            if (msg.seatInfo != null && !TextUtils.isEmpty(msg.seatInfo.content_type) &&
                    msg.seatInfo.content_type.equals("red_packet")) {
                msg.seatInfo.setMsgType(5);
            }

            // A positive onlineNum from the server replaces the local count. handledSeatIds is
            // cleared at the same time, because the leave branch uses those ids to decide when to
            // decrement.
            if (msg.seatInfo != null && msg.seatInfo.onlineNum > 0) {
                activity.userCount = msg.seatInfo.onlineNum;
                if (activity.handledSeatIds != null) {
                    activity.handledSeatIds.clear();
                }

                if (activity.userNumText != null) {
                    activity.userNumText.setText("在线：" + activity.userCount);
                }
            }
            Logger.info("msglog","size="+AgChannelMsgManager.getInstance().getTopicMsgList().size());
            activity.addSeatMsg(msg.seatInfo);
        } else if (actionType.equals(AgroaMsg.ActionType.LEAVEROOM.getVelue())) {
            // The leaving user is receive_uid when it is set, otherwise the sender. For example,
            // receive_uid 0 with user_id 42 gives uid 42.
            int uid = 0;
            if (msg.receive_uid == 0) {
                uid = msg.user_id;
            } else {
                uid = msg.receive_uid;
            }

            // This is the user's own exit if they are the leaving user.
            if (activity.presenter.getCurrentUser().getId() == uid) {
                //自己退出
                activity.sendRoleChange(UserRoleForm.STATE_LEAVE_ROOM);
                // The floating user form and its view are cleared before exitRoom(false) tears the
                // room down.
                FRuntimeData.getInstance().setFloatUserForm(null);
                ControllerHub2.getEventDispatcher().updataFloat(null);
                activity.exitRoom(false);
                // The "kicked out" toast appears only when the message carries a role (use_role >
                // 0) and no content text.
                if (msg.use_role > 0 && TextUtils.isEmpty(msg.content)) {
                    Toast.makeText(activity, "您被踢出房间", Toast.LENGTH_LONG).show();
                }
            } else {
                //其他人退出
                for (int i = 0; i < activity.seatList.size(); i++) {
                    // uid 0 is skipped so that empty seats, which also hold user id 0, are not
                    // reset. Each seat holding the user is emptied and sent to modifySeat inside a
                    // fresh AgroaMsg that carries only seatInfo.
                    if (uid != 0 && activity.seatList.get(i).getUser_id() == uid) {
                        activity.seatList.get(i).setUser_id(0);
                        AgroaMsg msg = new AgroaMsg();
                        msg.seatInfo = activity.seatList.get(i);
                        activity.modifySeat(msg);
                    }
                }
            }
            // The count is lowered only while it is above 1. If uid is in handledSeatIds, it is
            // taken from that set and the count drops by one. Otherwise, if seatStates holds a
            // negative value for uid, uid is stored there and the count drops. Any other entry is
            // deleted without changing the count.
            if (activity.userCount > 1) {
                if (activity.handledSeatIds != null && activity.handledSeatIds.contains(uid)) {
                    activity.handledSeatIds.remove(uid);
                    activity.userCount--;
                } else if (activity.seatStates != null) {
                    if (activity.seatStates.get(uid) < 0) {
                        activity.seatStates.put(uid, uid);
                        activity.userCount--;
                    } else {
                        activity.seatStates.delete(uid);
                    }

                }

            }

            if (activity.userNumText != null) {
                activity.userNumText.setText("在线：" + activity.userCount);
            }

            // Seats are matched on msg.receive_uid, not on the uid chosen above. A matched seat
            // that still shows an emoji code has the code cleared, its countdown for that seat id
            // cancelled and removed, and its cell refreshed.
            for (int i = 0; i < activity.seatList.size(); i++) {
                if (activity.seatList.get(i).getUser_id() == msg.receive_uid && !TextUtils.isEmpty(activity.seatList.get(i).getCode())) {
                    activity.seatList.get(i).setCode("");
                    if (activity.seatCountDowns != null && activity.seatCountDowns.get(activity.seatList.get(i).getId()) != null) {
                        activity.seatCountDowns.get(activity.seatList.get(i).getId()).cancel();
                        activity.seatCountDowns.remove(activity.seatList.get(i).getId());
                    }
                    activity.seatAdapter.updateEmoji(i, activity.seatList.get(i));
                }
            }

        } else if (actionType.equals(AgroaMsg.ActionType.ROOMLOCK.getVelue())) {
            // Shows the lock icon to the right of the room name and records the locked state;
            // ROOMOPEN below removes the icon and clears the flag.
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_liveroom_lock);
            activity.roomNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            activity.roomLocked = true;
        } else if (actionType.equals(AgroaMsg.ActionType.ROOMOPEN.getVelue())) {
            activity.roomNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            activity.roomLocked = false;
        } else if (actionType.equals(AgroaMsg.ActionType.MODIFYROOM.getVelue())) {
            // The stored room name changes only for non-empty content, but the title view is set
            // even when the content is empty.
            if (!TextUtils.isEmpty(msg.content)) {
                activity.liveRoomInfo.setName(msg.content);
            }

            activity.roomNameText.setText(msg.content);
            // The toast is shown only to users whose id differs from presenter.getRoomType().
            if (activity.presenter.getCurrentUser().getId() != activity.presenter.getRoomType()) {
                Toast.makeText(activity, "房主已修改房间名", Toast.LENGTH_LONG).show();
            }
        } else if (actionType.equals(AgroaMsg.ActionType.ROOMDES.getVelue())) {
            // For users whose id differs from getRoomType(), the topic bar is made visible and a
            // toast is shown; the topic text is updated for everyone.
            if (activity.presenter.getCurrentUser().getId() != activity.presenter.getRoomType()) {
                activity.topicLayout.setVisibility(View.VISIBLE);
            }

            activity.topicText.setText(msg.content);
            if (activity.presenter.getCurrentUser().getId() != activity.presenter.getRoomType()) {
                Toast.makeText(activity, "房主已修改聊天话题", Toast.LENGTH_LONG).show();
            }
        } else if (actionType.equals(AgroaMsg.ActionType.GIFT.getVelue())) {
            GiftNotifyB giftIonEffect = msg.gift;
            giftIonEffect.setTimer(System.currentTimeMillis());
            if (giftIonEffect.isAllSeat()) {
                // A gift sent to all seats shows "全麦主播" in place of a single receiver's nickname.
                giftIonEffect.setUser_nickname("全麦主播");
            }

            // A room_id of 0 or the current room's id puts the gift into AgChannelMsgManager's
            // gift list; in every case it still goes to enqueueGift.
            if (msg.room_id == 0) {
                AgChannelMsgManager.getInstance().addGiftMsg(giftIonEffect);
            } else if (msg.room_id > 0 && msg.room_id == activity.presenter.getRoomId()) {
                AgChannelMsgManager.getInstance().addGiftMsg(giftIonEffect);
            } else if (msg.room_id > 0 && msg.room_id != activity.presenter.getRoomId()) {
                giftIonEffect.setSame_room(false);
            }

            // The server's expire_time, in seconds, becomes an absolute time in milliseconds. For
            // example, 30 becomes now + 30000. A value of 0 or less falls back to now + 120000,
            // which is two minutes.
            if (giftIonEffect.getExpire_time() > 0) {
                giftIonEffect.setExpire_time(System.currentTimeMillis() + giftIonEffect.getExpire_time() * 1000);
            } else {
                giftIonEffect.setExpire_time(System.currentTimeMillis() + 2 * 60 * 1000);
            }

            activity.enqueueGift(giftIonEffect);
        } else if (actionType.equals(AgroaMsg.ActionType.CAR.getVelue())) {
            GiftNotifyB mGiftIonEffect = msg.gift;
            // Car effects are only time-stamped; unlike gifts, no expiry is set before they are
            // queued.
            mGiftIonEffect.setTimer((System.currentTimeMillis()));
            activity.enqueueTopicGift(mGiftIonEffect);
        } else if (actionType.equals(AgroaMsg.ActionType.GAMENOTICE.getVelue())) {
            activity.showGameNoticeIcon(msg);
            // Besides the icon, the notice is added to the chat list as a synthetic seat message
            // of type 3 that carries the notice text.
            LiveSeatB roomSeatB = new LiveSeatB();
            roomSeatB.setMsgType(3);
            roomSeatB.setLiveMsg(msg.content);
            activity.addSeatMsg(roomSeatB);
        } else if (actionType.equals(AgroaMsg.ActionType.MUTEMSG.getVelue())) {
            // Only the muted user reacts: the chat button is disabled and setChatEnabled(false) is
            // called. Messages about other users change nothing.
            if (msg.seatInfo != null && msg.seatInfo.getUser_id() == activity.presenter.getCurrentUser().getId()) {
                activity.chatButton.setEnabled(false);
                Toast.makeText(activity, "您已被禁言", Toast.LENGTH_LONG).show();
                activity.setChatEnabled(false);
            }
        } else if (actionType.equals(AgroaMsg.ActionType.ALLOWMSG.getVelue())) {
            if (msg.seatInfo != null && msg.seatInfo.getUser_id() == activity.presenter.getCurrentUser().getId()) {
                activity.chatButton.setEnabled(true);
                Toast.makeText(activity, "您已被解除禁言", Toast.LENGTH_LONG).show();
                activity.setChatEnabled(true);
            }
        } else if (actionType.equals(AgroaMsg.ActionType.ROOMADMIN.getVelue())) {
            // The target id defaults to the sender and is replaced by admin.user_id when an admin
            // record is present. A type of 0 grants or extends; any other value revokes.
            int id = msg.user_id;
            if (msg.admin != null) {
                id = msg.admin.getUser_id();
            }

            int type = msg.adminActionType;
            if (activity.presenter.getCurrentUser().getId() == id) {
                if (type == 0) {
                    // The new deadline is applied before checkManagerValid() runs, and that check
                    // picks between the "extended" toast and granting manager status with a list
                    // entry.
                    activity.presenter.setManagerExpireTime(msg.admin.getDeadline());
                    if (activity.presenter.checkManagerValid()) {
                        activity.presenter.showToast("您已被房主增加管理员时长");
                    } else {
                        activity.presenter.setManager(true);
                        activity.presenter.showToast("您已被房主设置为管理员");
                        activity.presenter.getManagerList().add(msg.admin);
                    }
                } else {
                    activity.presenter.showToast("您已被房主取消管理员");
                    activity.presenter.setManager(false);
                    for (int i = 0; i < activity.presenter.getManagerList().size(); i++) {
                        if (id == activity.presenter.getManagerList().get(i).getUser_id()) {
                            activity.presenter.getManagerList().remove(i);
                        }
                    }
                }

            } else {
                // When the list is empty, the admin record is added whatever the type, as long as
                // it is non-null.
                if (activity.presenter.getManagerList().size() == 0) {
                    if (msg.admin != null) {
                        activity.presenter.getManagerList().add(msg.admin);
                    }
                } else if (activity.presenter != null && activity.presenter.getManagerList() != null) {
                    boolean add = true;
                    // Only the first entry with a matching id is handled, and null entries are
                    // skipped. It is removed and re-appended at the end when type is 0, and add is
                    // cleared so it is not appended twice.
                    for (int i = 0; i < activity.presenter.getManagerList().size(); i++) {
                        if (activity.presenter.getManagerList().get(i) == null) {
                            continue;
                        }
                        if (activity.presenter.getManagerList().get(i).getUser_id() == (id)) {
                            activity.presenter.getManagerList().remove(i);
                            if (type == 0) {
                                activity.presenter.getManagerList().add(msg.admin);
                            }
                            add = false;
                            break;
                        }
                    }

                    if (add && type == 0 && msg.admin != null) {
                        activity.presenter.getManagerList().add(msg.admin);
                    }
                }

            }
            Logger.debug("XX", "id:" + id + "被进行管理员操作:" + type);
        } else if (actionType.equals(AgroaMsg.ActionType.ROOMTHEME.getVelue())) {
            activity.loadThemeImage(msg.themeUrl);
        } else if (actionType.equals(AgroaMsg.ActionType.PUBLICCHATLOCK.getVelue())) {
            AgChannelMsgManager.getInstance().clearTopicMsg();
            // publicChatLock is used directly as the open flag: true means public chat is open.
            // The topic list is cleared first in both cases.
            activity.chatEnabled = msg.publicChatLock;
            String text = "";
            if (activity.chatEnabled) {
                text = "房主打开公屏";
                Toast.makeText(activity, "成功打开公屏", Toast.LENGTH_LONG).show();
            } else {
                text = "房主关闭公屏";
                Toast.makeText(activity, "成功关闭公屏", Toast.LENGTH_LONG).show();
            }

            activity.showSystemTip(text);
            activity.setChatEnabled(activity.chatEnabled);
        } else if (actionType.equals(AgroaMsg.ActionType.ROOMNOTICE.getVelue())) {
            // Copies only the link, text and expiry into a RoomNotice and queues it.
            RoomNotice roomNotice = new RoomNotice();
            roomNotice.client_url = msg.client_url;
            roomNotice.content = msg.content;
            roomNotice.expire_time = msg.expire_time;

            activity.roomNoticeQueue.add(roomNotice);
        } else if (actionType.equals(AgroaMsg.ActionType.SENDGIF.getVelue())) {
            if (msg.seatInfo == null) {
                // SENDGIF needs seatInfo; returning here also skips the report at the end of
                // run().
                return;
            }
            int uId = msg.seatInfo.getUser_id();
            String code = msg.seatInfo.getCode();
            String url = msg.seatInfo.getGifPicUrl();
            float duration = msg.duration;
            boolean isBySelf = msg.isBySelf;
            int[] numbers = null;
            List<Integer> colors = new ArrayList<>();
            // Underscore-separated colour numbers are parsed in order. For example, "1_2_3" gives
            // [1, 2, 3]. A non-numeric part throws NumberFormatException out of run().
            if (msg.colorRandomNumber != null && !TextUtils.isEmpty(msg.colorRandomNumber)) {
                String[] coloArrays = msg.colorRandomNumber.split("_");
                if (coloArrays.length > 0) {
                    for (String nums: coloArrays) {
                        colors.add(Integer.valueOf(nums));
                    }
                }
            }
            // With an underscore, the parts fill a fixed array of three; for example, "2_5_6"
            // gives {2, 5, 6} and "2_5" gives {2, 5, 0}. Without one, the value becomes a
            // one-element array. An empty string leaves numbers null.
            if (!TextUtils.isEmpty(msg.randomNumber)) {
                if (msg.randomNumber.contains("_")) {
                    numbers = new int[3];
                    String[] randomNumber = msg.randomNumber.split("_");
                    for (int i = 0; i < randomNumber.length; i++) {
                        numbers[i] = Integer.valueOf(randomNumber[i]);
                    }
                } else {
                    numbers = new int[1];
                    numbers[0] = Integer.valueOf(msg.randomNumber);
                }
            }
            // When the sender is not getRoomType(), the effect is copied onto the first seat held
            // by that user and that cell is refreshed; break stops after the first match.
            if (uId != activity.presenter.getRoomType()) {
                for (int i = 0; i < activity.seatList.size(); i++) {
                    if (uId == activity.seatList.get(i).getUser_id()) {
                        if (isBySelf) {
                            activity.seatList.get(i).setBySelf(true);
                        }
                        activity.seatList.get(i).setCode(code);
                        activity.seatList.get(i).setGifPicUrl(url);
                        if (numbers != null) {
                            activity.seatList.get(i).setRandomArrays(numbers);
                        }

                        if (colors.size() > 0) {
                            activity.seatList.get(i).setColorRandomNumber(colors);
                        }

                        activity.seatList.get(i).setSegment(msg.seatInfo.getSegment());
                        activity.seatList.get(i).setGifDuration(duration);
                        activity.seatList.get(i).setMedal_image_urls(msg.seatInfo.getMedal_image_urls());
                        activity.seatList.get(i).setSegment_image_small_url(msg.seatInfo.getSegment_image_small_url());
                        activity.seatAdapter.updateEmoji(i, activity.seatList.get(i));
                        break;
                    }
                }
            } else {
                // Otherwise the effect plays on the host view. The code selects the animation
                // drawable, only the slot machine also receives the colours, and an unrecognised
                // code loads the GIF into hostEmojiView for the given duration.
                if (code.equals(ChatRoomActivity.DICE_CODE)) {
                    activity.playLaohuji(msg.seatInfo, R.drawable.anim_pumping_number, numbers, code, isBySelf, null);
                } else if (code.equals(ChatRoomActivity.PUMPING_NUMBER_CODE)) {
                    activity.playLaohuji(msg.seatInfo, R.drawable.anim_sequence, numbers, code, isBySelf, null);
                } else if (code.equals(ChatRoomActivity.SLOT_MACHINE_CODE)) {
                    activity.playLaohuji(msg.seatInfo, R.drawable.anim_laohuji, numbers, code, isBySelf, colors);
                } else if (code.equals(ChatRoomActivity.MORA_CODE)) {
                    activity.playLaohuji(msg.seatInfo, R.drawable.anim_mora, numbers, code, isBySelf, null);
                } else if (code.equals(ChatRoomActivity.FLIPCOIN_CODE)) {
                    activity.playLaohuji(msg.seatInfo, R.drawable.anim_coins, numbers, code, isBySelf, null);
                } else {
                    activity.hostEmojiView.setVisibility(View.VISIBLE);
                    activity.loadGif(url, activity.hostEmojiView, duration);
                }
            }
        } else if (actionType.equals(AgroaMsg.ActionType.INITIATE_PK.getVelue())) {
            // msg.pkInfo is dereferenced here, so a PK message must carry it. Action 1 starts a
            // PK: the local pkInfo is dropped and the presenter locks the seat by the PK id.
            if (msg.pkInfo.actionType == 1) {
                activity.pkInfo = null;
                activity.presenter.lockSeat(msg.pkInfo.getId());
                Logger.debug("INITIATE_PK", "ACTION_INITIATE");
            } else {
                // Scores are copied into the local PK before the id check. The bottom bar is
                // updated only when the ids match, and the local PK is cleared once the message
                // says it is over.
                if (activity.pkInfo != null) {
                    activity.pkInfo.getLeft_pk_user().setScore(msg.pkInfo.getLeft_pk_user().getScore());
                    activity.pkInfo.getRight_pk_user().setScore(msg.pkInfo.getRight_pk_user().getScore());
                }
                if (activity.pkInfo != null && msg.pkInfo != null && activity.pkInfo.getId() == msg.pkInfo.getId()) {
                    activity.bottomPresenter.update(msg.pkInfo);
                    if (msg.pkInfo != null && msg.pkInfo.isIs_over()) {
                        activity.pkInfo = null;
                    }
                }
            }
        } else if (actionType.equals(AgroaMsg.ActionType.BOOM_GIFT.getVelue())) {
            if (activity.rocketView != null) {
                activity.rocketView.updateGift(msg.boom_gift, false);
            }
        } else if (actionType.equals(AgroaMsg.ActionType.RED_PACKET.getVelue())) {
            Red_packet red_packet = msg.red_packet;
            // A packet with num > 0 is stored and shown with its count; a null packet or a count
            // of 0 hides the red-packet view.
            if (red_packet != null && red_packet.num > 0) {
                activity.redPacket = red_packet;
                activity.showRedPacket();
                activity.redpackNumText.setText(String.valueOf(red_packet.num));
            } else {
                activity.redpackView.setVisibility(View.GONE);
            }
        } else if (actionType.equals(AgroaMsg.ActionType.SOUND_QUALITY.getVelue())) {
            if (activity.presenter.getCurrentUser().getId() != activity.presenter.getRoomType()) {
                // 主播广播了音质信号，非主播

                activity.rejoinWithQuality(msg.sound_quality);
            }
        }
        // Runs after every branch that did not return early. The action is reported only when the
        // message names the current user as webform_receive_uid.
        if (msg.MSG_FROM == 1 && !TextUtils.isEmpty(msg.reprotAction)) {
            if (msg.webform_receive_uid == activity.presenter.getCurrentUser().getId())
                WSManager.instance().reportAction(msg.user_id, msg.reprotAction);
        }
    }
}
