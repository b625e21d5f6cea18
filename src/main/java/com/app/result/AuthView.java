/*
 * Page view callbacks for auth success, auth info, biz token and dialog messages.
 */
package com.app.result;

import com.app.model.protocol.IdCardsAuthP;

public interface AuthView extends PageView {
    void authSuccess(IdCardsAuthP idCardsAuthP);

    void getAuthInfoSuccess(IdCardsAuthP idCardsAuthP);

    void getBizTokenSuccess(IdCardsAuthP idCardsAuthP);

    void showDialog(String message);
}
