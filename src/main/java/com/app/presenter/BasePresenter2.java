/*
 * Lifecycle hooks here are empty, so subclasses override only the ones they need and the host
 * forwards the rest harmlessly. checkCallbackData turns a null request result into the view's
 * stop-loading call plus a network prompt. Every view call goes through getView, which may return
 * null; the helpers then do nothing. getAppController and getCurrentUser reach the shared
 * ControllerLocator and ControllerHub2 directly.
 */
package com.app.presenter;

import android.content.Context;
import android.content.Intent;

import com.app.controller.AppController;
import com.app.controller.ControllerHub2;
import com.app.controller.ControllerLocator;
import com.app.model.protocol.UserDetailP;
import com.app.result.ActivityResultListener;
import com.app.result.BaseView;

/**
 * Base of the screens' presenters: the view they report to, the lifecycle calls their activity or
 * fragment forwards, and the check of a request's result.
 */
public abstract class BasePresenter2 implements ActivityResultListener {

    /**
     * May return null. Every helper below checks for that before touching the view.
     */
    public abstract BaseView getView();

    public void onAttach(Context context) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * Whether the screen has data to show without the network.
     */
    public boolean hasLocalData() {
        // False by default, so screens count as having no offline data unless they override this.
        return false;
    }

    /**
     * False for a failed request (a null result, see HTTPCaller): the view stops its loading state
     * and shows the network dialog (showNetDialog) or a network toast. A result that carries an
     * error is true; callers read isErrorNone themselves.
     */
    public boolean checkCallbackData(Object data, boolean showNetDialog) {
        // Any non-null object passes, including one whose content reports an error.
        if (data != null) {
            return true;
        }
        // With no view the result is still false, but no prompt is shown.
        BaseView view = getView();
        if (view != null) {
            // The loading state is ended in both branches, before either the dialog or the toast.
            view.requestDataFinish();
            if (showNetDialog) {
                view.netUnable();
            } else {
                view.netUnablePrompt();
            }
        }
        return false;
    }

    public void showToast(String message) {
        // The message is dropped when there is no view.
        BaseView view = getView();
        if (view != null) {
            view.showToast(message);
        }
    }

    public AppController getAppController() {
        return ControllerLocator.getController();
    }

    /**
     * The logged-in user.
     */
    public UserDetailP getCurrentUser() {
        // Reads through ControllerHub2's chat manager on each call, so the presenter keeps no copy
        // of the user.
        return ControllerHub2.getChatManager().getUserDetail();
    }
}
