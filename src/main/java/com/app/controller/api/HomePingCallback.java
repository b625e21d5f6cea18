/*
 * Handles the reply to a home ping. A non-empty domain is handed to RuntimeData as the server URL;
 * if RuntimeData accepts it, the domain is stored under the "/home/ping" preference and the caller
 * gets the reply. A missing domain, or one RuntimeData rejects, logs an error and gives the caller
 * null.
 */
package com.app.controller.api;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.RuntimeData;
import com.app.model.protocol.HomePingP;
import com.app.util.Logger;
import com.app.util.PreferenceUtil;

class HomePingCallback extends DataCallback<HomePingP> {

    final ApiController owner;
    final DataCallback callback;
    HomePingCallback(ApiController owner, final DataCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void dataCallback(HomePingP data) {
        handlePing(data);
    }

    public void handlePing(HomePingP result) {
        if(result!=null&&!TextUtils.isEmpty(result.getDomain())){
            boolean b = RuntimeData.getInstance().initServerUrl(result.getDomain());
            if(b){
                PreferenceUtil.getInstance().putString("/home/ping" , result.getDomain());
                callback.dataCallback(result);
            }else{
                Logger.error("XX", "获取业务域名错误");
                callback.dataCallback(null);
            }
        }else{
            Logger.error("XX", "获取业务域名错误");
            callback.dataCallback(null);
        }
    }
}
