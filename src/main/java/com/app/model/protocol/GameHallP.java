/*
 * A paged reply combining lines of broadcast text, the games and scenes lists and the user's
 * account; each is null when absent from the JSON.
 */
package com.app.model.protocol;

import com.app.model.GameScenesB;
import com.app.model.protocol.bean.GamesB;
import com.app.model.protocol.bean.UserAccount;

import java.util.List;

public class GameHallP extends BaseListProtocol {
    private List<String> broadcasts;
    private List<GamesB> games;
    private List<GameScenesB> scenes;
    private UserAccount user_account;

    public List<String> getBroadcasts() {
        return broadcasts;
    }

    public List<GamesB> getGames() {
        return games;
    }

    public List<GameScenesB> getScenes() {
        return scenes;
    }

    public UserAccount getUser_account() {
        return user_account;
    }
}
