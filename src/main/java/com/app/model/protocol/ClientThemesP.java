/*
 * A reply holding a nested client_theme object whose only field is file_url; client_theme is null
 * when the field is absent.
 */
package com.app.model.protocol;

public class ClientThemesP extends BaseProtocol {
    private ClientTheme client_theme;

    public ClientTheme getClient_theme() {
        return client_theme;
    }

    public static class ClientTheme {
        private String file_url;

        public String getFile_url() {
            return file_url;
        }
    }
}
