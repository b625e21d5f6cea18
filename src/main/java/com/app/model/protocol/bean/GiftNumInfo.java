/*
 * Pairs a gift count with its description text, as public fields.
 */
package com.app.model.protocol.bean;

public class GiftNumInfo {
    public String des;
    public int num;
}
