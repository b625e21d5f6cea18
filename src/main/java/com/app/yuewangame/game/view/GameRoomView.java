/*
 * Page contract for a game room that shows user data and notices and takes barrage data through
 * both showBarrage and appendBarrage.
 */
package com.app.yuewangame.game.view;

import com.app.model.protocol.UserP;
import com.app.model.protocol.bean.BarragesP;
import com.app.result.PageView;

public interface GameRoomView extends PageView{


    public void showUser(UserP userP);

    public void showBarrage(BarragesP p);

    public void showNotice(String title, String content);

    public void appendBarrage(BarragesP p);
}
