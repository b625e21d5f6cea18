/*
 * Full-screen player for a single video whose address and size come from the ActionForm passed to
 * the activity. The form's content is used as the video URI, its page as the width and its count
 * as the height. The FullVideoView gets these sizes, prepared, completion and error listeners, and
 * a MediaController before the URI is set.
 */
package com.app.jokes.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;

import com.app.activity.YWBaseActivity;
import com.app.jokes.form.ActionForm;
import com.app.jokes.widgets.FullVideoView;
import com.example.funnyjokeprojects.R;

public class VideoPlayActivity extends YWBaseActivity {

	private String videoUrl;
	FullVideoView videoView;
	private int videoWidth;
	private int videoHeight;

	private MediaPlayer.OnPreparedListener preparedListener = new VideoPreparedListener(this);
	private MediaPlayer.OnCompletionListener completionListener = new VideoCompletionListener(this);
	private MediaPlayer.OnErrorListener errorListener = new VideoErrorListener(this);

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_videoplay);
		super.onCreateContent(savedInstanceState);
		if (getIntent() != null && !TextUtils.isEmpty(((ActionForm)getParam()).getContent())) {
			videoUrl = ((ActionForm)getParam()).getContent();
			videoWidth = ((ActionForm)getParam()).getPage();
			videoHeight = ((ActionForm)getParam()).getCount();
		}
		videoView = (FullVideoView) findViewById(R.id.video_view);
		// Playback is only set up when a URL is present and both sizes are positive. Otherwise the
		// video view is left unconfigured, but the back button below is still wired.
		if (!TextUtils.isEmpty(videoUrl) && videoHeight > 0 && videoWidth > 0) {
			videoView.setVideoWidth(videoWidth);
			videoView.setVideoHeight(videoHeight);
			videoView.setOnCompletionListener(completionListener);
			videoView.setOnPreparedListener(preparedListener);
			videoView.setOnErrorListener(errorListener);
			videoView.setMediaController(new MediaController(this));
			videoView.setVideoURI(Uri.parse(videoUrl));
		}
		findViewById(R.id.img_back).setOnClickListener(new VideoPlayClickListener(this));
	}

}
