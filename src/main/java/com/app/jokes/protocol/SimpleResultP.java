package com.app.jokes.protocol;

import com.app.model.protocol.BaseProtocol;

/**
 * Everything it carries comes from BaseProtocol, except the room message flag
 * not_signalling_notify (1: the server already notified the room, so nothing is sent on the channel).
 */
public class SimpleResultP extends BaseProtocol {

    public int not_signalling_notify;

}
