/*
 * Adds nothing, so it carries only the fields that BaseProtocol defines.
 */
package com.app.model.protocol;

public class TimbreP extends BaseProtocol {

}
