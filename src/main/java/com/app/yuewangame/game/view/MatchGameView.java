/*
 * Page contract that receives one MatchGameP result to display.
 */
package com.app.yuewangame.game.view;

import com.app.model.protocol.MatchGameP;
import com.app.result.PageView;

public interface MatchGameView extends PageView{

    public void showMatchGame(MatchGameP p);


}
