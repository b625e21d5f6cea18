/*
 * Posts a comment on the details screen's feed. It reads the input box, rejects blank text with a
 * toast, and asks the presenter to reply only when a feed id is set.
 */
package com.app.jokes.activity;

import android.text.TextUtils;
import android.view.View;

class FeedsDetailsCommentSubmitListener implements View.OnClickListener {
    final FeedsDetailsActivity activity;

    FeedsDetailsCommentSubmitListener(FeedsDetailsActivity feedsDetailsActivity) {
        this.activity = feedsDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        // Trimming first means input made only of spaces counts as empty.
        String comment = activity.commentInput.getText().toString().trim();

        if (TextUtils.isEmpty(comment)) {
            activity.showToast("评论的内容不能为空");
            return;
        }

        if (!TextUtils.isEmpty(activity.feedId)) {
            activity.presenter.replyComment(activity.feedId, comment);
        }
    }
}
