/*
 * Adds no members, so it carries only the list fields that BaseListProtocol defines.
 */
package com.app.model.protocol;

public class MyGiftP extends BaseListProtocol {

}
