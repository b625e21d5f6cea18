/*
 * Used as Target.DEFAULT, so a showcase with no target set still has a point and bounds to draw
 * from.
 */
package com.app.chatRoom.views.newguide.materialshowcaseview.target;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * A target far outside the screen: the showcase dims everything and cuts out no hole.
 */
class DefaultTarget implements Target {

    @Override
    public Point getPoint() {
        return new Point(1000000, 1000000);
    }

    @Override
    public Rect getBounds() {
        Point p = getPoint();
        // A 380 px square around the point, giving MaterialShowcaseView a hole radius of 200 px
        // centred far off screen.
        return new Rect(p.x - 190, p.y - 190, p.x + 190, p.y + 190);
    }
}
