/*
 * Single callback that delivers system notification chat data as SysnotifyChatP.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.SysnotifyChatP;
import com.app.result.PageView;

/**
 * 系统消息
 */
public interface SysNotifyView extends PageView {
    void showSysNotify(SysnotifyChatP result);
}
