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
     * Takes a Class and a Form, so on an Activity this overloads startActivity(Intent) rather than
     * overriding it.
     */
    void startActivity(Class<? extends Activity> clt, Form form);
}
