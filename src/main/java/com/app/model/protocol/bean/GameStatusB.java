/*
 * Maps to the ORMLite table game_status, storing a game id and its status string under a generated
 * row id. Rows sort in id order.
 */
package com.app.model.protocol.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "game_status")
public class GameStatusB implements Comparable<GameStatusB> {
    /**
     * The Java field game_id maps to the column gameid, so queries that name columns must use
     * gameid.
     */
    @DatabaseField(columnName = "gameid")
    private String game_id;
    @DatabaseField
    private String game_status;
    @DatabaseField(generatedId = true)
    private int id;

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_status() {
        return game_status;
    }

    public void setGame_status(String game_status) {
        this.game_status = game_status;
    }

    /**
     * Subtracts ids, so lower ids sort first; for example, ids 3 and 7 give -4, which puts 3
     * ahead.
     */
    @Override
    public int compareTo(GameStatusB another) {
        return id - another.id;
    }
}
