/*
 * Declares native methods backed by the audition-lib library, which the static block loads when
 * the class initialises; if the library is missing, loading throws UnsatisfiedLinkError.
 * initDefault forwards to init with the version argument fixed at 4. The other methods take short
 * or byte sample arrays with lengths and return counts, strings or byte arrays.
 */
package com.app.baseproduct.audio;

public class AudioManager {

	public static void initDefault(int src_channel_, int src_sample_rate_,
			int mic_channel_, int mic_sample_rate_) {
		init(src_channel_, src_sample_rate_, mic_channel_, mic_sample_rate_, 4);
	}

	public static native String obtainWords();

	public static native int encode(short[] line, short[] con, int size,
			byte[] result);

	public static native int flush(byte[] result);

	public static native byte[] clearNoise(byte[] source_data, int len);

	public static native byte[] clearNoiseShort(short[] source_data, int len);

	public static native byte[] deNoiseTest(byte[] source_data, int len);

	public static native void init(int src_channel_, int src_sample_rate_,
			int mic_channel_, int mic_sample_rate_, int version);

	public static native void close();

	static {
		System.loadLibrary("audition-lib");
	}

}
