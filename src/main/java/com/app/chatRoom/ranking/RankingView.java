/*
 * View contract used by the ranking presenter: it takes CoupleP data, gives the rank type, and
 * exposes the rank and empty-state text views.
 */
package com.app.chatRoom.ranking;

import android.widget.TextView;

import com.app.model.protocol.CoupleP;
import com.app.result.BaseView;

public interface RankingView extends BaseView {
    void setRankingData(CoupleP cp);

    String getRankType();

    TextView getChangedRankView();

    TextView getCurrentRankView();

    TextView getNullView();
}
