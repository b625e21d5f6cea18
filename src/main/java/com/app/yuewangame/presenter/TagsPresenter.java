/*
 * Loads the user's tags and the full tag catalogue, and saves a selection. saveTags turns selected
 * tag names back into keys using tagMap, which only TagsLoadCallback fills, so loadAllTags must
 * finish first or saving does nothing.
 */
package com.app.yuewangame.presenter;

import android.support.v4.util.ArrayMap;

import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.presenter.BasePresenter;
import com.app.yuewangame.callback.UserTagsEditView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TagsPresenter extends BasePresenter {
    /**
     * The key is what gets sent when saving; the value is compared with the selected names.
     */
    ArrayMap<String, String> tagMap;
    UserTagsEditView view = null;
    private ApiService controller;

    public TagsPresenter(UserTagsEditView view) {
        super(view);
        this.view = view;
        this.controller = ControllerHub2.getChatManager();
    }

    public void loadUserTags() {
        this.controller.fetchUserTagsList(new TagsListCallback(this));
    }

    public void loadAllTags() {
        this.controller.fetchUserTagsAll(new TagsLoadCallback(this));
    }

    /**
     * Changes the caller's list: each matched name is removed from selectedTags. Example: a map
     * {1:a, 2:b, 3:c} with the selection [c, a] yields keys 1 and 3 in the map's iteration order
     * and leaves the selection empty.
     */
    public void saveTags(List<String> selectedTags) {
        if (this.tagMap != null) {
            List<String> selectedIds = new ArrayList<>();
            for (Map.Entry<String, String> entry : this.tagMap.entrySet()) {
                String entryValue = entry.getValue();
                int s = 0;
                while (true) {
                    if (s >= selectedTags.size()) {
                        break;
                    } else if (!entryValue.equals(selectedTags.get(s))) {
                        s++;
                    } else {
                        selectedIds.add(entry.getKey());
                        selectedTags.remove(s);
                        break;
                    }
                }
                // Stops scanning the map once every selected name has been matched.
                if (selectedTags.size() <= 0) {
                    break;
                }
            }
            // Selected names not found in the map are dropped; the keys are sent under the name
            // register.
            this.controller.fetchUserTags("register", selectedIds, new TagsSaveCallback(this));
        }
    }
}
