/*
 * Deletes a saved phone number when its delete button is tapped. The position comes from the
 * button's tag, which PhoneListAdapter.getView refreshes on every bind, and is passed to the
 * adapter's UserPhonePresenter.
 */
package com.app.yuewangame.adapter;

import android.view.View;

/**
 * 点击手机号码的删除按钮时触发的事件
 */
class PhoneDeleteClickListener implements View.OnClickListener {

    private final PhoneListAdapter adapter;

    /**
     * 初始化事件监听者
     *
     * @param adapter adapter of the listener
     */
    PhoneDeleteClickListener(PhoneListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int deletePosition = (int) v.getTag();
        adapter.store.deleteUserPhone(deletePosition);
    }
}
