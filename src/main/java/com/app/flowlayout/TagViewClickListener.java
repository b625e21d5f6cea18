/*
 * Routes a click on one tag view to its TagFlowLayout, which first applies its own handling for
 * that position and then, when one is set, forwards the click to the layout's tag click listener.
 */
package com.app.flowlayout;

import android.view.View;

class TagViewClickListener implements View.OnClickListener {
    final TagFlowLayout layout;
    final TagView tagView;
    final int position;

    TagViewClickListener(TagFlowLayout layout, TagView tagView, int position) {
        this.layout = layout;
        this.tagView = tagView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.layout.handleTagClick(this.tagView, this.position);
        if (layout.onTagClickListener != null) {
            layout.onTagClickListener.onTagClick(this.tagView, position, layout);
        }
    }
}
