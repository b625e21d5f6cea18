/*
 * Captures 16-bit mono 44100 Hz PCM from the microphone on a dedicated thread and hands each read
 * chunk to a PcmDataListener. The constructor reports the format once, and start launches the
 * capture thread. pause and resume stop and restart the AudioRecord that thread created. stop sets
 * the shared volatile state, waits for the thread to return and then releases the record.
 */
package com.app.jokes.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.util.Log;

public class PcmRecorder {
	private static int sampleRate = 44100;

	private static int channelConfig = AudioFormat.CHANNEL_IN_MONO;

	private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

	private int sourceId = 5;


	private int minBufferSize = 0;

	private AudioRecord audioRecord = null;

	private volatile int state;
	private static int STATE_IDLE = 0;
	private static int STATE_RECORDING = 1;
	private static int STATE_PAUSED = 2;
	private static int STATE_STOPPED = 3;

	private PcmDataListener listener;
	private CaptureThread captureThread = null;
	private int channelCount;
	private Context context = null;

	public PcmRecorder(Context context, PcmDataListener listener){
		state = STATE_IDLE;
		minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig,
				audioFormat);
		channelCount = channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
		// The format is reported before the listener is stored, with a fixed bitrate of 64000.
		if (listener != null){
			// 回调原始pcm数据格式
			listener.onFormatConfigured(
					channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2:1,
					sampleRate,
					64000);
		}
		this.listener = listener;
		this.context = context;
	}

	public void start(){
		state = STATE_RECORDING;
		// A Thread can be started only once: start after stop, which clears captureThread, gets a
		// new thread, while a second start without stop throws IllegalThreadStateException.
		if (captureThread == null){
			captureThread = new CaptureThread();
		}
		captureThread.start();
	}

	public void pause(){
		state = STATE_PAUSED;
		if (audioRecord != null){
			audioRecord.stop();
		}
	}

	public void resume(){
		if (audioRecord != null){
			audioRecord.startRecording();
		}
		state = STATE_RECORDING;
	}

	public void stop(){
		// The state changes before join so the loop returns; the record is released only after the
		// thread has stopped reading it.
		state = STATE_STOPPED;
		if (captureThread != null){
			try {
				captureThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			captureThread = null;
		}
		if (audioRecord != null){
			if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED){
				audioRecord.stop();
			}
			audioRecord.release();
			audioRecord = null;
		}
	}

	@SuppressLint("NewApi")
	private boolean isEchoCancelerAvailable(){
		return AcousticEchoCanceler.isAvailable();
	}

	@SuppressLint("NewApi")
	private boolean isNoiseSuppressorAvailable(){
		return NoiseSuppressor.isAvailable();
	}

	private class CaptureThread extends Thread{
		@SuppressLint("NewApi")
		@Override
		public void run() {
			int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig,
					audioFormat);
			// For mono this is the larger of 4096 bytes and the platform minimum.
			int captureBufferSize = Math.max(channelCount * 4096, minBufferSize);

			Log.e("AudioRecordThread", "bufferSize:"+captureBufferSize);
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
					44100,
					channelConfig, audioFormat, captureBufferSize);

			// If the record fails to initialize, the thread ends without calling the listener.
			if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED){

				byte[] buffer = new byte[captureBufferSize];
				audioRecord.startRecording();
				// Paused state busy-waits, and stop is seen on the next pass.
				while (true){
					// 暂停时空转，等待继续或停止
					if (state == STATE_PAUSED){
						continue;
					}
					if (state == STATE_STOPPED){
						return;
					}
					int numBytes = audioRecord.read(buffer, 0, buffer.length);
					if (numBytes <= 0){
						Log.i("cody", "audio ignore, no data to read.");
						continue;
					}
					// Each callback gets its own copy because buffer is overwritten by the next
					// read; the timestamp passed is always 0.
					byte[] pcmData = new byte[numBytes];
					System.arraycopy(buffer, 0, pcmData, 0, numBytes);
					// 回调pcm数据
					if (listener != null){
						listener.onPcmData(pcmData, numBytes, 0L);
					}
				}
			}else{

				Log.e("cody", "initialize the mic failed.");
			}


		}
	}
}
