/*
 * Sign-in display callbacks: details come as SignDetailsInfoP, a single day as SignDayInfoB, and
 * both showSignSimpleInfo and showSignSummary take the same SignSimpleInfoP type.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.SignDetailsInfoP;
import com.app.model.protocol.SignSimpleInfoP;
import com.app.model.protocol.bean.SignDayInfoB;
import com.app.result.PageView;

/**
 * 显示签到信息
 */
public interface SignView extends PageView {
    void showSignDetails(SignDetailsInfoP result);
    void showSignSimpleInfo(SignSimpleInfoP result);
    void showSignSummary(SignSimpleInfoP result);
    void showSignDay(SignDayInfoB result);
}
