/*
 * On a click of the share button, sends the share details to each selected group as a chat
 * message, submits the joined group ids with the share type, then shows a toast and closes the
 * activity. If no group is selected, or there are no share details, it only shows a prompt toast.
 */
package com.app.jokes.fragment;

/**
 * 分享按钮点击监听器：群组
 */
class GroupShareListener implements android.view.View.OnClickListener {
    final GroupShareFragment ownerFragment;

    GroupShareListener(GroupShareFragment self) {
        this.ownerFragment = self;
    }

    @Override
    public void onClick(android.view.View v) {
        String selectedIds = "";
        if (ownerFragment.selectedGroups.size() > 0 && ownerFragment.shareDetails != null) {
            // 创建消息表单
            com.app.form.MessageChatForm message = new com.app.form.MessageChatForm();
            // A single MessageChatForm is reused; setGroupChat replaces its target for each group
            // before that group's dispatch.
            message.setChatType("group");
            for (com.app.model.protocol.bean.GroupChatB user : ownerFragment.selectedGroups) {
                // Ids are joined with a trailing comma. For example, groups 3 and 9 give "3,9,".
                selectedIds = selectedIds + user.getGroup_id() + ",";
                message.setGroupChat(user);
                com.app.controller.ControllerHub2.getEventDispatcher().shareEM_forFriendOrGroup(message, ownerFragment.shareDetails);
            }
            // Always true inside the outer branch, since at least one group was appended. The
            // toast and close sit inside this check.
            if (!android.text.TextUtils.isEmpty(selectedIds)) {
                java.util.Map<String, String> params = new java.util.HashMap<>();
                params.put("group_chat_ids", selectedIds);
                if (ownerFragment.shareDetails != null) {
                    // Submits share_history_id, shareType, the constant 1 and the "group_chat_ids"
                    // map, and sends the result to shareCallback.
                    com.app.controller.api.ApiController.getInstance().submitFormMap(
                            ownerFragment.shareDetails.getShare_history_id(),
                            ownerFragment.shareType, 1, params, ownerFragment.shareCallback);
                }

                ownerFragment.showToast("分享成功");

                // When X86 is true, the activity is finished after 250 ms through a Handler on the
                // current thread's looper. Otherwise it is finished at once.
                if (com.app.model.BaseAppContext.X86) {
                    new android.os.Handler().postDelayed(new GroupShareFinishRunnable(GroupShareListener.this), 250);
                } else {
                    ownerFragment.getActivity().finish();
                }
            }
        } else {
            ownerFragment.showToast("请选择要分享的群组!");
        }
    }
}
