/*
 * Holds version update info as public fields that are read and written directly.
 */
package com.app.model.protocol;

public class UpdateP extends BaseProtocol {
    public String feature;
    public String file_url;
    public int force_update;
    public boolean has_new_version;
    public String version_name;
}
