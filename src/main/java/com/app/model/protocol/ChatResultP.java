/*
 * A reply with the integer is_first_greet, which is 0 when the JSON omits it.
 */
package com.app.model.protocol;

public class ChatResultP extends BaseProtocol {
    private int is_first_greet;

    public int getIs_first_greet() {
        return is_first_greet;
    }
}
