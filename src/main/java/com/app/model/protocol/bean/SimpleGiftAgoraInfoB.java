/*
 * Subtype of GiftNotifyB that adds no fields or methods of its own.
 */
package com.app.model.protocol.bean;

public class SimpleGiftAgoraInfoB extends GiftNotifyB {

}
