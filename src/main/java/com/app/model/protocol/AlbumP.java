/*
 * A reply with only the error, session and time fields it inherits.
 */
package com.app.model.protocol;

public class AlbumP extends BaseProtocol {

}
