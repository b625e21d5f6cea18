/*
 * Two return paths: onCallback pairs a URL with a JSON object, and onResult pairs a name with any
 * value.
 */
package com.app.callback;

import com.alibaba.fastjson.JSONObject;

/**
 * Hands the result of an app function, called from a page or a Weex script, back to that caller.
 */
public interface JsCallback {
    void onCallback(String url, JSONObject result);

    void onResult(String name, Object result);
}
