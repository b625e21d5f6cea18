/*
 * A reply that combines counters (diamond, gold, free_draw_num) with the draw_v3_histories and
 * prize_list lists and a rules string array, all filled by Gson.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.DrawV3HistoriesB;
import com.app.model.protocol.bean.PrizeB;

import java.util.List;

public class DrawV3HisoriesP extends BaseProtocol {
    private int diamond;
    private List<DrawV3HistoriesB> draw_v3_histories;
    private int free_draw_num;
    private int gold;
    private List<PrizeB> prize_list;
    /**
     * A JSON array of strings maps to this array; it is null if the field is missing.
     */
    private String[] rules;

    public int getDiamond() {
        return diamond;
    }

    public List<DrawV3HistoriesB> getDraw_v3_histories() {
        return draw_v3_histories;
    }

    public int getFree_draw_num() {
        return free_draw_num;
    }

    public int getGold() {
        return gold;
    }

    public List<PrizeB> getPrize_list() {
        return prize_list;
    }

    public String[] getRules() {
        return rules;
    }
}
