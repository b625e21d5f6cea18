/*
 * Shows a family ranking card from view_family that the user can drag and tap to open a weex page.
 * onTouchEvent moves the view on each move event. On a release at the exact press position, it
 * opens the url last passed to showRankInfo through the controller hub's event dispatcher.
 * showRankInfo fills the title, type and info text, finding the views lazily on first use. It
 * keeps the highest ticket count seen, so updates with a lower count are dropped.
 */
package com.app.chatRoom.views.family;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.controller.ControllerHub2;
import com.app.model.protocol.bean.RankNoticeB;
import com.app.utils.LocationStore;

public class FamilyRankView extends RelativeLayout {

    private int lastRawX = 0;
    private int lastRawY = 0;
    private int dragDx;
    private int dragDy;
    /**
     * Raw screen position at press; the release compares against it to tell a tap from a drag.
     */
    private float downX = 0;
    private float downY = 0;
    private TextView titleView;
    private TextView typeView;
    private TextView infoView;
    /**
     * Starts empty, so a tap before showRankInfo opens nothing and falls back to default handling.
     */
    private String weexUrl = "";
    private int maxTicketNum;//记录之前排名的最高值

    public FamilyRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_family, this, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            // Returning true claims the gesture, so the move and up events arrive here.
            case MotionEvent.ACTION_DOWN:
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                int xOffset = (int) (event.getRawX() - downX);
                int yOffset = (int) (event.getRawY() - downY);
                int deltaX = Math.abs(xOffset);
                int deltaY = Math.abs(yOffset);

                // Only a release at the identical raw pixel counts as a tap; any offset, even one
                // pixel, is treated as a drag and consumed.
                if (deltaX == 0 && deltaY == 0) {

                    boolean handled = false;

                    if (isFocusable() && isFocusableInTouchMode()) {
                        if (!isFocused()) {
                            // If this takes focus, handled becomes true and the tap goes to
                            // RelativeLayout instead of opening the url.
                            handled = requestFocus();
                        }
                    }

                    if (!handled && !weexUrl.equals("") && !TextUtils.isEmpty(weexUrl)) {
                        ControllerHub2.getEventDispatcher()
                                .openWeex(weexUrl);
                        return true;
                    } else {
                        return super.onTouchEvent(event);
                    }
                } else {
                    return true;
                }
            case MotionEvent.ACTION_MOVE:
                dragDx = (int) event.getRawX() - lastRawX;
                dragDy = (int) event.getRawY() - lastRawY;

                int left = getLeft() + dragDx;
                int top = getTop() + dragDy;
                int right = getRight() + dragDx;
                int bottom = getBottom() + dragDy;

                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }

                if (right > LocationStore.screenWidth) {
                    right = LocationStore.screenWidth;
                    left = right - getWidth();
                }

                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }

                if (bottom > LocationStore.screenHeight) {
                    bottom = LocationStore.screenHeight;
                    top = bottom - getHeight();
                }

                // event.getX() is relative to the view, so adding its left edge and translation
                // gives the finger's position in the parent, and subtracting half the size centres
                // the view on it; with width 200, left 0, no translation and a touch at 150, x
                // becomes 50.
                setX(event.getX() + getLeft() + getTranslationX() - getWidth() / 2);
                setY(event.getY() + getTop() + getTranslationY() - getHeight() / 2);
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                break;
            // Other actions, such as cancel, use RelativeLayout's handling.
            default:
                return super.onTouchEvent(event);
        }

        return true;
    }

    public void showRankInfo(RankNoticeB.ContentInfo contentInfo, String weexUrl) {
        // A null content leaves the view, url and stored maximum unchanged.
        if (contentInfo == null) {
            return;
        }
        if (titleView == null) {
            titleView = (TextView) findViewById(R.id.txt_title);
        }
        if (infoView == null) {
            infoView = (TextView) findViewById(R.id.txt_info);
        }
        if (typeView == null) {
            typeView = (TextView)  findViewById(R.id.txt_list_type);
        }
        if (!TextUtils.isEmpty(contentInfo.getCurrent_ticket_num_text())) {
            // The number is read after removing the 票 character, so "120票" gives 120; with a
            // stored maximum of 150 the method returns before the url or any text changes, while
            // an equal count is accepted.
            int num = Integer.parseInt(contentInfo.getCurrent_ticket_num_text().replace("票", ""));
            if (num < maxTicketNum) {
                return;
            }
            maxTicketNum = num;
        }
        this.weexUrl = weexUrl;
        setVisibility(VISIBLE);
        // An empty list type keeps the previous type text.
        if (!TextUtils.isEmpty(contentInfo.getList_type())){
            typeView.setText(contentInfo.getList_type());
        }

        boolean isNoRank = (contentInfo.getCurrent_rank_num() == 0); //排名为0
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(contentInfo.getName())) {
            // Names longer than six characters keep their first six and gain "...".
            String name = contentInfo.getName().length() > 6 ? contentInfo.getName().substring(0, 6) + "..." : contentInfo.getName();
            sb.append("<font color='#FFCB6A'>" + name + "</font>");
        }
        sb.append("<br/>").append(contentInfo.getCurrent_ticket_num_text());
        titleView.setText(Html.fromHtml(sb.toString()));
        // With rank 0 the info view keeps whatever it showed before.
        if(!isNoRank) {
            sb =  new StringBuffer();
            sb.append("<font color='#FFCB6A'>" + contentInfo.getCurrent_rank_text() + "</font>")
                    .append("<br/>").append(contentInfo.getCurrent_rank_num()).append("<br/>")
                    .append("<font color='#FFCB6A'>" + contentInfo.getLast_rank_text() + ":</font>")
                    .append("<br/>").append(contentInfo.getLast_ticket_num_text());
            infoView.setText(Html.fromHtml(sb.toString()));
        }


    }

}
