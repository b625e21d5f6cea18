/*
 * Kick handler that checks the target against the room's manager list before asking for
 * confirmation. When isMgerList is set, it prunes the presenter's manager list in place and
 * refuses the kick if the selected seat's user is a manager whose entry survives. Otherwise it
 * shows a confirm dialog, whose KickUserConfirmListener performs the kick.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.model.protocol.bean.RManagerB;
import com.app.util.Logger;
import com.app.widget.DialogManager;

class KickUserCheckClickListener implements View.OnClickListener {
    final CpRoomActivity activity;
    /**
     * When false, the manager check is skipped and the dialog is shown directly.
     */
    final boolean isMgerList;

    KickUserCheckClickListener(CpRoomActivity activity, boolean isMgerList) {
        this.activity = activity;
        this.isMgerList = isMgerList;
    }

    @Override
    public void onClick(View v) {
        if (this.isMgerList && this.activity.presenter.getManagerList() != null) {
            // Walks backward so that remove(i) never shifts an entry that has not been visited
            // yet.
            for (int i = this.activity.presenter.getManagerList().size() - 1; i >= 0; i--) {
                RManagerB managerB = (RManagerB) this.activity.presenter.getManagerList().get(i);
                if (managerB == null) {
                    this.activity.presenter.getManagerList().remove(i);
                    Logger.warn("XX", "管理员不能踢管理员:managerB==null");
                } else {
                    Logger.info("XX", "判断管理员是否过期:" + managerB.getDeadline() + "," + (System.currentTimeMillis() / 1000));
                    // Entries for which checkOtherManagerExpired returns false are dropped, and
                    // the log labels them expired. Only entries that remain can block the kick,
                    // which ends with a toast and no dialog.
                    if (!this.activity.presenter.checkOtherManagerExpired(managerB.getDeadline())) {
                        this.activity.presenter.getManagerList().remove(i);
                        Logger.debug("XX", "干掉过期管理员:" + managerB.getUser_id() + "," + managerB.getNickname());
                    } else if (this.activity.selectedSeat.getUser_id() == managerB.getUser_id()) {
                        this.activity.showToast("您没有此权限,不能这样操作!");
                        this.activity.hostPopup.dismiss();
                        return;
                    }
                }
            }
        }
        DialogManager.getInstance().showCommonDialog(this.activity, "温馨提示", "是否将" + this.activity.selectedSeat.getNickname() + "踢出房间", "取消", "确定", new KickUserConfirmListener(this));
        this.activity.hostPopup.dismiss();
    }
}
