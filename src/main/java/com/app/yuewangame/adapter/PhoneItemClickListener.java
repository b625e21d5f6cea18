package com.app.yuewangame.adapter;

import android.view.View;

/**
 * 点击手机号时触发的事件
 */
class PhoneItemClickListener implements View.OnClickListener {

    private final PhoneListAdapter adapter;

    private final int position;

    /**
     * 初始化事件监听者
     *
     * @param adapter adapter of the listener
     * @param position position of the item
     */
    PhoneItemClickListener(PhoneListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the row is bound; getView creates a new listener each time
        // the row is reused.
        adapter.store.selectUserPhone(position);
    }
}
