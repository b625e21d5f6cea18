/*
 * A reply wrapping the ali_oss_config upload settings as an OssUploadConfig object.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.OssUploadConfig;

public class GeneralOSSResultP extends BaseProtocol {
    private OssUploadConfig ali_oss_config;

    public OssUploadConfig getAli_oss_config() {
        return ali_oss_config;
    }
}
