/*
 * View contract for a coins display: it receives HiCoinsP data and exposes a type, a count and
 * three text views.
 */
package com.app.chatRoom.ranking;

import android.widget.TextView;

import com.app.model.protocol.HiCoinsP;
import com.app.result.BaseView;

public interface HiCoinsView extends BaseView {
    void setHiCoinsData(HiCoinsP cp);
    String getType();
    int getCount();
    TextView getTotalView();
    TextView getWinView();
    TextView getRankView();
}
