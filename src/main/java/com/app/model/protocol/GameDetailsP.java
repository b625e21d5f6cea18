/*
 * A reply for one game: an icon URL, rule text, a scenes object and the user's account, with rank
 * and win_num arriving as strings rather than numbers.
 */
package com.app.model.protocol;

import com.app.model.GameScenesB;
import com.app.model.protocol.bean.UserAccount;

public class GameDetailsP extends BaseProtocol {
    private String icon_url;
    private String rank;
    private String rule_text;
    private GameScenesB scenes;
    private UserAccount user_account;
    private String win_num;

    public String getIcon_url() {
        return icon_url;
    }

    public String getRank() {
        return rank;
    }

    public String getRule_text() {
        return rule_text;
    }

    public GameScenesB getScenes() {
        return scenes;
    }

    public UserAccount getUser_account() {
        return user_account;
    }

    public String getWin_num() {
        return win_num;
    }
}
