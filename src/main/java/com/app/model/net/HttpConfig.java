/*
 * Holds the three timeouts, in seconds, that setHttpConfig turns into the OkHttpClient's connect,
 * write and read limits.
 */
package com.app.model.net;

/**
 * Timeouts in seconds for an HTTPCaller (HTTPCaller.newInstance().setHttpConfig(config)).
 */
public class HttpConfig {
    private int connectTimeout = 10;
    private int writeTimeout = 10;
    private int readTimeout = 30;

    /**
     * Sets all three at once; OkHttp receives the values unchanged, and 0 there means no timeout.
     */
    public void setTime(int connectTimeout, int writeTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.writeTimeout = writeTimeout;
        this.readTimeout = readTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }
}
