/*
 * Pairs a list of MatchGameB.GamesBean entries with a matched UserDetailP. Either may be null, and
 * neither has a setter.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.MatchGameB;

import java.util.List;

public class MatchGameP extends BaseProtocol {
    private List<MatchGameB.GamesBean> games;
    private UserDetailP match_user;

    public List<MatchGameB.GamesBean> getGames() {
        return games;
    }

    public UserDetailP getMatch_user() {
        return match_user;
    }
}
