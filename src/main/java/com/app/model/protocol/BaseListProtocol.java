/*
 * Adds paging counters to every list reply; isLastPaged tells the caller whether to stop asking
 * for more pages.
 */
package com.app.model.protocol;

public class BaseListProtocol extends BaseProtocol {
    private int current_page;
    private int total_page;
    private int per_page;
    private int total_entries;

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getTotal_entries() {
        return total_entries;
    }

    /**
     * True once current_page reaches total_page: page 3 of 3 is last, and a reply with both counts
     * at 0 counts as last too.
     */
    public boolean isLastPaged() {
        return current_page >= total_page;
    }
}
