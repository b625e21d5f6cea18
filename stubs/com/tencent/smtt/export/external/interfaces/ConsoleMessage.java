// Stand-in for Tencent X5 com.tencent.smtt.export.external.interfaces.ConsoleMessage: hands on to android.webkit.ConsoleMessage.
package com.tencent.smtt.export.external.interfaces;

public class ConsoleMessage {
    private final android.webkit.ConsoleMessage message;

    public ConsoleMessage(android.webkit.ConsoleMessage message) {
        this.message = message;
    }

    public String message() {
        return message.message();
    }

    public int lineNumber() {
        return message.lineNumber();
    }

    public String sourceId() {
        return message.sourceId();
    }
}
