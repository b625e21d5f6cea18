/*
 * Encodes PCM chunks to AAC with MediaCodec and returns each chunk's encoded frames, each prefixed
 * with a 7-byte ADTS header. The constructor configures and starts the encoder for 44100 Hz stereo
 * AAC LC at 96000 bit/s and caches its buffer arrays. encode then feeds one input chunk and drains
 * whatever output is ready into a reusable stream, and release stops the codec. Calls must follow
 * that order, and frameCount, shared across encode calls, drives the timestamps.
 */
package com.app.jokes.audio;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.app.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AacEncoder {

	private MediaCodec codec;
	private String encoderName = "OMX.google.aac.encoder";
    /**
     * Buffer arrays cached after start, indexed by the indices that dequeueInputBuffer and
     * dequeueOutputBuffer return.
     */
    ByteBuffer[] inputBuffers  = null;
    ByteBuffer[] outputBuffers = null;
    /**
     * Counts queued input chunks and never resets; it is the frame index passed to
     * computePresentationTime.
     */
    long frameCount=0;
    /**
     * Collects the ADTS packets of one encode call and is reset before encode returns.
     */
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    MediaCodec.BufferInfo bufferInfo;
	public AacEncoder(){
		try {
			codec = MediaCodec.createEncoderByType("audio/mp4a-latm");
		} catch (IOException e) {
			e.printStackTrace();
		}
		int[]    mSampleRates = new int[] { 8000, 11025, 22050, 44100, 48000 };
		// Index 3 selects 44100 Hz and the bitrate index below selects 96000 bit/s; the ADTS
		// header and computePresentationTime assume this rate and two channels.
		int mSampleRateIndex=3;
		final MediaFormat encodeFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, mSampleRates[mSampleRateIndex], 2);
		encodeFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
		encodeFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
		int     mBitRate=1;
		int [] mBitRates = new int [] { 64000, 96000, 128000 };
		encodeFormat.setInteger(MediaFormat.KEY_BIT_RATE, mBitRates[mBitRate]);
		encodeFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1048576);
		codec.configure(encodeFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
		codec.start();
        inputBuffers  = codec.getInputBuffers();
        outputBuffers = codec.getOutputBuffers();
        bufferInfo  = new MediaCodec.BufferInfo();

	}
	public void release(){
		try {
			codec.stop();
	        codec.release();
	        outputStream.flush();
	        outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public byte[] encode(byte[] data) throws Exception{
		Logger.info("offerEncoder", data.length+" is coming");
        // A timeout of -1 blocks until an input buffer is free; data must fit in that buffer or
        // put throws BufferOverflowException.
        int inputBufferIndex = codec.dequeueInputBuffer(-1);
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
            ((Buffer) inputBuffer).clear();
            inputBuffer.put(data);
            ((Buffer) inputBuffer).limit(data.length); 
            long pts = computePresentationTime(frameCount); 
            codec.queueInputBuffer(inputBufferIndex, 0, data.length, pts, 0);
            frameCount++;
        }
        
        // Timeout 0 polls without waiting; any negative result, including format or buffer change
        // codes, ends the loop, so output not yet ready comes back from a later call and the
        // result may be empty.
        int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0); 
        while (outputBufferIndex >= 0) {
            int outBitsSize   = bufferInfo.size;
            int outPacketSize = outBitsSize + 7; // 7 is ADTS size
            ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];    // because we need add 7 at the head of the outputBuffer
            ((Buffer) outputBuffer).position(bufferInfo.offset);
            ((Buffer) outputBuffer).limit(bufferInfo.offset + outBitsSize);
            byte[] outDatatemp = new byte[outPacketSize];
            // The header fills bytes 0 to 6 first, then the payload is copied in after it at
            // offset 7.
            addADTStoPacket(outDatatemp, outPacketSize);
            outputBuffer.get(outDatatemp, 7, outBitsSize);
            ((Buffer) outputBuffer).position(bufferInfo.offset);
            outputStream.write(outDatatemp);
            codec.releaseOutputBuffer(outputBufferIndex, false);
            outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
        }
        byte[] result=outputStream.toByteArray();
        outputStream.flush();
        outputStream.reset();
		return result;
	}
    
    private void addADTStoPacket( byte[] packet, int packetLen) {
        int profile = 2;  //AAC LC
        int freqIdx = 4;  //44.1KHz
        int chanCfg = 2;  //CPE
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF9;
        // With profile 2, freqIdx 4 and chanCfg 2 this byte is (1<<6)+(4<<2)+0 = 80.
        packet[2] = (byte) (((profile-1)<<6) + (freqIdx<<2) +(chanCfg>>2));
        // Bytes 3 to 5 split the 13-bit packet length, header included, so lengths above 8191 do
        // not fit; for packetLen 300 they are 0x80, 37 and 159.
        packet[3] = (byte) (((chanCfg&3)<<6) + (packetLen>>11));
        packet[4] = (byte) ((packetLen&0x7FF) >> 3);
        packet[5] = (byte) (((packetLen&7)<<5) + 0x1F);
        packet[6] = (byte) 0xFC;
    }   
	 private long computePresentationTime(long  frameIndex) {
		 
		 // The full product is divided once, so frame 1 gives 2089 and frame 10 gives 20897 rather
		 // than ten times 2089, with no rounding drift.
		 return 90000L * frameIndex * 1024 / 44100;
	 }
}
