package com.app.utils;

import com.app.activity.YWBaseActivity;
import com.app.base2.BaseFragment2;
import com.app.form.UserForm;
import com.app.widget.DialogManager;

/**
 * 确认密码 弹出框回调
 */
class PasswordConfirmListener implements DialogManager.DialogCallback {
    final boolean needConfirm;

    final Object target;

    final UserForm form;

    final PasswordDialogHelper talk;

    /**
     * Both dialog buttons do nothing; only the custom callback acts.
     */
    @Override
    public void sureListener() {

    }

    @Override
    public void cancleListener() {

    }

    PasswordConfirmListener(PasswordDialogHelper talk, Object target, UserForm form, boolean needConfirm) {
        this.talk = talk;
        this.target = target;
        this.form = form;
        this.needConfirm = needConfirm;
    }

    /**
     * Any non-null value submits the form. Null shows the empty-password toast, but only
     * YWBaseActivity or BaseFragment2 hosts get it; other targets get nothing.
     */
    @Override
    public void customListener(Object obj) {
        if (obj != null) {
            talk.submit(target, form, needConfirm);
        }else{
            if (target instanceof YWBaseActivity) {
                ((YWBaseActivity) target).showToast("亲，密码不能为空哟!");
            }else if (target instanceof BaseFragment2) {
                ((BaseFragment2) target).showToast("亲，密码不能为空哟!");
            }
        }
    }
}
