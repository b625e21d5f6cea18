package com.app.chatRoom.views.newguide.materialshowcaseview.target;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/**
 * Defines a showcase target based on a view.
 */
public class ViewTarget implements Target {

    private final View view;
    /**
     * Fraction of the view's height, measured from its top, where the pointer lands. 0.25 means a
     * quarter of the way down.
     */
    private float offsetRatio = 0.25f;


    /**
     * Looks up the target view by its id in the given activity
     */
    public ViewTarget(int id, Activity activity) {
        view = activity.findViewById(id);
    }

    /**
     * Sets the target this showcase should be pointing on
     *
     * @param view the target this showcase should be pointing on
     */
    public ViewTarget(View view) {
        this.view = view;
    }

    public ViewTarget(View view, float offsetRatio) {
        this.view = view;
        this.offsetRatio = offsetRatio;
    }

    @Override
    public Point getPoint() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Window coordinates. x is the horizontal centre. For a view at top 100 with height 80, y
        // = 100 + 80 × 0.25 = 120.
        int x = location[0] + view.getWidth() / 2;
        int y = (int) (location[1] + view.getHeight() * offsetRatio);
        return new Point(x, y);
    }

    @Override
    public Rect getBounds() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Uses the measured size, not the laid-out size. Before the view is measured, the rect has
        // zero width and height.
        return new Rect(location[0], location[1], location[0] + view.getMeasuredWidth(), location[1] + view.getMeasuredHeight());
    }

    /**
     * Return view.
     * @return View
     */
    public View getView() {
        return view;
    }
}
