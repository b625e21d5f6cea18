/*
 * Drives a two-step identity check. The submit button sends the trimmed name and ID number as an
 * "id_card" request through IdCardAuthPresenter. A reply with a biz token starts the liveness SDK,
 * and a passed detection sends a "live" request carrying the SDK's data. The activity is both the
 * presenter's AuthView and the SDK's callback, so each step starts from one of these callbacks:
 * getBizTokenSuccess, then onPreFinish, then onDetectFinish. getAuthInfoSuccess prefills the
 * fields, and authSuccess ends the screen with RESULT_OK.
 */
package com.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.app.model.protocol.IdCardsAuthP;
import com.app.presenter.BasePresenter2;
import com.app.result.AuthView;
import com.app.yuewangame.presenter.IdCardAuthPresenter;
import com.kakazhibo.main.R;
import com.megvii.meglive_sdk.api.LivenessSdk;
import com.megvii.meglive_sdk.callback.DetectCallback;
import com.megvii.meglive_sdk.callback.LivenessCallback;

/**
 * 实名认证: the real name and ID number go to the server, whose reply carries a biz token for the face check
 * (LivenessSdk); the check's data goes back with auth_type "live", and that reply verifies the account.
 */
public class NameAuthActivity extends YWBaseActivity implements AuthView, View.OnClickListener, LivenessCallback,
        DetectCallback {
    /** Megvii's LIVENESS_FINISH: the licence was accepted (init) or the face check passed (detect). */
    private static final int LIVENESS_FINISH = 1000;
    /**
     * Created on first use by getPresenter. Code here always goes through getPresenter rather than
     * this field, so it is never read before it exists.
     */
    private IdCardAuthPresenter presenter;
    private EditText nameEdit;
    private EditText idNoEdit;

    @Override
    protected BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new IdCardAuthPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // The layout is set before the base class's onCreateContent and before the lookups below,
        // because findViewById only finds views in content already set.
        setContentView(R.layout.activity_nameauth);
        super.onCreateContent(savedInstanceState);
        nameEdit = (EditText) findViewById(R.id.edt_nameauth_name);
        idNoEdit = (EditText) findViewById(R.id.edt_nameauth_idno);
        findViewById(R.id.btn_nameauth_submit).setOnClickListener(this);
        findViewById(R.id.iv_top_left).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_top_left) {
            finish();
        } else if (v.getId() == R.id.btn_nameauth_submit) {
            String name = nameEdit.getText().toString().trim();
            String idNo = idNoEdit.getText().toString().trim();
            // Both fields are trimmed first, so entries of only spaces count as empty and stop
            // here with a toast.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNo)) {
                showToast("请填写真实姓名和身份证号");
                return;
            }
            IdCardsAuthP auth = new IdCardsAuthP();
            auth.setAuth_type("id_card");
            auth.setId_name(name);
            auth.setId_no(idNo);
            ((IdCardAuthPresenter) getPresenter()).submitIdCard(auth);
        }
    }

    @Override
    public void authSuccess(IdCardsAuthP idCardsAuthP) {
        showToast("认证成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getAuthInfoSuccess(IdCardsAuthP idCardsAuthP) {
        nameEdit.setText(idCardsAuthP.getId_name());
        idNoEdit.setText(idCardsAuthP.getId_no());
    }

    /**
     * The server accepted the name and number and handed a biz token: the face check starts. A reply without one
     * answers the "live" submission: the account is verified.
     */
    @Override
    public void getBizTokenSuccess(IdCardsAuthP idCardsAuthP) {
        if (TextUtils.isEmpty(idCardsAuthP.getBiz_token())) {
            authSuccess(idCardsAuthP);
            return;
        }
        // This activity is passed as the SDK callback; a LIVENESS_FINISH code in onPreFinish leads
        // on to startDetect.
        LivenessSdk.getInstance().init(this, idCardsAuthP.getBiz_token(), "zh", "https://api.megvii.com", this);
    }

    @Override
    public void onPreFinish(String bizToken, int errorCode, String errorMessage) {
        if (errorCode == LIVENESS_FINISH) {
            LivenessSdk.getInstance().startDetect(this);
        } else {
            showToast("认证失败: " + errorMessage);
        }
    }

    @Override
    public void onDetectFinish(String bizToken, int errorCode, String errorMessage, String data) {
        // Any other code ends the flow with the SDK's message in a toast; tapping submit again
        // restarts from the first request.
        if (errorCode != LIVENESS_FINISH) {
            showToast("认证失败: " + errorMessage);
            return;
        }
        IdCardsAuthP auth = new IdCardsAuthP();
        auth.setAuth_type("live");
        // Name and number are read again from the fields, so the live request carries whatever the
        // fields hold now.
        auth.setId_name(nameEdit.getText().toString().trim());
        auth.setId_no(idNoEdit.getText().toString().trim());
        auth.setMeglive_data(data);
        ((IdCardAuthPresenter) getPresenter()).authSubmit(auth);
    }

    @Override
    public void showDialog(String message) {
        // Presenter messages appear as toasts rather than as a dialog.
        showToast(message);
    }
}
