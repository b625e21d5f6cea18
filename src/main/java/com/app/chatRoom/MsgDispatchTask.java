/*
 * Applies one room event to CpRoomActivity: run() compares the action string with each
 * AgroaMsg.ActionType value in turn, and the first match updates the activity's seats, online
 * counter, manager list, gift and notice queues, PK state or views through fields and methods of
 * the activity and its presenter. The message object is shared by all branches, and some branches
 * change it in place, such as the gift expiry or the PK host flag. After the branch, one step that
 * every action reaches may report the message's action back over the websocket.
 */
package com.app.chatRoom;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.app.chatRoom.manager.GiftCountdownTimer;
import com.app.chatroomwidget.R;
import com.app.controller.ControllerHub2;
import com.app.form.UserRoleForm;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.GiftNotifyB;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.model.protocol.bean.PkUserB;
import com.app.model.protocol.bean.RManagerB;
import com.app.model.protocol.bean.RoomNotice;

import java.util.ArrayList;
import java.util.List;

class MsgDispatchTask
  implements Runnable
{
  final CpRoomActivity activity;
  /**
   * Compared against the ActionType values; an action that matches none of them still reaches the
   * final report step.
   */
  final String action;
  final AgroaMsg msg;
  
  MsgDispatchTask(CpRoomActivity activity, String action, AgroaMsg msg)
  {
    this.activity = activity;
    this.action = action;
    this.msg = msg;
  }
  
  @Override
  public void run()
  {
    if (action.equals(AgroaMsg.ActionType.MODIFYRSEAT.getVelue()))
    {
      // Messages with MSG_FROM 1 first report the activity's kickedUserId as leaving, and then the
      // seat is redrawn from the message.
      if (msg.MSG_FROM == 1) {
        com.app.websocket.WSManager.instance().exitRoomReport(activity.kickedUserId);
      }
      activity.updateSeat(msg);
    }
    else if (action.equals(AgroaMsg.ActionType.ENTER_ROOM.getVelue()))
    {
      // In this task each entry adds one to the counter, only LEAVEROOM lowers it and only
      // SENDTOPICMSG replaces it outright.
      activity.userCount += 1;
      if (activity.userNumView != null) {
        activity.userNumView.setText(activity.userCount + "人同时在线");
      }
    }
    else if (action.equals(AgroaMsg.ActionType.SENDTOPICMSG.getVelue()))
    {
      // A topic message whose content type is red_packet is retagged as message type 5 before it
      // is stored and shown.
      if ((msg.seatInfo != null) && (!TextUtils.isEmpty(msg.seatInfo.content_type)) && (msg.seatInfo.content_type.equals("red_packet"))) {
        msg.seatInfo.setMsgType(5);
      }
      // A positive onlineNum replaces the local counter; idSet is emptied so that ids counted
      // before the reset no longer take the idSet path when they leave.
      if ((msg.seatInfo != null) && (msg.seatInfo.onlineNum > 0))
      {
        activity.userCount = msg.seatInfo.onlineNum;
        if (activity.idSet != null) {
          activity.idSet.clear();
        }
        if (activity.userNumView != null) {
          activity.userNumView.setText(activity.userCount + "人同时在线");
        }
      }
      // The message goes into the shared AgChannelMsgManager topic list as well as into the
      // on-screen chat.
      com.app.model.AgChannelMsgManager.getInstance().addTopicMsg(msg.seatInfo);
      com.app.util.Logger.info("dev", "size=" + com.app.model.AgChannelMsgManager.getInstance().getTopicMsgList().size());
      activity.addChatMessage(msg.seatInfo);
    }
    else if (action.equals(AgroaMsg.ActionType.LEAVEROOM.getVelue()))
    {
      int actionUser_id;
      // A zero receive_uid means the event names no separate target, so the sender's user_id is
      // taken as the user who left.
      if (msg.receive_uid == 0) {
        actionUser_id = msg.user_id;
      } else {
        actionUser_id = msg.receive_uid;
      }
      // The local user matching the id of the user who left means this device left the room: the
      // role change is reported, the floating view is cleared and the room is closed.
      if (activity.presenter.getCurrentUser().getId() == actionUser_id)
      {
        activity.sendUserRoleChange(UserRoleForm.STATE_LEAVE_ROOM);
        ControllerHub2.getEventDispatcher().updataFloat(null);
        activity.exitRoom(false);
        if (msg.use_role > 0) {
          Toast.makeText(activity, "您被踢出房间", Toast.LENGTH_LONG).show();
        }
      }
      else
      {
        // Each seat held by the leaving user is redrawn through updateSeat with a message built
        // from that seat; the guard keeps a zero id from matching any seat.
        for (int i = 0; i < activity.seats.size(); i++) {
          if ((actionUser_id != 0) && (activity.seats.get(i).getUser_id() == actionUser_id))
          {
            AgroaMsg agrsMsg = new AgroaMsg();
            agrsMsg.seatInfo = activity.seats.get(i);
            activity.updateSeat(agrsMsg);
          }
        }
      }
      // Adjust the online counter for the user that left
      if (activity.userCount > 1)
      {
        // This only runs while the count is above 1, so a leave never takes it below 1. A pending
        // user is removed and the count drops by one.
        if ((activity.idSet != null) && (activity.idSet.contains(actionUser_id)))
        {
          activity.idSet.remove(actionUser_id);
          activity.userCount -= 1;
        }
        else if (activity.pendingCounts != null) {
          // For an id not in idSet, the first leave records it and lowers the count, and a repeat
          // leave for the same id removes the record without lowering it: with count 10, id 7
          // leaving gives 9, a second leave for 7 keeps 9, and a third gives 8.
          if (!activity.pendingCounts.containsKey(actionUser_id + ""))
          {
            activity.pendingCounts.put(actionUser_id + "", Integer.valueOf(actionUser_id));
            activity.userCount -= 1;
          }
          else
          {
            activity.pendingCounts.remove(actionUser_id + "");
          }
        }
      }
      if (activity.userNumView != null) {
        activity.userNumView.setText(activity.userCount + "人同时在线");
      }
      // This loop matches on receive_uid rather than the resolved id: a seat of that user still
      // showing an emoji code has the code cleared, its countdown timer (keyed by seat id)
      // cancelled and removed, and its emoji cell refreshed.
      for (int i = 0; i < activity.seats.size(); i++) {
        if ((activity.seats.get(i).getUser_id() == msg.receive_uid) && (!TextUtils.isEmpty(activity.seats.get(i).getCode())))
        {
          activity.seats.get(i).setCode("");
          if ((activity.seatCountdownTimers != null) && (activity.seatCountdownTimers.get(activity.seats.get(i).getId()) != null))
          {
            activity.seatCountdownTimers.get(activity.seats.get(i).getId()).cancel();
            activity.seatCountdownTimers.remove(activity.seats.get(i).getId());
          }
          activity.liveSeatAdapter.updateEmoji(i, activity.seats.get(i));
        }
      }
    }
    else if (action.equals(AgroaMsg.ActionType.ROOMLOCK.getVelue()))
    {
      // The lock icon goes in the right-hand compound drawable slot of the room name; ROOMOPEN
      // clears all four slots.
      Drawable nav_up = activity.getResources().getDrawable(R.drawable.icon_liveroom_lock);
      activity.liveRoomNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
      activity.roomLocked = true;
    }
    else if (action.equals(AgroaMsg.ActionType.ROOMOPEN.getVelue()))
    {
      activity.liveRoomNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      activity.roomLocked = false;
    }
    else if (action.equals(AgroaMsg.ActionType.MODIFYROOM.getVelue()))
    {
      // An empty name is not stored in liveRoomInfo, but the title view is still set to it.
      if (!TextUtils.isEmpty(msg.content)) {
        activity.liveRoomInfo.setName(msg.content);
      }
      activity.liveRoomNameView.setText(msg.content);
      // The toast is skipped only when the current user's id equals presenter.getRoomType().
      if (activity.presenter.getCurrentUser().getId() != activity.presenter.getRoomType()) {
        Toast.makeText(activity, "房主已修改房间名", Toast.LENGTH_LONG).show();
      }
    }
    else if (action.equals(AgroaMsg.ActionType.ROOMDES.getVelue()))
    {
      if (activity.presenter.getCurrentUser().getId() != activity.presenter.getRoomType()) {
        Toast.makeText(activity, "房主已修改聊天话题", Toast.LENGTH_LONG).show();
      }
    }
    else if (action.equals(AgroaMsg.ActionType.GIFT.getVelue()))
    {
      GiftNotifyB gift = msg.gift;
      // The receive time is stamped on the gift before it is queued.
      gift.setTimer(System.currentTimeMillis());
      if (gift.isAllSeat()) {
        gift.setUser_nickname("全麦主播");
      }
      // A nonzero room_id from another room marks the gift as not from the same room and keeps it
      // out of the stored gift list; a zero or matching room_id stores it.
      if ((msg.room_id != 0) && (msg.room_id != activity.presenter.getRoomId())) {
        gift.setSame_room(false);
      } else {
        com.app.model.AgChannelMsgManager.getInstance().addGiftMsg(gift);
      }
      // A positive expire_time is taken as seconds from now, so 30 becomes now plus 30000 ms; zero
      // or less falls back to 120000 ms, two minutes after arrival.
      if (gift.getExpire_time() > 0L) {
        gift.setExpire_time(System.currentTimeMillis() + gift.getExpire_time() * 1000L);
      } else {
        gift.setExpire_time(System.currentTimeMillis() + 120000L);
      }
      activity.addGiftToQueue(gift);
    }
    else if (action.equals(AgroaMsg.ActionType.CAR.getVelue()))
    {
      // Car entries are stamped, but they get no expiry and go to the pending list instead of the
      // gift queue.
      GiftNotifyB gift = msg.gift;
      gift.setTimer(System.currentTimeMillis());
      activity.addGiftToPending(gift);
    }
    else if (action.equals(AgroaMsg.ActionType.GAMENOTICE.getVelue()))
    {
      // The game notice is shown in the game view and is also posted to chat as message type 3
      // with the message content.
      activity.showWeexGame(msg);
      LiveSeatB seatInfo = new LiveSeatB();
      seatInfo.setMsgType(3);
      seatInfo.setLiveMsg(msg.content);
      activity.addChatMessage(seatInfo);
    }
    else if (action.equals(AgroaMsg.ActionType.MUTEMSG.getVelue()))
    {
      // Only the muted user's own device disables the chat button, and it then rechecks the
      // manager state.
      if ((msg.seatInfo != null) && (msg.seatInfo.getUser_id() == activity.presenter.getCurrentUser().getId()))
      {
        activity.chatIcon.setEnabled(false);
        Toast.makeText(activity, "您已被禁言", Toast.LENGTH_LONG).show();
        activity.checkManagerState();
      }
    }
    else if (action.equals(AgroaMsg.ActionType.ALLOWMSG.getVelue()))
    {
      if ((msg.seatInfo != null) && (msg.seatInfo.getUser_id() == activity.presenter.getCurrentUser().getId()))
      {
        activity.chatIcon.setEnabled(true);
        Toast.makeText(activity, "您已被解除禁言", Toast.LENGTH_LONG).show();
      }
    }
    else if (action.equals(AgroaMsg.ActionType.ROOMADMIN.getVelue()))
    {
      // The affected id comes from msg.admin when it is present, otherwise from msg.user_id;
      // adminActionType 0 grants or extends the role, and any other value revokes it.
      int user_id = msg.user_id;
      if (msg.admin != null) {
        user_id = msg.admin.getUser_id();
      }
      int adminActionType = msg.adminActionType;
      if (activity.presenter.getCurrentUser().getId() == user_id)
      {
        if (adminActionType == 0)
        {
          // The new deadline is stored first, and presenter.checkManagerValid() then picks between
          // the extension toast and a first grant that also adds the admin entry.
          activity.presenter.setManagerExpireTime(msg.admin.getDeadline());
          if (activity.presenter.checkManagerValid())
          {
            activity.presenter.showToast("您已被房主增加管理员时长");
          }
          else
          {
            activity.presenter.setManager(true);
            activity.presenter.showToast("您已被房主设置为管理员");
            activity.presenter.getManagerList().add(msg.admin);
          }
        }
        else
        {
          activity.presenter.showToast("您已被房主取消管理员");
          activity.presenter.setManager(false);
          for (int i = 0; i < activity.presenter.getManagerList().size(); i++) {
            if (user_id == ((RManagerB)activity.presenter.getManagerList().get(i)).getUser_id()) {
              activity.presenter.getManagerList().remove(i);
            }
          }
        }
      }
      else if (activity.presenter.getManagerList().size() == 0)
      {
        // With an empty list, any admin in the message is added whatever the action type.
        if (msg.admin != null) {
          activity.presenter.getManagerList().add(msg.admin);
        }
      }
      else if ((activity.presenter != null) && (activity.presenter.getManagerList() != null))
      {
        // Replace the admin's existing entry, or add it when it is not in the list yet
        boolean addAgain = true;
        // Only the first entry with this id is handled: it is removed, and for action 0 the
        // message's admin is appended, so a grant moves that entry to the end of the list.
        for (int i = 0; i < activity.presenter.getManagerList().size(); i++)
        {
          if ((activity.presenter.getManagerList().get(i) != null) && (((RManagerB)activity.presenter.getManagerList().get(i)).getUser_id() == user_id))
          {
            activity.presenter.getManagerList().remove(i);
            if (adminActionType == 0) {
              activity.presenter.getManagerList().add(msg.admin);
            }
            addAgain = false;
            break;
          }
        }
        if ((addAgain) && (adminActionType == 0) && (msg.admin != null)) {
          activity.presenter.getManagerList().add(msg.admin);
        }
      }
      com.app.util.Logger.debug("XX", "id:" + user_id + "被进行管理员操作:" + adminActionType);
    }
    else if (action.equals(AgroaMsg.ActionType.ROOMTHEME.getVelue()))
    {
      // Missing theme URLs are stored as empty strings, so an earlier image is not kept.
      if (!TextUtils.isEmpty(msg.title_background_image_url)) {
        activity.liveRoomInfo.setTitle_background_image_url(msg.title_background_image_url);
      } else {
        activity.liveRoomInfo.setTitle_background_image_url("");
      }
      if (!TextUtils.isEmpty(msg.avatar_background_image_url)) {
        activity.liveRoomInfo.setAvatar_background_image_url(msg.avatar_background_image_url);
      } else {
        activity.liveRoomInfo.setAvatar_background_image_url("");
      }
      if (!TextUtils.isEmpty(msg.seat_background_image_small_url))
      {
        // The small seat background URL is handed to presenter.setChannelName, and the seat
        // adapter redraws whether the URL is empty or not.
        activity.presenter.setChannelName(msg.seat_background_image_small_url);
        activity.liveSeatAdapter.notifyDataSetChanged();
      }
      else
      {
        activity.presenter.setChannelName("");
        activity.liveSeatAdapter.notifyDataSetChanged();
      }
      // The room theme itself is loaded last from msg.themeUrl.
      activity.loadThemeImage(msg.themeUrl);
    }
    else if (action.equals(AgroaMsg.ActionType.PUBLICCHATLOCK.getVelue()))
    {
      String content_text;
      // Stored topic messages are dropped on every change of the public chat flag; a true
      // publicChatLock enables chat here.
      com.app.model.AgChannelMsgManager.getInstance().clearTopicMsg();
      activity.chatEnabled = msg.publicChatLock;
      if (activity.chatEnabled)
      {
        content_text = "房主打开公屏";
        Toast.makeText(activity, "成功打开公屏", Toast.LENGTH_LONG).show();
      }
      else
      {
        content_text = "房主关闭公屏";
        Toast.makeText(activity, "成功关闭公屏", Toast.LENGTH_LONG).show();
      }
      activity.showNoticeText(content_text);
      activity.setChatEnabled(activity.chatEnabled);
    }
    else if (action.equals(AgroaMsg.ActionType.ROOMNOTICE.getVelue()))
    {
      // Only client_url, content and expire_time are copied, and the notice is queued rather than
      // shown here.
      RoomNotice notice = new RoomNotice();
      notice.client_url = msg.client_url;
      notice.content = msg.content;
      notice.expire_time = msg.expire_time;
      activity.noticeQueue.add(notice);
    }
    else if (action.equals(AgroaMsg.ActionType.SENDGIF.getVelue()))
    {
      // Requires msg.seatInfo and a non-null code, because both are read and compared without
      // checks.
      int user_id = msg.seatInfo.getUser_id();
      String code = msg.seatInfo.getCode();
      String url = msg.seatInfo.getGifPicUrl();
      float duration = msg.duration;
      boolean isBySelf = msg.isBySelf;
      // The self flag from the message holds only when the sender is the current user.
      if (msg.seatInfo.getUser_id() != activity.presenter.getCurrentUser().getId()) {
        isBySelf = false;
      }
      int[] randomArrays = null;
      List<Integer> colorRandoms = new ArrayList<>();
      // A value such as 2_0_1 becomes [2, 0, 1]; if any piece is not an integer the list is
      // emptied, and an empty list leaves the seat's colours as they were in the seat branch
      // below.
      if ((msg.colorRandomNumber != null) && (!TextUtils.isEmpty(msg.colorRandomNumber)))
      {
        String[] numbers = msg.colorRandomNumber.split("_");
        int colors = numbers.length;
        if (colors > 0) {
          try
          {
            for (String s : numbers) {
              colorRandoms.add(Integer.valueOf(s.trim()));
            }
          }
          catch (NumberFormatException e)
          {
            colorRandoms.clear();
          }
        }
      }
      // Underscore-separated values fill at most three slots: 3_5_1 gives {3, 5, 1}, 3_5 gives {3,
      // 5, 0}, 3_5_1_6 drops the 6, a single 4 gives {4}, and any non-integer piece leaves
      // randomArrays null.
      if (!TextUtils.isEmpty(msg.randomNumber)) {
        try
        {
          if (msg.randomNumber.contains("_"))
          {
            randomArrays = new int[3];
            String[] numbers = msg.randomNumber.split("_");
            for (int i = 0; (i < numbers.length) && (i < randomArrays.length); i++) {
              randomArrays[i] = Integer.valueOf(numbers[i].trim()).intValue();
            }
          }
          else
          {
            randomArrays = new int[] { Integer.valueOf(msg.randomNumber.trim()).intValue() };
          }
        }
        catch (NumberFormatException e)
        {
          randomArrays = null;
        }
      }
      // A sender equal to presenter.getRoomType() gets its game animation with a final flag of
      // true, or a plain GIF in hostEmojiView when the code matches no known game.
      if (user_id == activity.presenter.getRoomType())
      {
        if (code.equals(CpRoomActivity.diceCode)) {
          activity.playLaohujiAnim(msg.seatInfo, R.drawable.anim_pumping_number, randomArrays, code, isBySelf, null, true);
        } else if (code.equals(CpRoomActivity.pumpingNumberCode)) {
          activity.playLaohujiAnim(msg.seatInfo, R.drawable.anim_sequence, randomArrays, code, isBySelf, null, true);
        } else if (code.equals(CpRoomActivity.slotMachineCode)) {
          activity.playLaohujiAnim(msg.seatInfo, R.drawable.anim_laohuji, randomArrays, code, isBySelf, colorRandoms, true);
        } else if (code.equals(CpRoomActivity.moraCode)) {
          activity.playLaohujiAnim(msg.seatInfo, R.drawable.anim_mora, randomArrays, code, isBySelf, null, true);
        } else if (code.equals(CpRoomActivity.flipcoinCode)) {
          activity.playLaohujiAnim(msg.seatInfo, R.drawable.anim_coins, randomArrays, code, isBySelf, null, true);
        } else {
          activity.hostEmojiView.setVisibility(View.VISIBLE);
          activity.loadGifImage(url, activity.hostEmojiView, duration);
        }
      }
      else if (user_id == activity.presenter.getRoomStatus())
      {
        if (code.equals(CpRoomActivity.diceCode)) {
          activity.playLaohujiAnim(msg.seatInfo, R.drawable.anim_pumping_number, randomArrays, code, isBySelf, null, false);
        } else if (code.equals(CpRoomActivity.pumpingNumberCode)) {
          activity.playLaohujiAnim(msg.seatInfo, R.drawable.anim_sequence, randomArrays, code, isBySelf, null, false);
        } else if (code.equals(CpRoomActivity.slotMachineCode)) {
          activity.playLaohujiAnim(msg.seatInfo, R.drawable.anim_laohuji, randomArrays, code, isBySelf, colorRandoms, false);
        } else if (code.equals(CpRoomActivity.moraCode)) {
          activity.playLaohujiAnim(msg.seatInfo, R.drawable.anim_mora, randomArrays, code, isBySelf, null, false);
        } else if (code.equals(CpRoomActivity.flipcoinCode)) {
          activity.playLaohujiAnim(msg.seatInfo, R.drawable.anim_coins, randomArrays, code, isBySelf, null, false);
        } else {
          activity.hostEmojiViewRight.setVisibility(View.VISIBLE);
          activity.loadGifImage(url, activity.hostEmojiViewRight, duration);
        }
      }
      else
      {
        // Otherwise only the first seat held by the sender is updated; this branch sets the self
        // flag but never clears it, and it replaces the numbers and colours only when they were
        // parsed.
        for (int i = 0; i < activity.seats.size(); i++) {
          if (user_id == activity.seats.get(i).getUser_id())
          {
            if (isBySelf) {
              activity.seats.get(i).setBySelf(true);
            }
            activity.seats.get(i).setCode(code);
            activity.seats.get(i).setGifPicUrl(url);
            if (randomArrays != null) {
              activity.seats.get(i).setRandomArrays(randomArrays);
            }
            if (colorRandoms.size() > 0) {
              activity.seats.get(i).setColorRandomNumber(colorRandoms);
            }
            activity.seats.get(i).setSegment(msg.seatInfo.getSegment());
            activity.seats.get(i).setGifDuration(duration);
            activity.liveSeatAdapter.updateEmoji(i, activity.seats.get(i));
            break;
          }
        }
      }
    }
    else if (action.equals(AgroaMsg.ActionType.INITIATE_PK.getVelue()))
    {
      // actionType 1 starts a new PK; other values skip ahead to the score copy and display.
      if (msg.pkInfo.actionType == 1)
      {
        // Announce the result of the previous PK if it is still running
        if ((activity.currentPk != null) && (activity.currentPk.getExpire_at() > (int)(System.currentTimeMillis() / 1000L)))
        {
          // expire_at is compared in whole seconds, so a PK with expire_at 1000 still counts as
          // running at second 999 and has its result posted before it is replaced.
          PkUserB left = activity.currentPk.getLeft_pk_user();
          PkUserB right = activity.currentPk.getRight_pk_user();
          if ((left != null) && (right != null) && (left.getNickname() != null))
          {
            String liveMsg;
            LiveSeatB seatInfo = new LiveSeatB();
            // The winner's name and score are written first in the result line.
            if (left.getScore() > right.getScore()) {
              liveMsg = "本场PK结果:" + left.getNickname() + "胜利了! PK值 " + left.getScore() + ":" + right.getScore();
            } else if (left.getScore() < right.getScore()) {
              liveMsg = "本场PK结果:" + right.getNickname() + "胜利了! PK值 " + right.getScore() + ":" + left.getScore();
            } else {
              liveMsg = "本场PK结果:平局! PK值 " + left.getScore() + ":" + left.getScore();
            }
            seatInfo.setMsgType(4);
            seatInfo.setLiveMsg(liveMsg);
            activity.addChatMessage(seatInfo);
          }
        }
        LiveSeatB seatInfo = new LiveSeatB();
        seatInfo.setMsgType(4);
        // The start announcement needs both sides, but currentPk is replaced either way.
        if ((msg.pkInfo.getLeft_pk_user() != null) && (msg.pkInfo.getRight_pk_user() != null))
        {
          seatInfo.setLiveMsg("房主发起了" + msg.pkInfo.getLeft_pk_user().getNickname() + "和" + msg.pkInfo.getRight_pk_user().getNickname() + "的PK");
          activity.addChatMessage(seatInfo);
        }
        activity.currentPk = msg.pkInfo;
      }
      // On the device whose user id equals presenter.getRoomType(), a new PK is flagged as host
      // and saved as the room's PK history.
      if ((activity.presenter.getRoomType() == activity.presenter.getCurrentUser().getId()) && (msg.pkInfo.actionType == 1))
      {
        msg.pkInfo.ishost = true;
        activity.liveRoomInfo.setPk_history(msg.pkInfo);
      }
      if (activity.currentPk != null)
      {
        // The scores from the message are copied onto currentPk, which requires both PK users in
        // currentPk and in the message.
        activity.currentPk.getLeft_pk_user().setScore(msg.pkInfo.getLeft_pk_user().getScore());
        activity.currentPk.getRight_pk_user().setScore(msg.pkInfo.getRight_pk_user().getScore());
      }
      activity.pkView.showPkAction(msg.pkInfo);
    }
    else if (action.equals(AgroaMsg.ActionType.BOOM_GIFT.getVelue()))
    {
      // Rocket gift updates are dropped while no rocketView exists.
      if (activity.rocketView != null) {
        activity.rocketView.updateGift(msg.boom_gift, false);
      }
    }
    else if (action.equals(AgroaMsg.ActionType.RED_PACKET.getVelue()))
    {
      com.app.model.protocol.bean.Red_packet red_packet = msg.red_packet;
      // A packet with at least one remaining shows the red packet layout with its count; otherwise
      // the layout is hidden and the stored packet is left unchanged.
      if ((red_packet != null) && (red_packet.num > 0))
      {
        activity.redPacket = red_packet;
        activity.redPackLayout.setVisibility(View.VISIBLE);
        activity.redPackNumView.setText(String.valueOf(red_packet.num));
      }
      else
      {
        activity.redPackLayout.setVisibility(View.GONE);
      }
    }
    else if (action.equals(AgroaMsg.ActionType.HIDDENALLSEAT.getVelue()))
    {
      activity.setSeatLayout(msg.hide_room_seat);
    }
    // Runs after every branch: a message with MSG_FROM 1, a non-empty reprotAction and a
    // webform_receive_uid equal to the current user's id reports that action back for the sender's
    // user_id.
    if ((msg.MSG_FROM == 1) && (!TextUtils.isEmpty(msg.reprotAction)) && (msg.webform_receive_uid == activity.presenter.getCurrentUser().getId())) {
      com.app.websocket.WSManager.instance().reportAction(msg.user_id, msg.reprotAction);
    }
  }
}
