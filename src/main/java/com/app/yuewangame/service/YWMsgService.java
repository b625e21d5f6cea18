/*
 * Subclasses MsgIntentService without adding members, so its behavior is inherited unchanged.
 */
package com.app.yuewangame.service;

import com.app.msg.MsgIntentService;

public class YWMsgService extends MsgIntentService {

}
