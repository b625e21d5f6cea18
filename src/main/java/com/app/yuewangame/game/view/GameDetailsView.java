/*
 * Page contract through which loaded game details, pre-entry data and share data reach the screen,
 * plus a switch for its refresh indicator.
 */
package com.app.yuewangame.game.view;

import com.app.model.protocol.BeforeEnterGameP;
import com.app.model.protocol.GameDetailsP;
import com.app.model.protocol.bean.ShareDetailsP;
import com.app.result.PageView;

public interface GameDetailsView extends PageView {
    public void showGameDetails(GameDetailsP p);


    public void showBeforeEnter(BeforeEnterGameP p);

    public void setRefreshing(boolean refreshing);

    public void showShareDetails(ShareDetailsP p);
}
