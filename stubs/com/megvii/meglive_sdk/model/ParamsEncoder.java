// Stand-in for the Megvii MegLiveStill SDK com.megvii.meglive_sdk.model.ParamsEncoder: report parameters as JSON text.
package com.megvii.meglive_sdk.model;

import org.json.JSONObject;

import java.util.Map;

public final class ParamsEncoder {
    public static String encode(Map<String, Object> params) {
        return new JSONObject(params).toString();
    }
}
