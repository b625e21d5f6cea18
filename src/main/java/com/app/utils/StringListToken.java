/*
 * Gson type token for List<String>, used by PrefsManager.loadStringList when parsing.
 */
package com.app.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListToken extends TypeToken<List<String>> {
    StringListToken(PrefsManager prefsManager){

    }
}
