/*
 * Lazily created singleton keeping channel message strings in arrival order; AgoraApiCallback
 * appends every non-empty channel message. The list is handed out and replaced by reference, so
 * after setItems(null), addItem and clearItems throw NullPointerException.
 */
package com.io.agoralib;

import java.util.ArrayList;
import java.util.List;

public class TopicMessageCache {
    private static TopicMessageCache instance = null;
    private List<String> items = null;

    public static TopicMessageCache getInstance() {
        if (instance == null) {
            instance =  new TopicMessageCache();
        }

        return instance;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void addItem(String item) {
        this.items.add(item);
    }

    public void clearItems() {
        this.items.clear();
    }

    public TopicMessageCache() {
        this.items = new ArrayList<String>();
    }
}
