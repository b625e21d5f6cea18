/*
 * Holds one map of named parameters of any type, which is read and replaced whole through its
 * getter and setter.
 */
package com.app.model.form;

import java.util.HashMap;

public class TabbarForm extends Form {

    private HashMap<String, Object> params;

    public HashMap<String, Object> getParams() {
        return params;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

}
