/*
 * On each click of the add button, calls FeedNavigator's openWriteJokes with a null argument.
 */
package com.app.jokes.fragment;

/**
 * 右上角【新增】点击监听器
 */
class JokesMainAddListener implements android.view.View.OnClickListener {
    final JokesMainFragment ownerFragment;

    JokesMainAddListener(JokesMainFragment fragment) {
        this.ownerFragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        com.app.jokes.feeds.FeedNavigator.getInstance().openWriteJokes(null);
    }
}
