/*
 * Process-wide holder that ties the floating widget of the current activity to the last user form
 * passed in. attach must run before any call can reach a view; updateUser records the form even
 * with no view attached, and show reveals a hidden widget only once a form is set.
 */
package com.app.yuewangame.widget.floatview;

import android.app.Activity;
import android.view.View;

import com.app.form.UserForm;
import com.kakazhibo.main.R;

public class FloatWidgetManager {

    private FloatWidget floatWidget;
    private static FloatWidgetManager instance = null;

    public static FloatWidgetManager getInstance() {
        if (instance == null) {
            instance = new FloatWidgetManager();
        }
        return instance;
    }
    private UserForm userForm;

    /**
     * Replaces the widget with the one in this activity's layout without binding the stored form
     * to it; updateUser does that.
     */
    public void attach(Activity activity) {
        floatWidget = (FloatWidget) activity.findViewById(R.id.float_view);
    }

    public void hide() {
        if (floatWidget != null) {
            floatWidget.setVisibility(View.GONE);
        }
    }

    public void show() {
        if (floatWidget != null && userForm != null) {
           if(floatWidget.getVisibility() == View.GONE)
               floatWidget.setVisibility(View.VISIBLE);
        }
    }


    public void updateUser(UserForm u) {
        if (floatWidget != null) {
            floatWidget.bindUser(u);
        }
        userForm = u;
    }

    public UserForm getUserForm() {
        return userForm;
    }

}
