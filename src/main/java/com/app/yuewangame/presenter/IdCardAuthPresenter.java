/*
 * Sends identity card data through fetchIdCardsAuth from three entry points that differ in loading
 * and reply handling. submitIdCard uses IdCardCallback, authSubmit uses IdCardSubmitCallback, and
 * checkIdCard uses IdCardAuthCallback without calling startRequestData. Every callback reports to
 * the shared AuthView.
 */
package com.app.yuewangame.presenter;

import com.app.controller.api.ApiController;
import com.app.model.protocol.IdCardsAuthP;
import com.app.presenter.BasePresenter;
import com.app.result.AuthView;
import com.app.result.BaseView;

public class IdCardAuthPresenter extends BasePresenter {
    
    @Override
    public BaseView getBaseView() {
        return view;
    }

    public IdCardAuthPresenter(AuthView view) {
        super(view);
        this.view = view;
        dataManager = ApiController.getInstance();
    }
    AuthView view;
    private ApiController dataManager;
    
    public void submitIdCard(IdCardsAuthP p){
    	view.startRequestData();
    	dataManager.fetchIdCardsAuth(p, new IdCardCallback(this));
    }
    
    /**
     * 身份证提交
     */
    public void authSubmit(IdCardsAuthP auth){
    	view.startRequestData();
    	dataManager.fetchIdCardsAuth(auth, new IdCardSubmitCallback(this));
    }

    /**
     * 检查身份证是否认证
     */
    public void checkIdCard(IdCardsAuthP authP){
        dataManager.fetchIdCardsAuth(authP, new IdCardAuthCallback(this));
    }

    
    
}
