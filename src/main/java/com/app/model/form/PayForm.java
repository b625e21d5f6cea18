/*
 * Holds what a payment step needs: a target URL, payment type, order id and integer amount, all
 * set together, plus a showTip flag set afterwards.
 */
package com.app.model.form;

public class PayForm extends Form {

    public String url;
    public String payment_type;
    public String order_id;
    public int amount;

    public boolean showTip;

    public PayForm(String url, String payment_type, String order_id, int amount) {
        this.url = url;
        this.payment_type = payment_type;
        this.order_id = order_id;
        this.amount = amount;
    }

}
