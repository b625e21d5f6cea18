package com.app.yuewangame.callback;

import android.app.Activity;

import com.app.model.form.Form;
import com.app.model.protocol.CpHistoriesP;
import com.app.result.PageView;

/**
 * cp历史
 */
public interface CpHistoryView extends PageView {
    void showCpHistories(CpHistoriesP result);
    /**
     * Served by the fragment base's navigateTo(Class, Form).
     */
    void navigateTo(Class<? extends Activity> clt, Form form);
}
