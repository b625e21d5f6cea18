/*
 * Permission result callback for an incoming call on HomeActivity. Granting does nothing here,
 * while refusing ends the call invite for the form's channel name and account through the shared
 * Agora helper.
 */
package com.app.yuewangame;

import com.app.activity.CoreActivity;
import com.app.form.CallInfoForm;
import com.io.agoralib.AgoraHelper;

class PermissionResultListener implements CoreActivity.onRequestPermissionsResult {
    final HomeActivity activity;
    final CallInfoForm form;

    PermissionResultListener(HomeActivity activity, CallInfoForm form) {
        this.activity = activity;
        this.form = form;
    }

    @Override
    public void storageAccepted() {

    }

    @Override
    public void storageRefuse() {
        AgoraHelper.getInstance().endInvite(form.videoCallP.channel_name, form.account);
    }
}
