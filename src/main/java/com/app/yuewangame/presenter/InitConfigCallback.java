/*
 * Receives the common configuration for AppInitPresenter during start-up. A successful reply
 * starts the banner load, copies its settings into the FRuntimeData singleton and tells the view
 * to show loading. An error reply reports its reason, or a generic text when the reason is empty.
 * When the base check rejects the reply, it pings the server through InitPingCallback, which can
 * start loadCommons again. The two error overloads pass the status to the base class and then log
 * the code.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.FRuntimeData;
import com.app.model.protocol.CommomsResultP;
import com.app.util.Logger;

class InitConfigCallback extends DataCallback<CommomsResultP> {
    final AppInitPresenter presenter;
    InitConfigCallback(AppInitPresenter appinitpresenter){
        super();
        this.presenter = appinitpresenter;
    }
    public void dataCallback(int i ,CommomsResultP commomsresultp){
        onConfigError(i, commomsresultp);
    }
    public void dataCallback(int i ,CommomsResultP commomsresultp,byte[] abyte){
        onConfigErrorWithData(i,commomsresultp,abyte);
    }

    public void dataCallback(CommomsResultP commomsresultp){
        handleConfigResult(commomsresultp);

    }

    public void onConfigError(int i ,CommomsResultP commomsresultp){
        super.dataCallback(i,commomsresultp);
        Logger.warn("XX","获取初始配置错误:"+i);
    }
    public void onConfigErrorWithData(int i ,CommomsResultP commomsresultp,byte[] abyte){
        super.dataCallback(i,commomsresultp,abyte);
        Logger.warn("XX","获取初始配置错误:"+i+","+abyte);

    }
    public void handleConfigResult(CommomsResultP commomsresultp){
        if(presenter.checkCallbackData(commomsresultp, true))
        {
            if(commomsresultp.isErrorNone()){
                presenter.loadBanner();
                // The QR image URL, product menus and poster are overwritten only when the reply
                // carries them; otherwise the earlier runtime values stay. The remaining fields
                // are copied every time.
                if(!TextUtils.isEmpty(commomsresultp.getQr_code_image_url()))
                    FRuntimeData.getInstance().setQr_code_image_url(commomsresultp.getQr_code_image_url());
                if(commomsresultp.getProduct_menus()!=null && commomsresultp.getProduct_menus().size()>0)
                    FRuntimeData.getInstance().setProduct_menus(commomsresultp.getProduct_menus());
                if(commomsresultp.poster !=null)
                    FRuntimeData.getInstance().setPosterB(commomsresultp.poster);
                FRuntimeData.getInstance().setDefault_tab_index(commomsresultp.getDefault_tab_index());
                FRuntimeData.getInstance().setAgreement_content(commomsresultp.getAgreement_content());
                FRuntimeData.getInstance().setAgreement_title(commomsresultp.getAgreement_title());
                FRuntimeData.getInstance().setHas_new_car(commomsresultp.isHas_new_car());
                FRuntimeData.getInstance().setHas_new_ornament(commomsresultp.isHas_new_ornament());
                presenter.view.showLoading();
            }else{
                if(!TextUtils.isEmpty(commomsresultp.getError_reason()))
                    presenter.view.requestDataFail(commomsresultp.getError_reason());
                else
                    presenter.view.requestDataFail("请求失败");
            }
        }else{
            // The ping callback receives this object and reaches the presenter through it, so a
            // successful ping leads back to loadCommons.
            presenter.api.fetchHomePing(new InitPingCallback(this));
        }
    }
}
