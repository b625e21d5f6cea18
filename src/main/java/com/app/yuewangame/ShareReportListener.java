/*
 * Share result callback for MakeMoneyActivity that stores the reported work status on the activity
 * and then passes all three values to the presenter's gold request.
 */
package com.app.yuewangame;

import com.umeng.loginshare.ShareListener;

class ShareReportListener implements ShareListener {
    final MakeMoneyActivity activity;

    ShareReportListener(MakeMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void shareReport(int shareResult, int callBackShareWay, int workStatus) {
        activity.workStatus = workStatus;
        activity.presenter.sendGoldRequest(shareResult, callBackShareWay, workStatus);
    }
}
