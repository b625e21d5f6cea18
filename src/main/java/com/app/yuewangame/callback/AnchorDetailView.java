/*
 * Callbacks for a chat home screen: it receives call, chat, user, anchor and gift results, counts,
 * flags, fan-count changes and empty or retry states. Each method pushes data into the view except
 * getUserForm, which reads a UserForm back out of it.
 */
package com.app.yuewangame.callback;

import com.app.form.CallInfoForm;
import com.app.form.MessageChatForm;
import com.app.form.UserForm;
import com.app.model.protocol.AnchorDetailP;
import com.app.model.protocol.GiftBackP;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.UserDetailP;
import com.app.result.PageView;

/**
 * 网聊主页
 */
public interface AnchorDetailView extends PageView {
    void showCallInfo(CallInfoForm result);
    void showMessageForm(MessageChatForm result);
    void showUserForm(UserForm result);
    void showAnchorDetail(AnchorDetailP result);
    void showUserDetail(UserDetailP result);
    void showGiftBack(GiftBackP result);
    void showGiftInfo(GiftInfoP result);
    /**
     * Takes the same GiftInfoP as showGiftInfo plus a boolean, so one result type can be shown two
     * ways depending on which method is called.
     */
    void showGiftInfoFlag(GiftInfoP result, boolean other);
    void showCount(int count);
    void showFlag(boolean result);
    void showGiftBackResult(GiftBackP result);
    void showFansDecrease();
    void showFansIncrease();
    void onRetry();
    void showEmpty();
    void hideEmpty();
    UserForm getUserForm();
}
