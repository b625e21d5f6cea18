/*
 * Creates or edits a group chat depending on editMode, which setEditMode must set before
 * submitGroup is called. Creation goes to GroupCreateCallback, which may replace successMessage
 * with the server's text and then calls notifyGroup. Edits go to GroupUpdateCallback.
 * loadCreateRules fetches the creation rules for the view.
 */
package com.app.yuewangame.presenter;

import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.hx.chat.ReminderMessages;
import com.app.model.protocol.bean.GroupChatB;
import com.app.presenter.BasePresenter;
import com.app.yuewangame.callback.CreateGroupView;

public class CreateGroupPresenter extends BasePresenter {
    CreateGroupView view = null;
    /**
     * Default text; a non-empty server reason replaces it after a successful create.
     */
    String successMessage = "创建成功";
    private ApiService api;

    private boolean editMode = false;

    public CreateGroupPresenter(CreateGroupView createGroupView) {
        super(createGroupView);
        view = createGroupView;
        api = ControllerHub2.getChatManager();
    }

    public void setEditMode(boolean flag) {
        editMode = flag;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void loadCreateRules() {
        api.fetchCreateRules(new CreateRuleCallback(this));
    }

    public void notifyGroup(GroupChatB group) {
        // Sends the group notice for the given group through ReminderMessages.
        ReminderMessages.sendGroupNotice(1, group);
    }

    public void submitGroup(GroupChatB groupChatB) {
        if (editMode) {
            api.fetchGroupChatByBeanB(groupChatB, new GroupUpdateCallback(this));
        } else {
            api.fetchGroupChatByBean(groupChatB, new GroupCreateCallback(this));
        }
    }

}
