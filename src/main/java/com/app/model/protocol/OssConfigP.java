/*
 * Groups what an upload client needs to reach storage: endpoint, bucket, access key id and secret,
 * security token, domain and target directory.
 */
package com.app.model.protocol;

public class OssConfigP extends BaseProtocol {
    private String endpoint;
    private String bucket;
    /**
     * None of these fields has a setter, so changing any value needs a freshly populated object.
     */
    private String access_key_id;
    private String access_key_secret;
    private String security_token;
    private String domain;
    private String dir;

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public String getAccess_key_id() {
        return access_key_id;
    }

    public String getAccess_key_secret() {
        return access_key_secret;
    }

    public String getSecurity_token() {
        return security_token;
    }

    public String getDomain() {
        return domain;
    }

    public String getDir() {
        return dir;
    }
}
