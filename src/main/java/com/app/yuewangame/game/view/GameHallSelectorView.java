/*
 * Page contract that supplies the user's selected tags and receives loaded game hall data.
 */
package com.app.yuewangame.game.view;

import com.app.model.protocol.GameHallP;
import com.app.result.PageView;

import java.util.List;

public interface GameHallSelectorView extends PageView{
    public List<String> getSelectedTags();

    public void showGameHall(GameHallP hallP);
}
