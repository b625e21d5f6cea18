/*
 * Holds a page of TreasureBoxPrizeHistoriesB entries on top of BaseListProtocol's list fields. The
 * getter returns the stored list itself.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.TreasureBoxPrizeHistoriesB;

import java.util.List;

public class TreasureHistoryP extends BaseListProtocol {
    private List<TreasureBoxPrizeHistoriesB> treasure_box_prize_histories;

    public List<TreasureBoxPrizeHistoriesB> getTreasure_box_prize_histories() {
        return treasure_box_prize_histories;
    }
}
