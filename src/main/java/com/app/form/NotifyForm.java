package com.app.form;

import com.app.model.form.Form;

/**
 * 通知Form
 */
public class NotifyForm extends Form {

}
