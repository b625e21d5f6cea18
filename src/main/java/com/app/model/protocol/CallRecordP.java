/*
 * A paged list reply that adds nothing to its inherited paging and error fields.
 */
package com.app.model.protocol;

public class CallRecordP extends BaseListProtocol {

}
