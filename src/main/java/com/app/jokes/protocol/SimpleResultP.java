package com.app.jokes.protocol;

import com.app.model.protocol.BaseProtocol;

/**
 * Declares nothing of its own. Everything it carries comes from BaseProtocol.
 */
public class SimpleResultP extends BaseProtocol {

}
