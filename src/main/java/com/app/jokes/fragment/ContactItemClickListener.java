/*
 * Registered for item taps on the contact list; onItemClick has an empty body, so tapping a row
 * does nothing.
 */
package com.app.jokes.fragment;

import android.view.View;
import android.widget.AdapterView;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ContactFragment fragment;

    ContactItemClickListener(ContactFragment contactFragment) {
        this.fragment = contactFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
    }
}
