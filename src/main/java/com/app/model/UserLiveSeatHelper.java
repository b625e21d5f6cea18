/*
 * Lazily created singleton holding one LiveSeatB, so every caller of getInstance reads and
 * replaces the same stored seat; creation is unsynchronized.
 */
package com.app.model;

import com.app.model.protocol.bean.LiveSeatB;

public class UserLiveSeatHelper {

    private static UserLiveSeatHelper instance = null;

    private int position = -1;

    private LiveSeatB liveSeatB;

    public static UserLiveSeatHelper getInstance() {
        if (instance == null) {
            instance = new UserLiveSeatHelper();
        }
        return instance;
    }

    public LiveSeatB getLiveSeatB() {
        return liveSeatB;
    }

    public void setLiveSeatB(LiveSeatB liveSeatB) {
        this.liveSeatB = liveSeatB;
    }
}
