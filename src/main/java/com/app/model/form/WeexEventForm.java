/*
 * Carries an event name, empty unless given to the constructor, and a parameter map left null
 * until assigned.
 */
package com.app.model.form;

import java.util.HashMap;

public class WeexEventForm extends Form
{
    public WeexEventForm(){}

    public WeexEventForm(String eventName)
    {
        this.name = eventName;
    }

    public String name="";
    public HashMap<String, Object> params=null;
}
