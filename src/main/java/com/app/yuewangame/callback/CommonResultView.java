/*
 * Single callback that receives a CommomsResultP after a generic operation.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.CommomsResultP;
import com.app.result.PageView;

/**
 * 通用操作后返回的信息
 */
public interface CommonResultView extends PageView {
    void showCommonResult(CommomsResultP result);
}
