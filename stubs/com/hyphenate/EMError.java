// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.EMError: the error codes the app and the stand-in use.
package com.hyphenate;

public class EMError {
    public static final int NETWORK_ERROR = 2;
    public static final int FILE_NOT_FOUND = 400;
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_NOT_FOUND = 204;
    public static final int USER_PERMISSION_DENIED = 210;
    public static final int SERVER_NOT_REACHABLE = 300;
    public static final int SERVER_TIMEOUT = 301;
    public static final int SERVER_BUSY = 302;
    public static final int SERVER_UNKNOWN_ERROR = 303;
    public static final int MESSAGE_INVALID = 500;
    public static final int GROUP_INVALID_ID = 600;
    public static final int GROUP_NOT_JOINED = 602;
}
