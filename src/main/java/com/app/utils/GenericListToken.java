/*
 * Gson type token for List<T>, passed to fromJson by PrefsManager.loadList.
 */
package com.app.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GenericListToken<T> extends TypeToken<List<T>> {
    GenericListToken(PrefsManager prefsManager){

    }
}
