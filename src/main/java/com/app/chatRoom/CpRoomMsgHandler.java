/*
 * Runs CpRoomActivity's setup steps by message code. Code 450 builds the seat grid and danmu list
 * adapters and then starts loading room info. Code 1 sets up the emoji pager from the list carried
 * in msg.obj. Any other code goes to the base Handler.
 */
package com.app.chatRoom;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.app.chatRoom.adapter.LiveSeatAdapter;
import com.app.chatRoom.adapter.RoomMessageAdapter;
import com.app.chatRoom.manager.EmojiPager;

import java.util.List;

class CpRoomMsgHandler extends Handler {

    final CpRoomActivity activity;

    CpRoomMsgHandler(CpRoomActivity activity) {
        // The no-argument Handler binds to the looper of the constructing thread, so this must be
        // created on the thread that owns the activity's views.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 450: {
                activity.clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The seat adapter works on activity.seats while the message adapter gets
                // seatsCopy, so the two lists are separate inputs.
                activity.liveSeatAdapter = new LiveSeatAdapter(activity.seats, activity.imageLoader, activity.presenter, activity.seatGrid);
                activity.seatGrid.setAdapter(activity.liveSeatAdapter);
                activity.danmuAdapter = new RoomMessageAdapter(activity.seatsCopy, activity, activity.imageLoader, activity);
                activity.danmuList.setAdapter(activity.danmuAdapter);

                // Loading starts only after both adapters are attached, so the data it produces
                // has adapters to go to.
                activity.presenter.loadRoomInfo();
                break;
            }
            case 1: {  //加载表情
                activity.emojiLoaded = true;
                EmojiPager.getInstance().setListener(activity.emojiSelectListener);
                // msg.obj is cast to a raw List; a sender of code 1 must put the emoji list there.
                EmojiPager.getInstance().init(activity, (List) msg.obj, activity.smallZeroLayout, activity.emojiPager);
                break;
            }
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
