/*
 * Completes a phone-binding request for BindMobilePresenter. On success it records the bound
 * number in the presenter's user info, in ApiController's user detail, in preferences under the
 * key phone and in the UserNameDao store, then tells the view the bind succeeded. A failure shows
 * the server's reason.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.model.dao.UserNameDao;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.UserPhoneB;
import com.app.util.PreferenceUtil;

class PhoneBindCallback extends DataCallback<GeneralResultP> {
    final BindMobilePresenter presenter;
    /**
     * Number the user asked to bind; it is written locally only after the server reports no error.
     */
    final String phone;

    PhoneBindCallback(BindMobilePresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void dataCallback(GeneralResultP object) {
        onPhoneBound(object);
    }

    public void onPhoneBound(GeneralResultP result) {
        if (this.presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {
                this.presenter.userInfo.setMobile(this.phone);
                ApiController.getInstance().setUserDetail(this.presenter.userInfo);
                PreferenceUtil.getInstance().putString("phone", this.phone);
                UserPhoneB userPhone = new UserPhoneB();
                userPhone.setUser_phone(this.phone);
                userPhone.setDate(System.currentTimeMillis());
                // The row, stamped with the current time in milliseconds, is inserted only when
                // query returns false for it.
                if (!UserNameDao.getInstance().query(userPhone)) {
                    UserNameDao.getInstance().insert(userPhone);
                }
                this.presenter.view.onBindSuccess();
            } else {
                this.presenter.view.requestDataFail(result.getError_reason());
            }
        }
        // Runs for every result, rejected ones included, so loading always ends.
        this.presenter.view.requestDataFinish();
    }
}
