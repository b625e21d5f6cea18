/*
 * On a click of the share button, sends the share details to each selected friend as a chat
 * message, submits the joined ids with the share type, shows a toast and closes the activity. If
 * nothing is selected, or there are no share details, it only shows a prompt toast.
 */
package com.app.jokes.fragment;

import com.app.form.MessageChatForm;

/**
 * 分享按钮点击监听器
 */
class GoodFriendShareListener implements android.view.View.OnClickListener {
    final GoodFriendFragment ownerFragment;

    GoodFriendShareListener(GoodFriendFragment fragment) {
        this.ownerFragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        String selectedIds = "";
        if (ownerFragment.selectedFriends.size() > 0 && ownerFragment.shareDetails != null) {
            // 创建消息表单
            MessageChatForm message = new MessageChatForm();
            // A single MessageChatForm is reused: its recipient fields are overwritten for each
            // user just before that user's dispatch.
            message.setChatType("user");
            for (com.app.model.protocol.bean.UserSimpleB user : ownerFragment.selectedFriends) {
                // Ids are joined with a trailing comma. For example, users 7 and 12 give "7,12,".
                selectedIds = selectedIds + user.getId() + ",";
                message.toNickName = user.getNickname();
                message.toUserAvatar = user.getAvatar_small_url();
                message.toUserId = String.valueOf(user.getId());
                com.app.controller.ControllerHub2.getEventDispatcher().shareEM_forFriendOrGroup(message, ownerFragment.shareDetails);
            }
            // Always true here, because the branch runs only with at least one selected user and
            // each pass appends a comma.
            if (!android.text.TextUtils.isEmpty(selectedIds)) {
                java.util.Map<String, String> params = new java.util.HashMap<>();
                params.put("user_ids", selectedIds);
                // Submits share_history_id, shareType, the constant 1 and the "user_ids" map, and
                // sends the result to the fragment's shareCallback.
                com.app.controller.api.ApiController.getInstance().submitFormMap(
                        ownerFragment.shareDetails.getShare_history_id(),
                        ownerFragment.shareType,
                        1,
                        params,
                        ownerFragment.shareCallback
                );
            }

            // The toast and the close run in this handler and do not depend on what shareCallback
            // receives.
            ownerFragment.showToast("分享成功");
            // When X86 is true, the activity is finished after 250 ms through a Handler bound to
            // the current thread's looper. Otherwise it is finished at once.
            if (com.app.model.BaseAppContext.X86) {
                new android.os.Handler().postDelayed(new GoodFriendFinishRunnable(GoodFriendShareListener.this), 250);
            } else {
                ownerFragment.getActivity().finish();
            }
        } else {
            ownerFragment.showToast("请选择要分享的好友!");
        }
    }
}
