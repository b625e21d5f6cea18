/*
 * Single callback that delivers a HiCoinsP result to the implementing screen.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.HiCoinsP;
import com.app.result.PageView;

public interface HiCoinsView extends PageView {
    void showHiCoins(HiCoinsP result);
}
