/*
 * Callback receiving the chosen GamesB item.
 */
package com.app.chatRoom.manager;

import com.app.model.protocol.bean.GamesB;

public interface GameSelectListener {

    void onGameSelected(GamesB eb);
}
