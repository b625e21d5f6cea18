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

/**
 * 实名认证: the real name and ID number go to the server, which records the account as verified.
 */
public class NameAuthActivity extends YWBaseActivity implements AuthView, View.OnClickListener {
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
        getBizTokenSuccess(idCardsAuthP);
    }

    @Override
    public void getAuthInfoSuccess(IdCardsAuthP idCardsAuthP) {
        nameEdit.setText(idCardsAuthP.getId_name());
        idNoEdit.setText(idCardsAuthP.getId_no());
    }

    /**
     * The server accepted the name and number: the account is verified.
     */
    @Override
    public void getBizTokenSuccess(IdCardsAuthP idCardsAuthP) {
        showToast("认证成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showDialog(String str) {
        showToast(str);
    }
}
