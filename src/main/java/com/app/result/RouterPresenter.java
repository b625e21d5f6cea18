/*
 * Presenter that starts and stops routing, either plainly, by URL or with a RouterForm.
 */
package com.app.result;

import com.app.model.RouterForm;

public interface RouterPresenter extends Presenter {
    void start();

    void startByUrl(String url);

    void startWith(RouterForm routerForm);

    void stop();

    void stopWith(RouterForm routerForm);
}
