/*
 * A paged reply whose games list holds the GamesB entries of one page.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.GamesB;

import java.util.List;

public class GamesP extends BaseListProtocol {
    private List<GamesB> games;

    public List<GamesB> getGames() {
        return games;
    }
}
