/*
 * Records a voice clip with pause and resume, lets the user play it back, and hands the result on
 * in one of two modes chosen by the InfoForm parameter. In save mode the local file path and
 * duration go back to the caller through setResult. In match mode the file is put on the shared
 * user detail and passed to the presenter. A recording counts only at 10 seconds or more, measured
 * from the file through AudioPlayManager.getLocalDuration in milliseconds. voicePath stays null
 * until the first recording starts and is cleared by resetRecording. A Chronometer shows elapsed
 * time and is kept in step across pauses through pausedAt. The activity registers itself as the
 * play manager's listener in initEvents and releases the recorder, the player and the timers in
 * onDestroy.
 */
package com.app.yuewangame;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base.CommonActivity;
import com.app.controller.api.ApiController;
import com.app.form.InfoForm;
import com.app.jokes.audio.AudioRecorder;
import com.app.jokes.audio.RecorderCallback;
import com.app.jokes.feed.UserDetailPresenter;
import com.app.jokes.protocol.model.CourseWaresB;
import com.app.jokes.view.CourseWaresListView;
import com.app.model.FRuntimeData;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.service.AudioPlayManager;
import com.app.util.FileUtils;
import com.app.util.Logger;
import com.app.util.ScreenUtils;
import com.app.utils.CommonUtils;
import com.kakazhibo.main.R;

import java.io.File;

