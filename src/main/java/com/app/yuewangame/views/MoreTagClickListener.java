/*
 * Reports a tap on the collapsed tag cloud's ellipsis view to the tag listener as index -1, which
 * no tag position uses, and does nothing when no listener is set.
 */
package com.app.yuewangame.views;

import android.view.View;

class MoreTagClickListener implements View.OnClickListener {
    final TagCloudView tagCloud;

    MoreTagClickListener(TagCloudView tagCloud) {
        this.tagCloud = tagCloud;
    }

    @Override
    public void onClick(View arg0) {
        if (tagCloud.listener != null) {
            tagCloud.listener.onTagClick(-1);
        }
    }
}
