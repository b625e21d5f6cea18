/*
 * Records microphone audio to a file on a background AsyncTask, passing each read buffer through
 * AudioManager.encode and writing the returned bytes. The public start, stop, cancel, pause and
 * resume methods only change the volatile state and the AudioRecord, which the task's loop polls.
 * The task owns the file, flushes and closes everything once it sees STATE_STOPPED, and reports
 * the file path through RecorderCallback on the main thread.
 */
package com.app.jokes.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.app.baseproduct.audio.AudioManager;
import com.app.util.FileUtils;
import com.app.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecorder {
	
	  public static final int STATE_IDLE = 0;
	  public static final int STATE_RECORDING = 1;
	  public static final int STATE_STOPPED = 3;
	  private static final int STATE_PAUSED = 2;
	  /**
	   * Written by caller threads and read by the task's loop on each pass, hence volatile.
	   */
	  private volatile int state=STATE_IDLE;
	  int sampleRate = 44100;
	  int channelConfig = AudioFormat.CHANNEL_IN_MONO;
	  int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
	  /**
	   * Non-null from start until the task's result handler runs, so a second start in that window
	   * is refused.
	   */
	  private  RecordTask encoder=null;
	  AudioRecord audioRecord=null;
	  RecorderCallback listener;
	  private  String filePath="";
	
	  
	  /**
	   * start and resume set this to 2. The first buffer is cleared in full, the second only in
	   * its first half.
	   */
	  private int skipBuffers=1;//跳过开头的若干个buffer，防止声音碰噗
	 
	/**
	 *  初始化录音机
	 */
	public AudioRecorder(RecorderCallback callback){
		this.listener=callback;
	}
	public int getState(){
		return state;
	}
	/**
	 *  检查录音权限
	 */
	public void checkPermissions(){
		Thread thread=new Thread(new AudioPermissionChecker(this));
		thread.start();
	}
	
	
	/**
	 *  开始录音
	 * @param path 存放录音的路径
	 */
	public void start(String path){
		if(encoder!=null){
			Logger.warn("XX", "AudioRecoder:已经在录制");
			return;
		}
		state=STATE_RECORDING;
		if(!TextUtils.isEmpty(path)){
			filePath=path;
		}
		skipBuffers=2;
		encoder=new RecordTask();
		encoder.execute();
	}
	/**
	 * 停止录音
	 */
	public void stop(){
		// With no task running the path is reported at once; otherwise the task reports it after
		// its loop exits.
		if(encoder==null&&listener!=null){
			listener.onFileSaved(filePath);
		}
		state=STATE_STOPPED;
	}
	/**
	 * 取消录音
	 */
	public void cancel() {
		// The task still flushes, closes and reports the file, just as after stop.
		state=STATE_STOPPED;
	}
	
	/**
	 * 	暂停录音
	 */
	public void pause(){
		// The state changes before the record stops, so the loop spins instead of reading a
		// stopped record.
		state=STATE_PAUSED;
		try{
			if(audioRecord!=null){
				audioRecord.stop();
			}
		}catch(Exception ex){
			Logger.error("XX", "AudioRecoder:pause:"+ex.toString());
		}
	}
	
	/**
	 * 	继续录音
	 */
	public void resume() {
		// State changes last, so the loop reads only after recording restarts, and the first two
		// buffers are cleaned again.
		if(audioRecord!=null){
			audioRecord.startRecording();
		}
		skipBuffers=2;
		state=STATE_RECORDING;
	}

	class RecordTask extends AsyncTask<Void,Void,Void> {

		private boolean fileOpened=false;

		@Override
		protected Void doInBackground(Void... params) {

			AacEncoder mediaCodec=null;
			try {
				int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
				if (bufferSize < 0 &&listener!=null) {
					listener.onRecordError(bufferSize);
				}
				audioRecord =
						new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat,
								bufferSize * 2);
				audioRecord.startRecording();
				mediaCodec=new AacEncoder();

				// Holds 44100*2*1*5 = 441000 shorts, but each read asks for at most bufferSize
				// shorts.
				short [] buffer = new short[sampleRate * (16 / 8) * 1 * 5];
				// 7200 + 441000*1.25 = 558450 bytes at the default rate.
				byte[] outputBuffer = new byte[(int) (7200
						+ buffer.length * 1.25)];
				FileOutputStream fileOutputStream = null;
				if (TextUtils.isEmpty(filePath)) {
					filePath = FileUtils.getPresentDir() + File.separator
							+ System.currentTimeMillis() + ".aac";
				}

				try {
					File file = new File(filePath);
					// Any file already at the path is replaced.
					if (file.exists()) {
						file.delete();
					}
					fileOutputStream = new FileOutputStream(file);
					fileOpened = true;
				} catch (Exception ex) {
					Logger.error("XX", "建立一个可存取字节的文件:" + ex.toString());
					if (listener != null) {
						listener.onRecordError(AudioRecord.ERROR);
					}
					state = STATE_STOPPED;
					audioRecord.stop();
					audioRecord.release();
					audioRecord = null;
					return null;
				}
				AudioManager.initDefault(sampleRate,1,sampleRate,32);
				int count = 0;
				// While paused the loop busy-waits without sleeping.
				while (true) {
					// 暂停时空转，等待继续或停止
					if (state == STATE_PAUSED) {
						continue;
					}
					if(state==STATE_STOPPED){
						break;
					}
					int  r = audioRecord.read(buffer, 0, bufferSize);
					// Failures are counted across the whole recording and count is reset only when
					// a listener is set; from the start, the fifth failed read pauses recording
					// and reports r, after which the loop waits for resume or stop.
					if (r < 0) {
						Logger.debug("XX", "录音出现异常:" + r);
						if (count > 3) {
							state = STATE_PAUSED;// 转入暂停状态。
							if (listener != null) {
								listener.onRecordError(r);// 把录音异常反馈到界面
								count = 0;
							}
						}
						count++;
						continue;
					}
					short[] pcmbuffer;
					int len = r;
					if (skipBuffers > 0) {
						skipBuffers--;
						if (skipBuffers > 0) {
							Logger.debug("XX", "buffer.length:" + r);
							AudioManager.clearNoiseShort(buffer, r);
						} else {// 到第二个buffer才处理掉前面一半buffer的数据就足够了。
							AudioManager.clearNoiseShort(buffer, r/2);
						}
						Logger.debug("XX", "去除开头噪音:" + r);
					}
					pcmbuffer=buffer;
					// The result is the number of bytes in outputBuffer to write; 0 means nothing
					// to write for this buffer.
					int ratio =AudioManager.encode(pcmbuffer,pcmbuffer,len,outputBuffer);
					if (ratio == 0) {
						continue;
					}
					try {
						fileOutputStream.write(outputBuffer, 0, ratio);
					} catch (IOException ioe) {
						if (listener != null) {
							listener.onRecordError(ratio);// 把录音异常反馈到界面
						}
						break;
					}
				}
				//结束录音
				int ratio =AudioManager.flush(outputBuffer);
				// Bytes left in the encoder were flushed into outputBuffer above and are written
				// after the record is released.
				if(audioRecord!=null){
					audioRecord.stop();
					audioRecord.release();
					audioRecord=null;
				}
				if(ratio!=0){
					try {
						fileOutputStream.write(outputBuffer, 0, ratio);

					} catch (IOException ioe) {
						if (listener != null) {
							listener.onRecordError(ratio);// 把录音异常反馈到界面
						}
					}
				}

				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (Exception ex){
				Logger.error("XX", "录音线程:" + ex.toString());
			} finally {
				// Runs on every exit, including the early return when the file cannot be opened.
				if(mediaCodec!=null){
					mediaCodec.release();
				}
				AudioManager.close();
			}
			return null;
	
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread. It reports filePath unless the output file could not be opened.
			handleResult(result);
		}

		protected void handleResult(Void result) {
			super.onPostExecute(result);
			if (listener!= null && fileOpened) {
				listener.onFileSaved(filePath);
			}
			// Allows start to launch a new task.
			encoder=null;
		}
	
	
	};

	 /**
	  * Joins byte pairs little-endian; an odd trailing byte becomes a short with a zero high byte,
	  * so {0x34, 0x12, 0x7F} gives {0x1234, 0x007F}.
	  */
	 private short[] toShorts(byte[] bytes)
	 {
	
	     short[] ret = new short[bytes.length / 2 + bytes.length % 2];
	
	     for (int i = 0; i < ret.length; ++i)
	     {
	     if ((i * 2 + 1) >= bytes.length)
	     {
	     ret[i] = (short) (((bytes[i * 2] << 0) & 0x00FF) | ((0 << 8) & 0xFF00));
	     }
	    
	     else
	     {
	     ret[i] = (short) (((bytes[i * 2] << 0) & 0x00FF) | ((bytes[i * 2 + 1] << 8) & 0xFF00));
	     }
	
	     }
	
	     return ret;
	 }
}
