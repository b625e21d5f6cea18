/*
 * Records a voice clip, lets the user play it back, and returns the file path and its length in
 * seconds to the caller. An AudioRecorder reports back through the RecorderCallback methods, the
 * shared AudioPlayManager through the AudioLinstener methods, and a Chronometer shows elapsed
 * time. recordFilePath and hasRecording carry state between steps: the first click starts a new
 * file, later clicks pause and resume it, remake discards it, and save stops it so onFileSaved can
 * enforce the ten-second minimum and finish with result code 19001. Course-ware data from the
 * ContentPresenter sets the cover, the shown duration and whether playback is offered.
 */
package com.app.jokes.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.jokes.audio.AudioRecorder;
import com.app.jokes.audio.RecorderCallback;
import com.app.jokes.feed.ContentPresenter;
import com.app.jokes.protocol.model.CourseWaresB;
import com.app.jokes.view.CourseWaresView;
import com.app.model.FRuntimeData;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.service.AudioPlayManager;
import com.app.util.FileUtils;
import com.app.util.Logger;
import com.app.utils.CommonUtils;
import com.example.funnyjokeprojects.R;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;

public class RecorderActivity extends YWBaseActivity implements View.OnClickListener, CourseWaresView, RecorderCallback, AudioPlayManager.AudioLinstener {

    /**
     * Request code shared by the runtime permission request and onActivityResult, which re-checks
     * the permission when a result arrives under it.
     */
    protected final int RECORD_PERMISSION_REQUEST = 450;
    private ContentPresenter presenter = null;
    private ImageView recordButton;            // 录音按钮
    private ImageView auditionIcon;            // 试听按钮
    private ImageView remakeIcon;
    private ImageView recordIcon;

    private Chronometer recordTimer;

    /**
     * Set only by submitRecord and cleared by remake; while it is false onFileSaved does nothing
     * but hide the progress, so a save callback not started by a save is ignored.
     */
    private boolean hasRecording = false;     // 是否提交录音
    /**
     * Null until the first recording starts; a non-null path makes the record button resume rather
     * than start, and makes playback use this file instead of the course-ware audio.
     */
    private String recordFilePath = null;     // 录音文件路径

    private AudioRecorder recordHelper;         // 录制工具
    private ImageView coverImage;                      // 封面图片
    GifDrawable gifDrawable = null;


    private View remakeLayout;                  // 重新录制按钮
    private View auditionLayout;                // 试听按钮
    private ImageView pauseIcon;
    private ImageLoadPresenter imageLoader = new ImageLoadPresenter(-1);

    private TextView auditionText;           // 试听时文字内容提示
    private TextView stateText;


    private CourseWaresB courseWares = null;

    private AudioPlayManager audioPlayManager;
    TextView timerText;



    boolean auditionFlag = false;
    private String coverImagePath = null;


    // Animation
    AnimationDrawable recordAnimation;

    private void startRecordAnimation() {
        // The background is read again on each start; a null background leaves the animation off.
        recordAnimation = (AnimationDrawable) recordButton.getBackground();
        if (!CommonUtils.isNull(recordAnimation)) {
            recordAnimation.start();
        }
    }

    private void stopRecordAnimation() {
        if (!CommonUtils.isNull(recordAnimation)) {
            // Selecting frame 0 before stopping leaves the button on its first frame rather than
            // wherever the animation halted.
            recordAnimation.selectDrawable(0);
            recordAnimation.stop();
        }
    }

    private Chronometer.OnChronometerTickListener timerTickListener = new RecorderChronometerTickListener(this);


    /**
     * elapsedRealtime at the last pause, or 0 when there is nothing to resume from;
     * resumeRecording uses it to shift the chronometer base.
     */
    private long pausedElapsedTime = 0;


    /**
     * Five-second countdown ticking once a second; in this class it is only cancelled, in
     * onDestroy.
     */
    CountDownTimer countdownTimer = new RecorderCountDownTimer(this, 5 * 1000, 1 * 1000);

    /**
     * 开始录制音频
     */
    private void startRecording() {
        Logger.debug("XX", "RecorderActivity:开始录制");
        // Playback is disabled while recording so the file being written is not played at the same
        // time.
        findViewById(R.id.layout_audition).setEnabled(false);
        recordIcon.setImageResource(R.mipmap.activity_recorder_pause);
        // Each new recording gets a fresh file in the present directory, named by the current time
        // in milliseconds.
        recordFilePath = FileUtils.getPresentDir() + File.separator + System.currentTimeMillis() + ".mp3";
        startRecordAnimation();

        recordHelper.start(recordFilePath);

        // Resetting the base to now makes the chronometer count from 00:00.
        recordTimer.setBase(SystemClock.elapsedRealtime());
        recordTimer.start();
    }


