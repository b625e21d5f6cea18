package com.app.yuewangame.callback;

import com.app.result.PageView;

/**
 * 空白
 */
public interface BlankView extends PageView {
}
