/*
 * When run, closes the activity that hosts the listener's fragment; GroupShareListener posts it
 * with a delay after a share.
 */
package com.app.jokes.fragment;

/**
 * 分享后延迟关闭页面
 */
class GroupShareFinishRunnable implements Runnable {
    final GroupShareListener listener;

    GroupShareFinishRunnable(GroupShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.ownerFragment.getActivity().finish();
    }
}