public class RecorderVoiceActivity extends CommonActivity implements View.OnClickListener,
        CourseWaresListView, RecorderCallback, AudioPlayManager.AudioLinstener {

    private AudioRecorder recorder;
    private UserDetailPresenter presenter;
    private AudioPlayManager audioPlayManager;
    private CourseWaresB courseWares;
    private String voicePath, imagePath;
    TextView timerText;
    /**
     * SystemClock.elapsedRealtime value at the last pause, used to shift the chronometer base on
     * resume. 0 means there is no pause to account for.
     */
    private long pausedAt;
    private String voiceUrl;
    /**
     * True when the caller passed an already saved voice, which then sits at voiceUrl and can be
     * played or re-recorded.
     */
    private boolean hasVoice;
    Dialog dialog;
    private View dialogView;
    /**
     * onActivityResult and onRequestPermissionsResult compare against the literal 450, not this
     * field, so changing the field alone does not change those checks.
     */
    protected final int requestCode = 450;
    private boolean uploadPending;
    private ImageLoadPresenter imageLoader;
    private ImageView coverImage, auditionImage, recordImage, recordVoiceView;
    private TextView auditionText;
    private AnimationDrawable recordAnimation;
    private Chronometer chronometer;
    private View remakeLayout, auditionLayout, matchButton;
    /**
     * isMatch selects match mode, which uploads through uploadVoice, over save mode, which returns
     * a result through finishRecording.
     */
    boolean isMatch, isRecording =false;

    /**
     * A 5,000 ms countdown with 1,000 ms ticks. onDestroy cancels it and sets it to null.
     */
    CountDownTimer countDownTimer = new RecorderCountDownTimer(this, 5000L, 1000L);

    /**
     * The audition label doubles as the playback state: playAudition stops playback when the label
     * equals PLAYING_TEXT and starts it otherwise.
     */
    public static final String PLAYING_TEXT = "正在试听";
    public static final String AUDITION_TEXT = "试听";

    @Override
    protected BasePresenter2 getPresenter() {
        return getRecorderPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recorder_voice;
    }

    @Override
    public void initEvents() {
        audioPlayManager = AudioPlayManager.instance();
        // Without a play manager the screen closes at once. initView checks the same condition so
        // it skips wiring listeners to views that were never looked up.
        if (CommonUtils.isNull(audioPlayManager)) {
            Logger.error("XX", "RecorderActivity:audioPlayManager==null");
            finish();
            return;
        }
        audioPlayManager.regLinstener(this);
        centerTitle.setText("录制音频");
        imageLoader = new ImageLoadPresenter(-1);
        recorder = new AudioRecorder(this);
        // Audition stays disabled until a recording is paused in stopRecording.
        findViewById(R.id.layout_audition).setEnabled(false);
        coverImage = (ImageView)findViewById(R.id.imgView_cover);
        recordImage = (ImageView)findViewById(R.id.imgView_record);
        auditionImage = (ImageView)findViewById(R.id.imgView_audition);
        auditionText = (TextView)findViewById(R.id.txt_audition);
        chronometer = (Chronometer)findViewById(R.id.txt_time);
        recordVoiceView = (ImageView)findViewById(R.id.img_record_voice);
        auditionLayout = findViewById(R.id.layout_audition);
        remakeLayout = findViewById(R.id.layout_remake);
        timerText = (TextView)findViewById(R.id.txt_timer);
        matchButton = findViewById(R.id.v_start_match);
        recorder.checkPermissions();
        chronometer.setOnChronometerTickListener(tickListener);
        // isMatch and hasVoice are still false here, so this leaves the button enabled with the
        // save image. The branches below only change the image and visibility.
        updateMatchButton();
        setLeftPic(com.app.hx.R.drawable.icon_back_finish,new RecorderCloseListener(this));
        btnRight = (TextView) findViewById(com.app.hx.R.id.btn_top_right);

        InfoForm dataForm = (InfoForm) getParam();
        // A null form or a form without the match flag means save mode. In match mode the button
        // gets the disabled image but stays clickable from the call above.
        if (CommonUtils.isNull(dataForm) || !dataForm.isMatch()){
            isMatch = false;
            matchButton.setVisibility(View.VISIBLE);
            matchButton.setBackgroundResource(R.drawable.img_start_save);
            // An existing voice makes remake and audition usable at once and shows its stored
            // duration before anything is recorded.
            boolean haveVoice = !CommonUtils.isNull(dataForm) && dataForm.isHaveVoice();
            if(haveVoice){
                remakeLayout.setVisibility(View.VISIBLE);
                auditionLayout.setVisibility(View.VISIBLE);
                auditionLayout.setEnabled(true);
                remakeLayout.setEnabled(true);
                voiceUrl = dataForm.getVoice_url();
                hasVoice = true;
                chronometer.setText(CommonUtils.formatDuration(dataForm.getDuration()));
            }
        }else{
            // 匹配
            matchButton.setVisibility(View.VISIBLE);
            matchButton.setBackgroundResource(R.drawable.img_unstart_match);
            isMatch = true;
        }

    }

    @Override
    public void initView() {
        if (CommonUtils.isNull(audioPlayManager)) {
            return;
        }
        recordVoiceView.setOnClickListener(this);
        recordImage.setOnClickListener(this);
        remakeLayout.setOnClickListener(this);
        auditionLayout.setOnClickListener(this);
        matchButton.setOnClickListener(this);
    }

    private void startRecordAnimation() {
        // The record view's background is cast to AnimationDrawable, and a null background skips
        // the animation.
        recordAnimation = (AnimationDrawable) recordVoiceView.getBackground();
        if(!CommonUtils.isNull(recordAnimation)){
            recordAnimation.start();
        }
    }

    private void stopRecordAnimation() {
        if(!CommonUtils.isNull(recordAnimation)){
            // Returning to frame 0 before stopping leaves the view on its first image instead of
            // the frame it was showing.
            recordAnimation.selectDrawable(0);
            recordAnimation.stop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 450) {
            CommonUtils.cacheScreenSize(this);
        }
    }

    /**
     * 开始录制
     */
    private void startRecording() {
        Logger.debug("XX","RecorderVoiceActivity:开始录制");
        findViewById(R.id.layout_audition).setEnabled(false);
        recordImage.setImageResource(R.mipmap.activity_recorder_pause);
        // Each fresh recording writes a new file in the present directory, named after the current
        // time in milliseconds.
        voicePath = FileUtils.getPresentDir() + File.separator + System.currentTimeMillis() + ".mp3";
        startRecordAnimation();
        recorder.start(voicePath);
        // Setting the base to now makes the chronometer start from zero.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    /**
     * 继续录制
     */
    private void resumeRecording() {
        Logger.debug("XX","RecorderVoiceActivity:继续录制");
        updateMatchButton();
        findViewById(R.id.layout_audition).setEnabled(false);
        recordImage.setImageResource(R.mipmap.activity_recorder_pause);
        startRecordAnimation();
        // The base moves forward by the paused interval so paused time is not counted. For
        // example, with base 1,000 and a pause at 6,000 (5 s shown), resuming at 9,000 gives base
        // 4,000, and the display continues from 5 s.
        if (pausedAt > 0) {
            chronometer.setBase(chronometer.getBase() + (SystemClock.elapsedRealtime() - pausedAt));
        }
        recorder.resume();
        chronometer.start();
    }

    /**
     * 获取录制时长（秒）
     */
    private int getRecordSeconds() {
        if(audioPlayManager == null){
            return 0;
        }
        // The file's length in milliseconds is divided by 1,000 and floored, so 12,345 ms gives
        // 12. Both the 10-second checks and the durations sent on use this value.
        return (int)Math.floor(audioPlayManager.getLocalDuration(voicePath) / 1000);
    }

    /**
     * 停止录制
     */
    final void stopRecording() {
        // At 10 seconds or more the match button is enabled. Below that, updateMatchButton
        // disables it only in match mode with no earlier voice. For example, 9 s in match mode
        // leaves it disabled.
        if(getRecordSeconds()>= 10){
            enableMatchButton();
        }else{
            updateMatchButton();
        }
        auditionImage.setImageResource(R.mipmap.activity_recorder_audition);
        findViewById(R.id.layout_audition).setEnabled(true);
        recordImage.setImageResource(R.mipmap.img_record);
        recorder.pause();
        // Recorded right after the pause so resumeRecording can remove the paused interval from
        // the chronometer.
        pausedAt = SystemClock.elapsedRealtime();
        chronometer.stop();
        stopRecordAnimation();
    }

    /**
     * 结束录制
     */
    final void finishRecording() {
        // With no recording the screen closes without setting any result.
        if(CommonUtils.isEmptyString(voicePath)){
            Logger.info("XX测试","未录制，直接关闭页面");
            finish();
        }else{
            Logger.info("XX测试","录制时长:"+getRecordSeconds());
            // In save mode the caller receives RESULT_OK and an InfoForm under "data" that holds
            // the local path and the whole-second duration.
            if(!CommonUtils.isEmptyString(voicePath) && getRecordSeconds()>= 10){
                Logger.info("XX测试","录音文件:"+voicePath);
                Intent i = new Intent();
                InfoForm form= new InfoForm();
                form.setVoice_url(voicePath);
                form.setDuration(getRecordSeconds());
                i.putExtra("data",form);
                this.setResult(RESULT_OK, i);
            }else if(!CommonUtils.isEmptyString(voicePath) && getRecordSeconds()< 10){
                // State 1 is treated as recording, as in toggleRecord. A short clip that is still
                // recording keeps the screen open instead of being deleted.
                if(recorder.getState() == 1){
                    showToast("正在录制中~~~");
                    return;
                }else{
                    Logger.info("XX测试","录音时间过短或没有录音~~~");
                    showToast("录音时间过短~~~");
                    FileUtils.deleteFile(voicePath);
                }
            }else{
                Logger.info("XX测试","没有录制个人音频~~~");
            }
            // Every branch that does not return above ends here, including the short-clip branch
            // after its file is deleted.
            finish();
        }
    }

    protected UserDetailPresenter getRecorderPresenter() {
        if (presenter == null) {
            presenter = new UserDetailPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onClick(View view) {
       switch (view.getId()){
           case R.id.imgView_record:
               toggleRecord();
               break;
           case R.id.layout_audition:
               playAudition();
               break;
           case R.id.layout_remake:
               // An existing voice with nothing recorded locally starts a new recording directly.
               // Once a local file exists, the discard dialog is shown first. With neither, the
               // click does nothing.
               if (hasVoice && (CommonUtils.isEmptyString(voicePath)) && !(CommonUtils.isEmptyString(voiceUrl))){
                   // 重录
                   toggleRecord();
               }else if (!CommonUtils.isEmptyString(voicePath)){
                   // 清空录制, 弹框提示
                   showDiscardDialog();
               }
               break;
           case R.id.v_start_match:
               // 保存并开始匹配
               if(isMatch){
                   // The same button uploads in match mode and returns the recording to the caller
                   // in save mode.
                   uploadVoice();
               }else{
                   finishRecording();
               }
               break;
       }
    }

    /**
     * 上传语音
     */
    public void uploadVoice() {
        if(recorder.getState() == 1){
            // An active recording is paused first, which also updates the buttons and pausedAt as
            // a normal pause would.
            stopRecording();
        }
        if(!CommonUtils.isEmptyString(voicePath) && getRecordSeconds()>= 10){
            // The shared user detail object gets the local file path and whole-second duration and
            // is handed to the presenter. The presenter field is set only by getRecorderPresenter.
            UserDetailP p = ApiController.getInstance().getUserDetail();
            p.setVoice_file_url(voicePath);
            Logger.info("XX测试","录制时长:"+getRecordSeconds());
            Logger.info("XX测试","音频文件路径:"+voicePath);
            p.setVoice_duration(getRecordSeconds());
            presenter.loadUserDetail(p);
        }else if(!CommonUtils.isEmptyString(voicePath) && getRecordSeconds()< 10){
            Logger.info("XX测试","录音时间过短或没有录音~~~");
            showToast("录音时间过短~~~");
            FileUtils.deleteFile(voicePath);
            // A clip that is too short is deleted and the screen is reset, so the next record
            // click starts a new file.
            resetRecording();
        }else{
            Logger.info("XX测试","没有录制个人音频~~~");
        }
    }

    /**
     * updateButton
     */
    final void enableMatchButton() {
        // Only match mode without an earlier voice gets the start-match image. Every case ends
        // enabled.
        if(!hasVoice){
            if(isMatch){
                matchButton.setBackgroundResource(R.drawable.img_start_match);
            }else{
                matchButton.setBackgroundResource(R.drawable.img_start_save);
            }
        }else{
            matchButton.setBackgroundResource(R.drawable.img_start_save);
        }
        matchButton.setClickable(true);
        matchButton.setEnabled(true);
    }
    /**
     * 还原button
     */
    private void updateMatchButton() {
        // Only match mode without an earlier voice disables the button. Save mode, and any case
        // with an earlier voice, keeps it enabled with the save image.
        if(!hasVoice){
            if(isMatch){
                matchButton.setBackgroundResource(R.drawable.img_unstart_match);
                matchButton.setClickable(false);
                matchButton.setEnabled(false);
            }else{
                matchButton.setBackgroundResource(R.drawable.img_start_save);
                matchButton.setClickable(true);
                matchButton.setEnabled(true);
            }
        }else{
            matchButton.setBackgroundResource(R.drawable.img_start_save);
            matchButton.setClickable(true);
            matchButton.setEnabled(true);
        }
    }

    /**
     * 试听
     */
    private void playAudition() {
        if(CommonUtils.isNull(audioPlayManager)){
            showToast("音频播放服务错误!");
        }else if(FRuntimeData.getInstance().getCurrentRoomId()>0){
            showToast("请先退出房间，再使用录音功能！");
        }else if(CommonUtils.isEqual(auditionText.getText(), PLAYING_TEXT)){
            audioPlayManager.stop();
            stopRecordAnimation();
            auditionText.setText(AUDITION_TEXT);
        }else{
            startRecordAnimation();
            // The courseware audio branch only sets the label and shows progress, which
            // onStartPlay or onCompletion later hide.
            if (TextUtils.isEmpty(voicePath)){
                if(!CommonUtils.isNull(courseWares) && !TextUtils.isEmpty(courseWares.getAudio_url())){
                    // 播放网络音频
                    auditionText.setText(PLAYING_TEXT);
                    showProgress("");
                }else if(!hasVoice && CommonUtils.isEmptyString(voicePath)){
                    showToast("请先录制语音");
                }
            }
            auditionText.setText(PLAYING_TEXT);
            // The remote voice is streamed only when nothing was recorded locally. Otherwise
            // voicePath is played from disk.
            if (CommonUtils.isEmptyString(voicePath) && !CommonUtils.isEmptyString(voiceUrl) && hasVoice) {
                audioPlayManager.playNewUrl(voiceUrl);
            }else{
                audioPlayManager.playLocal(voicePath);
            }
        }
    }

    /**
     * 清空
     */
    final void resetRecording() {
        // stopRecording runs before pausedAt is cleared, because it stores a new pausedAt that
        // must not carry into the next recording.
        uploadPending = false;
        updateAuditionButton();
        stopRecording();
        pausedAt = 0;
        chronometer.setBase(SystemClock.elapsedRealtime());
        recorder.cancel();
        // Clearing the path makes the next toggleRecord call startRecording with a new file
        // instead of resuming.
        voicePath = null;
        updateMatchButton();
        remakeLayout.setVisibility(View.INVISIBLE);
        auditionLayout.setVisibility(View.INVISIBLE);
    }

    private void toggleRecord() {
        if(FRuntimeData.getInstance().getCurrentRoomId()>0){
            showToast("请先退出房间，再使用录音功能！");
        }else{
            remakeLayout.setVisibility(View.VISIBLE);
            auditionLayout.setVisibility(View.VISIBLE);
            CommonUtils.cacheScreenSize(this);
            // A record click pauses an active recording. Otherwise it stops any playback and then
            // starts a new file or resumes the current one.
            if (recorder.getState() == 1) {
                stopRecording();
            } else {
                audioPlayManager.stop();
                auditionText.setText(AUDITION_TEXT);
                if (TextUtils.isEmpty(voicePath)) {
                    startRecording();
                } else {
                    resumeRecording();
                }
            }
        }
    }

    // 录制文件保存完成后的回调
    @Override
    public void onFileSaved(String path) {
        Logger.debug("XX测试","音频文件路径:"+path);
        // Nothing here sets uploadPending to true, and resetRecording clears it. When the flag is
        // set, a file of 10 seconds or more ends the activity with result code 19001 and the
        // "voice_path" and "voice_duration" extras.
        if (uploadPending){
            CourseWaresB courseWares = new CourseWaresB();
            if (!TextUtils.isEmpty(imagePath)){
                courseWares.setImagePath(imagePath);
            }

            courseWares.setAudio_time(audioPlayManager.getLocalDuration(path)/1000);
            Logger.debug("XX测试","音频文件时长:"+courseWares.getAudio_time());
            courseWares.setAudio_url(path);
            if (!TextUtils.isEmpty(path) && (null != audioPlayManager)){
                if (Math.abs(audioPlayManager.getLocalDuration(path) / 1000) >= 10) {
                    Intent intent = new Intent();
                    intent.putExtra("voice_path", path);
                    intent.putExtra("voice_duration", Math.abs(audioPlayManager.getLocalDuration(path)/1000));
                    setResult(19001,intent);
                    finish();
                } else {
                    showToast("上传的音频不小于10秒!");
                }
            }
        }
        // Progress is hidden whether or not the file was used.
        hideProgress();
    }

    /**
     * Field initializers run while the object is constructed, so this listener exists before
     * initEvents attaches it to the chronometer.
     */
    private Chronometer.OnChronometerTickListener tickListener = new RecorderChronometerListener(this);

    @Override
    public void onRecordError(int status) {
        // runOnUiThread moves the error handling onto the main thread, whatever thread reports the
        // error.
        runOnUiThread(new RecorderPermissionRunnable(this));

    }

    @Override
    public void onPermissionChecked() {
        hideProgress();
        CommonUtils.cacheScreenSize(this);
    }

    @Override
    public void onStartPlay(String url) {
        hideProgress();
    }

    @Override
    public void onError(int type) {

    }

    @Override
    public void onCompletion() {
        // Resetting the label means the next audition click starts playback again instead of
        // trying to stop it.
        auditionText.setText(AUDITION_TEXT);
        showToast("试听完成");
        stopRecordAnimation();
        hideProgress();
    }

    public void showDiscardDialog() {
        // The dialog and its view are created once and reused. The text and click listeners are
        // set again on each show.
        if (dialog == null) {
            dialog = new Dialog(this, com.app.hx.R.style.custom_dialog2);
        }
        if (dialogView == null) {
            dialogView = LayoutInflater.from(this)
                    .inflate(R.layout.pop_details_delete, null,false);
        }
        dialog.setContentView(dialogView);
        Button   btnCancel     = (Button) dialogView.findViewById(R.id.btn_pop_cancel);
        Button   btnDefine   = (Button) dialogView.findViewById(R.id.btn_pop_define);
        TextView text = (TextView) dialogView.findViewById(R.id.txt_center_content);
        text.setText("你已录制音频，是否放弃录制内容？");
        btnDefine.setText("放弃");
        btnCancel.setOnClickListener(new RecorderPopupDismissListener(this));
        btnDefine.setOnClickListener(new RecorderPopupConfirmListener(this));
        dialog.setCancelable(true);
        dialog.show();
        // Window attributes are applied after show. The width is 80% of the screen, for example
        // 864 px on a 1,080 px wide screen.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (ScreenUtils.getScreenWidth(this) * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }


    @Override
    public void showEmptyCourseWares() {
        goTo(MatchCPActivity.class);
        requestDataFinish();
        // Before leaving for MatchCPActivity, the local recording file is deleted.
        FileUtils.deleteFile(voicePath);
        finish();
    }

    /**
     * 还原button
     */
    private void updateAuditionButton() {
        // Audition is enabled only when a courseware with an audio URL is loaded.
        if(CommonUtils.isNull(courseWares)|| TextUtils.isEmpty(courseWares.getAudio_url())){
            findViewById(R.id.layout_audition).setEnabled(false);
        }else{
            findViewById(R.id.layout_audition).setEnabled(true);
            auditionImage.setImageResource(R.mipmap.activity_recorder_audition);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 450:
                // Only the first permission result is checked. A denial offers a dialog whose
                // listener can lead to the settings screen.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showMessageDialog("录音权限未开启", "请前往应用权限设置打开权限", "去打开", "不录了", this, new RecorderSettingsDialogListener(this));
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showCourseWares(CourseWaresB data) {
        this.courseWares = data;
        // A local cover image path takes priority over the remote image URL.
        if (!TextUtils.isEmpty(courseWares.getImagePath())) {
            coverImage.setImageURI(Uri.fromFile(new File(courseWares.getImagePath())));
        } else if (!TextUtils.isEmpty(courseWares.getImage_url())) {
            imageLoader.displayImage(courseWares.getImage_url(), coverImage);
        }
        if (courseWares.getAudio_time()>0){
            // audio_time is divided by 1,000 before formatting, so 65,000 is shown as 65 seconds.
            chronometer.setText(CommonUtils.formatDuration(courseWares.getAudio_time()/1000));
        }
        updateAuditionButton();
    }

    @Override
    public void showCourseWaresDetail(CourseWaresB courseWares) {
        // The success toast appears only without an error reason, but the activity returns
        // RESULT_OK and finishes in both cases.
        if (TextUtils.isEmpty(courseWares.getError_reason())){
            showToast("保存成功");
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each resource is checked for null because initEvents can finish early, before the
        // recorder and listeners are set up.
        if(!CommonUtils.isNull(recorder)){
            recorder.cancel();
            recorder = null;
        }
        if(!CommonUtils.isNull(audioPlayManager)) {
            audioPlayManager.unRegLinstener(this);
            audioPlayManager.stop();
        }
        if(!CommonUtils.isNull(chronometer)){
            chronometer.stop();
        }
        if(!CommonUtils.isNull(countDownTimer)){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
