/*
 * Asks the JokesMainFragment's host to refreshCurrent; the host is read at click time, not stored.
 */
package com.app.jokes.fragment;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
    final JokesMainFragment fragment;

    HeaderClickListener(JokesMainFragment jokesMainFragment) {
        this.fragment = jokesMainFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.host.refreshCurrent();
    }
}
