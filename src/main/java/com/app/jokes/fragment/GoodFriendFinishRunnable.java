/*
 * When run, closes the activity that hosts the listener's fragment; GoodFriendShareListener posts
 * it with a delay after a share.
 */
package com.app.jokes.fragment;

/**
 * 分享后延迟关闭页面
 */
class GoodFriendFinishRunnable implements Runnable {
    final GoodFriendShareListener listener;

    GoodFriendFinishRunnable(GoodFriendShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.ownerFragment.getActivity().finish();
    }
}
