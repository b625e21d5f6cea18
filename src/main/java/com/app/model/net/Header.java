/*
 * Name-value pair whose constructor hands both strings straight to NameValuePair.
 */
package com.app.model.net;

public class Header extends NameValuePair {
    public Header(String name, String value) {
        super(name, value);
    }
}
