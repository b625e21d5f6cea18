/*
 * Wraps one MessageForm, given at construction and replaceable later through setForm.
 */
package com.app.jokes.protocol;

public class MessageEvent {
    MessageForm form;
    public MessageEvent(MessageForm form) {
        this.form = form;
    }
    public void setForm(MessageForm form) {
        this.form = form;
    }
    public MessageForm getForm() {
        return form;
    }
}
