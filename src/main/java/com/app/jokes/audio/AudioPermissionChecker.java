/*
 * Runnable that briefly starts and stops a microphone AudioRecord with the recorder's settings,
 * then releases it, clears the recorder's field and notifies its listener;
 * AudioRecorder.checkPermissions runs it on a new thread.
 */
package com.app.jokes.audio;

import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.app.util.Logger;

class AudioPermissionChecker implements Runnable{
	final AudioRecorder recorder;

	AudioPermissionChecker(AudioRecorder audioRecorder) {
		recorder=audioRecorder;
	}

	@Override
	public void run() {
		int bufferSize = AudioRecord.getMinBufferSize(recorder.sampleRate, recorder.channelConfig, recorder.audioFormat);
		recorder.audioRecord =
				new AudioRecord(MediaRecorder.AudioSource.MIC, recorder.sampleRate, recorder.channelConfig, recorder.audioFormat, bufferSize);
			// A failure to start or stop is only logged; release and the callback still run.
			try {
				recorder.audioRecord.startRecording();
				recorder.audioRecord.stop();
			} catch (Exception ex) {
				Logger.error("XX", "AudioRecoder:checkAudioPermissions:"+ex.toString());
			}
		recorder.audioRecord.release();
		recorder.audioRecord=null;
		if (recorder.listener != null) recorder.listener.onPermissionChecked();
	}
}
