/*
 * Receives a count, a page number, user details, flag and toggle booleans, a GeneralResultP and
 * channel details; showMessageState delivers a String, a boolean and an int together in one call.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.ProductChannelsDetailP;
import com.app.model.protocol.UserDetailP;
import com.app.result.PageView;

public interface ProductChannelView extends PageView {
    void showCount(int count);
    void showUserDetail(UserDetailP result);
    void showFlag(boolean result);
    void showToggle(boolean result);
    void showGeneralResult(GeneralResultP result);
    void showChannelDetail(ProductChannelsDetailP result);
    void showMessageState(String result, boolean adour, int follower);
    void showPage(int result);
}
