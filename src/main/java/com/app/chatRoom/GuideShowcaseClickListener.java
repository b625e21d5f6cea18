/*
 * Steps through a four-step guide overlay with one shared listener. The clicked view's tag
 * identifies the current step view. Each click hides that step, points the shared showcase at the
 * next control and reveals the next step view. The fourth step ends the sequence: it hides the
 * showcase, stores the preference flag, shows the gift guide view and starts its jelly animation.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.chatRoom.views.newguide.materialshowcaseview.MaterialShowcaseView;
import com.app.chatRoom.views.newguide.materialshowcaseview.target.ViewTarget;
import com.app.chatroomwidget.R;
import com.app.util.PreferenceUtil;

class GuideShowcaseClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;
    final View firstView;
    final MaterialShowcaseView showcaseView;
    final View secondView;
    final View thirdView;
    final View fourthView;

    GuideShowcaseClickListener(ChatRoomActivity activity, View firstView, MaterialShowcaseView showcaseView, View secondView, View thirdView, View fourthView) {
        this.activity = activity;
        this.firstView = firstView;
        this.showcaseView = showcaseView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a View or null; a tag of any other type throws ClassCastException at
        // this cast.
        View tag = (View) v.getTag();
        if (tag != null) {
            tag.setVisibility(View.GONE);
        }
        // Steps are matched by identity against the four stored views, so a tag that is none of
        // them is only hidden and nothing advances.
        if (tag == firstView) {
            showcaseView.setTarget(new ViewTarget(activity.chatButton, -0.05f));
            showcaseView.show(activity);
            secondView.setVisibility(View.VISIBLE);
        } else if (tag == secondView) {
            showcaseView.setTarget(new ViewTarget(activity.roomGiftButton, -0.05f));
            showcaseView.show(activity);
            thirdView.setVisibility(View.VISIBLE);
        } else if (tag == thirdView) {
            // The third step targets a view found by id at click time, with a positive offset
            // unlike the two earlier steps.
            showcaseView.setTarget(new ViewTarget(activity.findViewById(R.id.view_live_top_right), 0.04f));
            showcaseView.show(activity);
            fourthView.setVisibility(View.VISIBLE);
        } else if (tag == fourthView) {
            showcaseView.setVisibility(View.GONE);
            // True is written under SHOW_GIFTGUIDE_KEY only after the last step, so the preference
            // records that the sequence reached its end.
            PreferenceUtil.getInstance().putBoolean("SHOW_GIFTGUIDE_KEY", true);
            activity.sendGiftGuideView.setVisibility(View.VISIBLE);
            activity.startJellyAnimation();
        }
    }
}
