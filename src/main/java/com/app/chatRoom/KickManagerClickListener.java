/*
 * Runs the kick action from the host menu. When kickAction is true, it walks the presenter's
 * manager list, prunes entries and refuses to kick a listed manager. It then opens a confirmation
 * dialog whose confirm button is handled by KickManagerConfirmListener. When kickAction is false,
 * the list is skipped and the dialog opens directly.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.model.protocol.bean.RManagerB;
import com.app.util.Logger;
import com.app.widget.DialogManager;

class KickManagerClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;
    final boolean kickAction;

    KickManagerClickListener(ChatRoomActivity activity, boolean kickAction) {
        this.activity = activity;
        this.kickAction = kickAction;
    }

    @Override
    public void onClick(View v) {
        //先去判断是否是内部管理员,如果是,则判断目标是否管理员,如果是,则不能踢出房间
        if (kickAction && activity.presenter.getManagerList() != null) {
            for (int i = 0; i < activity.presenter.getManagerList().size(); i++) {
                RManagerB manager = activity.presenter.getManagerList().get(i);
                if (manager != null) {
                    Logger.info("XX", "判断管理员是否过期:" + manager.getDeadline()
                            + "," + System.currentTimeMillis() / 1000);
                    // Entries for which checkOtherManagerExpired returns false are removed from
                    // the presenter's own list, so later getManagerList reads see the pruned list.
                    if (!activity.presenter.checkOtherManagerExpired(manager.getDeadline())) {
                        //管理员过期,则移除
                        activity.presenter.getManagerList().remove(i);
                        // Stepping i back after the removal keeps the loop on the element that
                        // shifted into index i, so no entry is skipped.
                        i--;
                        Logger.debug("XX", "干掉过期管理员:" + manager.getUser_id() + "," + manager.getNickname());
                        continue;
                    }
                    // Only managers that pass the check can block the kick. A match shows the
                    // no-permission toast, closes the menu and returns before the dialog.
                    if (activity.selectedSeat.getUser_id() == manager.getUser_id()) {
                        activity.showToast("您没有此权限,不能这样操作!");
                        activity.hostPop.dismiss();
                        return;
                    }
                } else {
                    // Null entries are removed the same way, with the same index step-back.
                    activity.presenter.getManagerList().remove(i);
                    i--;
                    Logger.warn("XX", "管理员不能踢管理员:managerB==null");
                }
            }
        }
        DialogManager.getInstance().showCommonDialog(activity,
                "温馨提示", "是否将" + activity.selectedSeat.getNickname() + "踢出房间", "取消", "确定", new KickManagerConfirmListener(this));
        activity.hostPop.dismiss();
    }
}
