/*
 * View contract for the CP matching page. The presenter delivers loaded user pages and match
 * results through it, and CardView uses it to show toasts.
 */
package com.app.yuewangame.matchCP;

import com.app.model.MatchCpP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.result.PageView;

import java.util.List;

/**
 * CP匹配页面: shows each loaded page of candidates as cards and opens the match result.
 */
public interface MatchCpView extends PageView {
    void onMatchListLoaded(List<UserSimpleB> userList);

    void onMatchSuccess(MatchCpP matchCpP);

    MatchCardAdapter getAdapter();
}
