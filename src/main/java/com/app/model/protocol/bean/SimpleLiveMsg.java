/*
 * Subtype of LiveSeatB that adds no fields or methods; it only gives a distinct type.
 */
package com.app.model.protocol.bean;

public class SimpleLiveMsg extends LiveSeatB {

}
