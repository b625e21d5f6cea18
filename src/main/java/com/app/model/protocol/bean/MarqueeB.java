/*
 * Builds one display string from three parts; toString joins them in order and length counts the
 * joined result.
 */
package com.app.model.protocol.bean;

public class MarqueeB {
    private String firstText;
    private String label;
    private String lastText;

    public String getFirstText() {
        return firstText;
    }

    public String getLabel() {
        return label;
    }

    public String getLastText() {
        return lastText;
    }

    public MarqueeB(String firstText, String label, String lastText) {
        this.firstText = firstText;
        this.label = label;
        this.lastText = lastText;
    }

    /**
     * Rebuilds the string on each call; for ("Hi ", "Ann", "!") it returns 7, and a null part
     * counts as the four letters of "null".
     */
    public int length() {
        return toString().length();
    }

    @Override
    public String toString() {
        return firstText + label + lastText;
    }
}
