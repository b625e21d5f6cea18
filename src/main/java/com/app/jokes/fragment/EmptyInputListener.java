/*
 * Shows the toast "输入的内容不能为空！" when the owning ContactFragment's search box holds only whitespace.
 * Any other input is left alone here.
 */
package com.app.jokes.fragment;

import android.text.TextUtils;

/**
 * 空输入点击监听器 - 搜索框为空时提示
 */
class EmptyInputListener implements android.view.View.OnClickListener {
    final ContactFragment ownerFragment;

    EmptyInputListener(ContactFragment fragment) {
        this.ownerFragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        String input = ownerFragment.searchInput.getText().toString().trim();
        // Spaces inside the text are removed after the trim. So "   " becomes "" and shows the
        // toast, while " a b " becomes "ab" and does not.
        if (TextUtils.isEmpty(input.replaceAll(" ", ""))) {
            ownerFragment.showToast("输入的内容不能为空！");
        }
    }
}
