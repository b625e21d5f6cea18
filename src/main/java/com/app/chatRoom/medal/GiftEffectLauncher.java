/*
 * Plays particle gift effects. Each play method loads the image at the URL through
 * ImageLoadPresenter.loadBitmap and hands the result to a callback object. That callback builds
 * the particle system on this launcher's activity, which is package-visible so the callbacks can
 * reach it.
 */
package com.app.chatRoom.medal;

import android.app.Activity;
import android.view.View;

import com.app.presenter.ImageLoadPresenter;

/**
 * 礼物特效播放帮组类
 */
public class GiftEffectLauncher {

    Activity activity;
    private ImageLoadPresenter imageLoader;

    public GiftEffectLauncher(Activity activity) {
        this.activity = activity;
        imageLoader = new ImageLoadPresenter(-1);
    }

    /**
     * A burst of spinning particles; see BurstEffectCallback.
     */
    public void playBurstEffect(View target, String url, int position) {
        imageLoader.loadBitmap(url, new BurstEffectCallback(this, target, position));
    }

    public void playSparkleEffect(View target, String url, int position) {
        imageLoader.loadBitmap(url, new SparkleEffectCallback(this, target, position));
    }


    /**
     * Particles that rise and fade; see RainEffectCallback.
     */
    public void playRainEffect(View target, String url, int position) {
        imageLoader.loadBitmap(url, new RainEffectCallback(this, target, position));
    }

}
