/*
 * Carries what an upload needs: endpoint, bucket, access key id and secret, security token, object
 * key and the resulting file URL, all read through getters.
 */
package com.app.model.protocol.bean;

public class OssUploadConfig {

    private String endpoint;
    private String bucket;
    /**
     * These credential strings are returned as stored; this class does not mask, expire or refresh
     * them.
     */
    private String access_key_id;
    private String access_key_secret;
    private String security_token;
    private String object_key;
    private String file_url;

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

    public String getObject_key() {
        return object_key;
    }

    public String getFile_url() {
        return file_url;
    }
}
