/*
 * Message service whose only code of its own hands MessageService the YYServiceMain singleton to
 * do its work.
 */
package com.app.service;

/**
 * The app's message service (AppConfig.service): its work is done by YYServiceMain.
 */
public class YYService extends MessageService {

    @Override
    protected ServiceMain getServiceMain() {
        return YYServiceMain.instance();
    }
}
