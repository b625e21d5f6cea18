/*
 * Click callback for a child item, passing the clicked View and its position.
 */
package com.app.yuewangame.callback;

import android.view.View;

/**
 * 子 item 点击事件
 */
public interface ItemClickListener {
    void onItemClick(View v, int position);
}
