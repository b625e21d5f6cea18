/*
 * Shows a full-screen camera preview with a hint and decodes QR codes from it. openCamera is
 * called from onResume, surfaceCreated and the permission result, and goes ahead only once the
 * surface exists and the permission is held. Frames are taken one at a time and decoded on a
 * background HandlerThread. The result returns to the UI thread, which either hands a found code
 * to onScanResult or asks for the next frame. The scanning flag, read and written only on the UI
 * thread, keeps this loop running.
 */
package com.app.zxing.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.activity.CoreActivity;
import com.app.util.Logger;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans QR codes with the back camera. Each decoded code goes to onScanResult, after which scanning
 * waits until refreshQrCode is called.
 */
public class QrCodeActivity extends CoreActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 0x51;
    private SurfaceView surfaceView;
    private Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed; openCamera needs it to attach the preview.
     */
    private boolean surfaceReady;
    /**
     * Starts true; onScanResult clears it and refreshQrCode sets it again.
     */
    private boolean scanning = true;
    private HandlerThread decodeThread;
    /**
     * Created in onResume and set to null in onPause, so frames arriving while paused are dropped.
     */
    private Handler decodeHandler;
    /**
     * Configured once in onCreateContent and afterwards used only by decode, on the decode thread.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView hint = new TextView(this);
        hint.setText("将二维码放入框内，即可自动扫描");
        hint.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 80 dp above the bottom edge, e.g. 240 px at density 3.
        hintParams.bottomMargin = (int) (80 * getResources().getDisplayMetrics().density);
        root.addView(hint, hintParams);
        setContentView(root);
        // surfaceCreated follows once the view is attached, and that is the camera's first chance
        // to open.
        surfaceView.getHolder().addCallback(this);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // Limiting the search to QR codes and asking it to try harder trades decode time for fewer
        // misses; this cost falls on the decode thread.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
        // Without permission, only a request is made here; the camera then opens from the
        // permission result.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh thread on every resume, since onPause quits the previous one.
        decodeThread = new HandlerThread("qrcode-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        // On first launch this usually returns early because the surface is not created yet;
        // surfaceCreated then opens the camera.
        openCamera();
    }

    @Override
    protected void onPause() {
        // The camera closes before the thread quits, so no new frame is handed over; quitting also
        // drops decode tasks that have not started.
        closeCamera();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            // Only one permission is requested, so only the first result is checked; a denial
            // leaves the screen without a camera.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                showToast("没有相机权限，无法扫描二维码");
            }
        }
    }

    /**
     * A decoded code. Scanning stays paused until refreshQrCode.
     */
    public void onScanResult(String code) {
        // Stops the frame loop, because the UI-thread step in onPreviewFrame sees false and
        // requests no further frame.
        scanning = false;
    }

    /**
     * Scans again.
     */
    public void refreshQrCode() {
        scanning = true;
        // Does nothing while the camera is closed; when openCamera succeeds it requests the first
        // frame itself.
        requestFrame();
    }

    private void openCamera() {
        // Returns when the camera is already open, the surface is not ready or permission is
        // missing, so the repeated lifecycle calls open at most one camera.
        if (camera != null || !surfaceReady
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // Opens the first back-facing camera, and returns null on a device without one.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only where it is supported; otherwise the default focus mode
            // stays.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // Rotates only the on-screen preview for portrait; frames given to onPreviewFrame keep
            // the sensor orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
            // Starts the decode loop with its first frame.
            requestFrame();
        } catch (Exception e) {
            Logger.error("qrcode", "camera: " + e);
            // A failure part-way through, e.g. in setPreviewDisplay, releases the camera so a
            // later call can try again.
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no frame is delivered for
            // a released camera; camera is then set to null so openCamera can open it again.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void requestFrame() {
        if (camera != null && scanning) {
            // A one-shot callback delivers a single frame and unregisters itself, so at most one
            // frame is being decoded at any time.
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // Frames arriving after onPause or closeCamera are ignored.
        if (decodeHandler == null || camera == null) {
            return;
        }
        // The preview size is read here on the calling thread, so the decode task never touches
        // the camera.
        final Camera.Size size = cam.getParameters().getPreviewSize();
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, size.width, size.height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A result that arrives after onScanResult has stopped scanning is
                        // dropped.
                        if (!scanning) {
                            return;
                        }
                        if (text != null) {
                            onScanResult(text);
                        } else {
                            // No code in this frame, so another is requested.
                            requestFrame();
                        }
                    }
                });
            }
        });
    }

    private String decode(byte[] data, int width, int height) {
        try {
            // The preview's default NV21 format begins with width*height luminance bytes, and
            // those are all this source reads; the whole frame is searched without mirroring.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            return null;
        } finally {
            // decodeWithState keeps state between calls, so the reader is reset after every frame.
            reader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview cannot outlive its surface, so the camera is released here and reopened on
        // the next surfaceCreated.
        surfaceReady = false;
        closeCamera();
    }
}
