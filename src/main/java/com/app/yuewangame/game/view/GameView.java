/*
 * Marker page contract that adds no methods beyond PageView.
 */
package com.app.yuewangame.game.view;

import com.app.result.PageView;

public interface GameView extends PageView {
}
