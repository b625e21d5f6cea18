/*
 * Receives a recorder's PCM format once, then each captured chunk with its byte size and
 * timestamp.
 */
package com.app.jokes.audio;

public interface PcmDataListener {

    /**
     * 录音格式配置
     */
    void onFormatConfigured(int channels, int sampleRate, int bitrate);

    /**
     * 原始pcm数据
     * @param pts 时间戳
     */
    void onPcmData(byte[] data, int size, long pts);

}
