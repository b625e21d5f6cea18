/*
 * Subclasses YYService without adding members, so its behavior is inherited unchanged.
 */
package com.app.yuewangame.service;

import com.app.service.YYService;

public class YWService extends YYService {

}
