/*
 * Page contract that receives game hall data and exposes a list of tag names.
 */
package com.app.yuewangame.game.view;

import com.app.model.protocol.GameHallP;
import com.app.result.PageView;

import java.util.List;

public interface GameHallView extends PageView {

    public void showGameHall(GameHallP hallP);

    public List<String> getTagNames();
}