    /**
     * 继续开始录制音频
     */
    private void resumeRecording() {
        Logger.debug("XX", "RecorderActivity:继续录制");
        findViewById(R.id.layout_audition).setEnabled(false);
        recordIcon.setImageResource(R.mipmap.activity_recorder_pause);
        startRecordAnimation();
        if (pausedElapsedTime > 0) {
            // Moves the base forward by the paused span so the display continues where it stopped:
            // base 1000, paused at 6000 (showing 5 s), resumed at 9000 gives base 4000, which
            // still shows 5 s at 9000.
            recordTimer.setBase(recordTimer.getBase() + (SystemClock.elapsedRealtime() - pausedElapsedTime));
        }
        recordHelper.resume();
        recordTimer.start();
    }


    /**
     * 暂停录制音频
     */
    final void stopRecording() {
        auditionIcon.setImageResource(R.mipmap.activity_recorder_audition);
        findViewById(R.id.layout_audition).setEnabled(true);
        recordIcon.setImageResource(R.mipmap.img_record);
        // The recorder is paused rather than stopped, so the same file can be resumed; only
        // submitRecord calls stop().
        recordHelper.pause();
        pausedElapsedTime = SystemClock.elapsedRealtime();
        recordTimer.stop();
        stopRecordAnimation();
    }


    /**
     * 提交录制好的音频
     */
    final void submitRecord() {

        if (!TextUtils.isEmpty(recordFilePath)) {    // 1:提交录制好的音频文件

            showProgress("", true);
            hasRecording = true;
            // A recorder already in the stopped state has finished its file, so the save goes
            // straight to onFileSaved.
            if (recordHelper.getState() == AudioRecorder.STATE_STOPPED) {
                onFileSaved(recordFilePath);
            } else {

                /**
                 * 上传的时候调取声音时长
                 */
                long limitAudioDuration = Math.abs(audioPlayManager.getLocalDuration(recordFilePath) / 1000);
                if (limitAudioDuration < 10) {
                    // Too short: the recording is paused rather than discarded, so the user can
                    // resume and extend it.
                    stopRecording();
                    showToast("上传的音频不小于10秒!");
                    hideProgress();
                }else{
                    stopRecording();
                    // Pausing first freezes the timer and the animation; stopping then finalises
                    // the file, and with hasRecording already true onFileSaved completes the save
                    // when it is called.
                    recordHelper.stop();
                }
            }
        } else if (!TextUtils.isEmpty(coverImagePath)) {
            showProgress("");
            CourseWaresB wares = new CourseWaresB();
            wares.setImagePath(coverImagePath);

        } else {
            // Nothing recorded and no cover: the screen closes without setting a result.
            RecorderActivity.this.finish();
        }
    }


    /**
     * 更新试听按钮背景
     */
    private void updateAuditionState() {
        // Playback is offered only when course-ware data with an audio URL exists; a fresh
        // recording enables it separately in stopRecording.
        if (!CommonUtils.isNull(courseWares) && !TextUtils.isEmpty(courseWares.getAudio_url())) {
            findViewById(R.id.layout_audition).setEnabled(true);
            auditionIcon.setImageResource(R.mipmap.activity_recorder_audition);
        } else {
            findViewById(R.id.layout_audition).setEnabled(false);
        }
    }

