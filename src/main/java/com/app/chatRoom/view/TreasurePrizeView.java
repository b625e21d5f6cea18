/*
 * BaseView callback that receives a list of TreasureBoxPrizeHistoriesB. It also has getActivity,
 * so callers can obtain an Activity from the view.
 */
package com.app.chatRoom.view;

import android.app.Activity;

import com.app.model.protocol.bean.TreasureBoxPrizeHistoriesB;

import java.util.List;

import com.app.result.BaseView;

public interface TreasurePrizeView
        extends BaseView {

    public abstract void showPrizeHistory(List<TreasureBoxPrizeHistoriesB> list);

    public abstract Activity getActivity();
}
