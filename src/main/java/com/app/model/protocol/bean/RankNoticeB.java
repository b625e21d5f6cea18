/*
 * Pairs a URL with a nested ContentInfo that carries a ranking name, list type, current rank
 * number, and current and last rank and ticket values as text. Both levels are read-only, and
 * getRank_info returns the held object, or null when unset.
 */
package com.app.model.protocol.bean;

public class RankNoticeB {
    private ContentInfo rank_info;
    private String url;

    public ContentInfo getRank_info() {
        return rank_info;
    }

    public String getUrl() {
        return url;
    }

    public static class ContentInfo {
        private String name;
        private String list_type;
        /**
         * The only numeric field; the rank and ticket values below are kept as Strings.
         */
        private int current_rank_num;
        private String current_rank_text;
        private String current_ticket_num_text;
        private String last_rank_text;
        private String last_ticket_num_text;

        public String getName() {
            return name;
        }

        public String getList_type() {
            return list_type;
        }

        public int getCurrent_rank_num() {
            return current_rank_num;
        }

        public String getCurrent_rank_text() {
            return current_rank_text;
        }

        public String getCurrent_ticket_num_text() {
            return current_ticket_num_text;
        }

        public String getLast_rank_text() {
            return last_rank_text;
        }

        public String getLast_ticket_num_text() {
            return last_ticket_num_text;
        }
    }
}
