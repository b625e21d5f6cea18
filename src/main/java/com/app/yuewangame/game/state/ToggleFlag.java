/*
 * Holds one mutable on/off value, set first by the constructor and then changed through
 * setEnabled.
 */
package com.app.yuewangame.game.state;

public class ToggleFlag {
    private boolean enabled = false;

    public ToggleFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
