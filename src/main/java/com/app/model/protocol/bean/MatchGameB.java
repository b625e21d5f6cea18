/*
 * Wraps a nested GamesBean carrying one entry's id, name and two icon URLs; the outer class has no
 * state of its own.
 */
package com.app.model.protocol.bean;

import java.io.Serializable;

public class MatchGameB {
    /**
     * Serializable, and its fields are only int and String, so it can pass through Java object
     * streams.
     */
    public static class GamesBean implements Serializable {
        private int id;
        private String name;
        private String icon_url;
        private String icon_small_url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getIcon_small_url() {
            return icon_small_url;
        }
    }
}
