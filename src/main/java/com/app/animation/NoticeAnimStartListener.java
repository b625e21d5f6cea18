/*
 * After the slide-in ends, turns the notice's text view into a single-line, selected marquee and
 * enables it and the banner. The text shows the notice's HTML content twice in a row. The marquee
 * runs for expire_time seconds, or 5 s when expire_time is zero or less; for example, 12 becomes
 * 12000 ms. MarqueeScrollListener then hides the notice.
 */
package com.app.animation;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.animation.Animation;

import com.app.model.protocol.bean.RoomNotice;

class NoticeAnimStartListener implements Animation.AnimationListener {

    final NoticeAnimator owner;
    final RoomNotice notice;

    NoticeAnimStartListener(NoticeAnimator own, RoomNotice not) {
        owner = own;
        notice = not;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        System.out.print("..........");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.view.clearAnimation();
        animation.cancel();
        owner.marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        owner.marqueeText.setSingleLine(true);
        owner.marqueeText.setFocusable(true);
        owner.marqueeText.setFocusableInTouchMode(true);
        owner.marqueeText.setSelected(true);
        owner.marqueeText.setEnabled(true);
        owner.view.setEnabled(true);

        // From API 24 the flags overload of fromHtml is used; older versions fall back to the
        // one-argument call.
        if (Build.VERSION.SDK_INT >= 24) {
            owner.marqueeText.setText(Html.fromHtml(notice.content + notice.content, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH | Html.FROM_HTML_MODE_COMPACT));
        } else {
            owner.marqueeText.setText(Html.fromHtml(notice.content + notice.content));
        }
        owner.marqueeText.startMarquee(new MarqueeScrollListener(this), notice.expire_time > 0 ? notice.expire_time * 1000 : 5 * 1000L);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