    protected void checkRecordPermission() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            Logger.debug("XX", "录音已经授权");
        } else {
            // From Android 6.0 the permission is requested at runtime; earlier versions get a
            // dialog pointing to the app settings, handled by RecorderSettingsDialogListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_PERMISSION_REQUEST);
            } else {
                showMessageDialog("录音权限未开启", "请前往应用权限设置打开权限", "去打开", "不录了",
                        this, new RecorderSettingsDialogListener(this));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RECORD_PERMISSION_REQUEST) {
            checkRecordPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case RECORD_PERMISSION_REQUEST: {
                // A denial shows the settings dialog; a grant returns without calling super; an
                // empty result array, which the platform delivers for a cancelled request, falls
                // through to super.
                if (grantResults.length > 0) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        showMessageDialog("录音权限未开启", "请前往应用权限设置打开权限", "去打开", "不录了",
                                this, new RecorderPermissionDialogListener(this));
                    } else {
                        return;
                    }
                }
                break;
            }
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showCourseWares(CourseWaresB courseWares) {

        this.courseWares = courseWares;
        // A local image path wins over a remote URL; with neither, the cover is left unchanged.
        if (!TextUtils.isEmpty(courseWares.getImagePath())) {
            coverImage.setImageURI(Uri.fromFile(new File(courseWares.getImagePath())));
        } else if (!TextUtils.isEmpty(courseWares.getImage_url())) {
            imageLoader.displayImage(courseWares.getImage_url(), coverImage);
        }
        if (this.courseWares.getAudio_time() > 0) {
            // audio_time is divided by 1000 before formatting, so a value of 65000 is shown
            // through formatDuration(65).
            recordTimer.setText(CommonUtils.formatDuration(this.courseWares.getAudio_time() / 1000));
        }


        updateAuditionState();
    }

    @Override
    public void showCourseWaresDetail(CourseWaresB courseWares) {

        // The success toast appears only when no error reason is set, but the activity reports
        // RESULT_OK and closes either way.
        if (TextUtils.isEmpty(courseWares.getError_reason())) {
            showToast("保存成功");
        }
        RecorderActivity.this.setResult(Activity.RESULT_OK);
        RecorderActivity.this.finish();
    }


    /*  Activity生命周期  */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling and dropping the recorder stops any capture still running; unregistering
        // keeps the shared player from calling back into this destroyed activity.
        if (!CommonUtils.isNull(recordHelper)) {
            recordHelper.cancel();
            recordHelper = null;
        }
        if (!CommonUtils.isNull(audioPlayManager)) {
            audioPlayManager.unRegLinstener(this);
            audioPlayManager.stop();
        }

        if (!CommonUtils.isNull(recordTimer)) {
            recordTimer.stop();
        }

        if (!CommonUtils.isNull(countdownTimer)) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recorder);
        super.onCreateContent(savedInstanceState);
        coverImage = findViewById(R.id.imgView_cover);
        remakeIcon = findViewById(R.id.imgView_remake);
        recordIcon = findViewById(R.id.imgView_record);
        stateText = findViewById(R.id.txt_record_state);                     /// 录制状态提示
        auditionIcon = findViewById(R.id.imgView_audition);
        auditionText = findViewById(R.id.txt_audition);                      /// 试听状态提示

        findViewById(R.id.layout_audition).setEnabled(false);

        // 录音相关
        recordHelper = new AudioRecorder(this);
        recordTimer = findViewById(R.id.txt_time);
        recordButton = findViewById(R.id.img_record_voice);
        recordButton.setOnClickListener(this);
        auditionLayout = findViewById(R.id.layout_audition);
        remakeLayout = findViewById(R.id.layout_remake);

        timerText = findViewById(R.id.txt_timer);

        // 加载提示框
        this.showProgress("");

        audioPlayManager = AudioPlayManager.instance();
        // Without the shared player neither playback nor the duration checks can work, so the
        // screen closes at once.
        if (audioPlayManager == null) {
            Logger.error("XX","RecorderActivity:audioPlayManager==null");
            RecorderActivity.this.finish();
        } else {
            audioPlayManager.regLinstener(this);
        }

        this.showProgress("");
        // The progress shown here is hidden in onPermissionChecked, which then runs
        // checkRecordPermission.
        recordHelper.checkPermissions();
        //录制时间监听
        recordTimer.setOnChronometerTickListener(timerTickListener);
    }


    @Override
    protected void addViewAction() {
        super.addViewAction();
        setRightText("保存", new RecorderToggleClickListener(this));
        setTitle("录制音频");
        setLeftPic(R.drawable.icon_back_finish, new RecorderFinishClickListener(this));
        recordIcon.setOnClickListener(this);
        remakeLayout.setOnClickListener(this);
        auditionLayout.setOnClickListener(this);
    }

    @Override
    protected BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new ContentPresenter(this);
        }
        return presenter;
    }


    @Override
    public void onClick(View v) {


        if (v.getId() == R.id.view_top_left) {
            onBackPressed();
        }

        switch (v.getId()) {

            case R.id.imgView_record:  // 开始/停止

                // A positive current room id blocks recording until the user leaves the room.
                if (FRuntimeData.getInstance().getCurrentRoomId() > 0) {
                    showToast("请先退出房间，再使用录音功能！");
                } else {
                    remakeLayout.setVisibility(View.VISIBLE);
                    auditionLayout.setVisibility(View.VISIBLE);

                    // The toggle below runs right after this check, without waiting for its
                    // outcome.
                    checkRecordPermission();
                    if (recordHelper.getState() == AudioRecorder.STATE_RECORDING) {
                        stopRecording();
                    } else {
                        audioPlayManager.stop();
                        auditionText.setText("试听");
                        // No file yet means a new recording; otherwise the paused one is resumed.
                        if (TextUtils.isEmpty(recordFilePath)) {
                            startRecording();
                        } else {
                            resumeRecording();
                        }
                    }
                }
                break;

            case R.id.layout_remake:
                hasRecording = false;
                updateAuditionState();
                stopRecording();

                // Clearing the pause time and resetting the base return the chronometer to zero,
                // and a null path makes the next record click start a new file.
                pausedElapsedTime = 0;
                recordTimer.setBase(SystemClock.elapsedRealtime());
                recordHelper.cancel();
                recordFilePath = null;
                remakeLayout.setVisibility(View.INVISIBLE);
                auditionLayout.setVisibility(View.INVISIBLE);
                break;


            case R.id.layout_audition:  //播放
                if (audioPlayManager == null) {
                    showToast("音频播放服务错误!");
                }
                // The label text doubles as the playing flag: while it reads the in-progress text
                // a click stops playback, otherwise a click starts it.
                if (auditionText.getText().equals("正在试听")) {
                    audioPlayManager.stop();
                    auditionText.setText("试听");
                } else {
                    if (TextUtils.isEmpty(recordFilePath)) {
                        if (!CommonUtils.isNull(courseWares) && !TextUtils.isEmpty(courseWares.getAudio_url())) {
                            auditionText.setText("正在试听");
                            // The progress shown for course-ware audio is hidden again in
                            // onStartPlay or onCompletion.
                            this.showProgress("");
                            audioPlayManager.playLocal(courseWares.getAudio_url());
                        } else {
                            showToast("请先录制语音");
                        }
                    } else {
                        auditionText.setText("正在试听");
                        audioPlayManager.playLocal(recordFilePath);
                    }
                }


                break;
        }
    }


    @Override
    public void onFileSaved(String filePath) {

        Logger.debug("XX", "音频文件路径:" + filePath);

        if (hasRecording) {
            CourseWaresB wares = new CourseWaresB();
            if (!TextUtils.isEmpty(coverImagePath)) {
                wares.setImagePath(coverImagePath);
            }
            wares.setAudio_time(audioPlayManager.getLocalDuration(filePath) / 1000);
            Logger.debug("XX", "音频文件时长:" + wares.getAudio_time());
            wares.setAudio_url(filePath);
            if (TextUtils.isEmpty(filePath)) {

            } else {
                if (audioPlayManager != null) {
                    // Same whole-second minimum as submitRecord; a short file only gets a toast
                    // and the screen stays open.
                    long limitAudioDuration = Math.abs(audioPlayManager.getLocalDuration(filePath) / 1000);
                    if (limitAudioDuration < 10) {
                        showToast("上传的音频不小于10秒!");
                    } else {
                        // voice_path carries the file path and voice_duration the length in whole
                        // seconds; the caller receives result code 19001 rather than RESULT_OK.
                        Intent intent = new Intent();
                        intent.putExtra("voice_path", filePath);
                        intent.putExtra("voice_duration",Math.abs(audioPlayManager.getLocalDuration(filePath) / 1000));
                        setResult(19001, intent);
                        RecorderActivity.this.finish();
                    }
                }
            }
        }
        // Runs on every path, so the progress shown by submitRecord is always cleared.
        this.hideProgress();
    }

    @Override
    public void onRecordError(final int status) {
        // The status value is ignored; the handling is posted through runOnUiThread so the
        // runnable can touch views whatever thread reports the error.
        this.runOnUiThread(new RecordPermissionRunnable(this));
    }

    @Override
    public void onPermissionChecked() {
        this.hideProgress();
        checkRecordPermission();
    }

    @Override
    public void onStartPlay(String url) {
        this.hideProgress();
    }

    @Override
    public void onError(int msgId) {

    }

    @Override
    public void onCompletion() {
        // Resetting the label makes the next audition click start playback again rather than stop
        // it.
        auditionText.setText("试听");
        showToast("试听完成");
        stopRecordAnimation();
        this.hideProgress();
    }


}
