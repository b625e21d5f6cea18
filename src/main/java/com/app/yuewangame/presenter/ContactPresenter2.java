/*
 * Fetches all user tags through the chat ApiService. For removal, it maps display names back to
 * ids through nameMap and then requests the tags for those ids. Both requests hand their replies
 * to callbacks built on this presenter.
 */
package com.app.yuewangame.presenter;

import android.support.v4.util.ArrayMap;

import com.app.controller.ControllerHub2;
import com.app.controller.ApiService;
import com.app.presenter.BasePresenter;
import com.app.yuewangame.callback.UserTagsView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactPresenter2 extends BasePresenter {

    UserTagsView view = null;
    /**
     * Keys are ids and values are names, as removeContacts reads them. While this map is null,
     * removeContacts sends no request.
     */
    ArrayMap<String, String> nameMap;
    private ApiService dataManager;

    public ContactPresenter2(UserTagsView v) {
        super(v);
        view = v;
        dataManager = ControllerHub2.getChatManager();
    }


    public void loadContacts() {
        dataManager.fetchUserTagsAll(new UserTagsCallback(this));
    }


    /**
     * Each matched name is removed from removeNames, so the passed list is consumed, and the scan
     * stops once it is empty. For example, names [a, b] with map {1:a, 2:b, 3:c} give ids [1, 2]
     * and never reach entry 3. Names with no match stay in the list and add no id.
     */
    public void removeContacts(List<String> removeNames) {
        if (nameMap != null) {
            List<String> ids = new ArrayList<>();
            for (Map.Entry<String, String> entry : nameMap.entrySet()) {
                String value = entry.getValue();
                for (int i = 0; i < removeNames.size(); i++) {
                    if (value.equals(removeNames.get(i))) {
                        ids.add(entry.getKey());
                        // Removing the name and breaking right away keeps the index loop valid,
                        // and it lets each name match at most one entry.
                        removeNames.remove(i);
                        break;
                    }
                }
                if (removeNames.size() <= 0) {
                    break;
                }
            }
            dataManager.fetchUserTags("profile", ids, new SelectedTagsCallback(this));
        }
    }
}
