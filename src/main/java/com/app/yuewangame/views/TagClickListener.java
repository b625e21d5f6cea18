/*
 * Forwards a tap on one tag to the cloud's OnTagClickListener with that tag's index in the list
 * given to setTags, and does nothing when no listener is set.
 */
package com.app.yuewangame.views;

import android.view.View;

class TagClickListener implements View.OnClickListener {
    final TagCloudView tagCloud;
    final int position;

    TagClickListener(TagCloudView tagCloud, int position) {
        this.tagCloud = tagCloud;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (tagCloud.listener != null) {
            tagCloud.listener.onTagClick(position);
        }
    }
}
