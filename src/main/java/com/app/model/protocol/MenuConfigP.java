/*
 * Holds a list of MenuConfigB entries and a nested shield configuration, both read-only.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.MenuConfigB;

import java.util.List;

public class MenuConfigP extends BaseProtocol {
    private List<MenuConfigB> menu_config;
    private ShieldConfig shield_config;

    public List<MenuConfigB> getMenu_config() {
        return menu_config;
    }

    public ShieldConfig getShield_config() {
        return shield_config;
    }

    /**
     * Static, so it can exist without an enclosing MenuConfigP. Its single flag defaults to false,
     * so isShow_talent_square returns false unless set.
     */
    public static class ShieldConfig {
        private boolean show_talent_square;

        public boolean isShow_talent_square() {
            return show_talent_square;
        }
    }
}
