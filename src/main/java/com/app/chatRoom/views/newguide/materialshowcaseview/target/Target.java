package com.app.chatRoom.views.newguide.materialshowcaseview.target;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * The {@link Target} interface lets the showcase know where it should be pointing.
 *
 * @see ViewTarget
 */
public interface Target {

    /**
     * Gets the point the showcase should be pointing on
     *
     * @return the point the showcase is pointing on
     */
    Point getPoint();

    /**
     * Gets the rectangle that describes the bounds of this target
     * @return A rectangle that describes the bounds
     */
    public Rect getBounds();

    /**
     * The default target for a showcase
     */
    Target DEFAULT = new DefaultTarget();
}
