/*
 * Stand-in for the native audition-lib that com.app.baseproduct.audio.AudioManager loads (outside code, not in the
 * tree). No encoder and no noise removal: encode hands the PCM samples through as little-endian 16-bit bytes, flush
 * has nothing left (0), clearNoiseShort gives the samples' bytes, init and close keep nothing. The build compiles it
 * with the machine's C compiler (pom.xml) into target/native/libaudition-lib.so.
 */
#include <jni.h>

/* Up to count samples (as many as fit in room bytes) written as little-endian bytes; returns the bytes written. */
static jint samplesToBytes(JNIEnv *env, jshortArray samples, jint count, jbyte *out, jint room) {
    jint n = count * 2 > room ? room / 2 : count;
    jsize have = (*env)->GetArrayLength(env, samples);
    if (n > have) {
        n = have;
    }
    if (n <= 0) {
        return 0;
    }
    jshort *pcm = (*env)->GetShortArrayElements(env, samples, NULL);
    for (jint i = 0; i < n; i++) {
        out[2 * i] = (jbyte) (pcm[i] & 0xff);
        out[2 * i + 1] = (jbyte) ((pcm[i] >> 8) & 0xff);
    }
    (*env)->ReleaseShortArrayElements(env, samples, pcm, JNI_ABORT);
    return n * 2;
}

JNIEXPORT jint JNICALL Java_com_app_baseproduct_audio_AudioManager_encode(JNIEnv *env, jclass cls, jshortArray line,
        jshortArray con, jint size, jbyteArray result) {
    jint room = (*env)->GetArrayLength(env, result);
    jbyte *out = (*env)->GetByteArrayElements(env, result, NULL);
    jint written = samplesToBytes(env, line, size, out, room);
    (*env)->ReleaseByteArrayElements(env, result, out, 0);
    return written;
}

JNIEXPORT jint JNICALL Java_com_app_baseproduct_audio_AudioManager_flush(JNIEnv *env, jclass cls, jbyteArray result) {
    return 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_app_baseproduct_audio_AudioManager_clearNoiseShort(JNIEnv *env, jclass cls,
        jshortArray source, jint len) {
    jsize have = (*env)->GetArrayLength(env, source);
    jint n = len < 0 ? 0 : (len > have ? have : len);
    jbyteArray bytes = (*env)->NewByteArray(env, n * 2);
    if (bytes != NULL && n > 0) {
        jbyte *out = (*env)->GetByteArrayElements(env, bytes, NULL);
        samplesToBytes(env, source, n, out, n * 2);
        (*env)->ReleaseByteArrayElements(env, bytes, out, 0);
    }
    return bytes;
}

JNIEXPORT void JNICALL Java_com_app_baseproduct_audio_AudioManager_init(JNIEnv *env, jclass cls, jint srcChannel,
        jint srcSampleRate, jint micChannel, jint micSampleRate, jint version) {
}

JNIEXPORT void JNICALL Java_com_app_baseproduct_audio_AudioManager_close(JNIEnv *env, jclass cls) {
}
