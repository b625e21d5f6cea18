/*
 * Receives call history results and can be asked to open another Activity, passing a Form along
 * with the target class.
 */
package com.app.yuewangame.callback;

import android.app.Activity;

import com.app.model.form.Form;
import com.app.model.protocol.bean.CallHistoriesP;
import com.app.result.PageView;

/**
 * 通话记录
 */
public interface CallHistoryView extends PageView {
    void showCallHistories(CallHistoriesP result);
    void goTo(Class<? extends Activity> clt, Form form);
}
