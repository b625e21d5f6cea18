/*
 * Handles the reply to submitIdCard. Success passes the reply to getBizTokenSuccess, and error
 * code -7 with a non-empty error_reason opens a dialog with that text. After the branches, any
 * accepted reply with a non-empty error_reason is also shown through requestDataFail, so for -7
 * the text reaches both the dialog and requestDataFail. requestDataFinish always ends loading.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.IdCardsAuthP;

class IdCardCallback extends DataCallback<IdCardsAuthP> {
        IdCardCallback(IdCardAuthPresenter presenter) {
            this.presenter = presenter;
        }

        final IdCardAuthPresenter presenter;

        @Override
        public void dataCallback(IdCardsAuthP object) {
            handleResponse(object);
        }

        public void handleResponse(IdCardsAuthP infoP) {
            if (presenter.checkCallbackData(infoP, false)) {
                if (infoP.isErrorNone()) {
                	presenter.view.getBizTokenSuccess(infoP);
                }else if(infoP.getError_code() == -7){
               	 	if(!TextUtils.isEmpty(infoP.getError_reason()))
               	 		presenter.view.showDialog(infoP.getError_reason());
               	}else if(infoP.getError_code() == -2){
               	}
               	if(!TextUtils.isEmpty(infoP.getError_reason()))
	               	presenter.view.requestDataFail(infoP.getError_reason());
            }
            presenter.view.requestDataFinish();
        }
 
    }
