/*
 * Glide target that receives one danmaku's downloaded avatar, scales it to the control's avatar
 * size, wraps it in a circular drawable and rebuilds the item's text around it. It reads the
 * nickname and content back from the tags that DanmuControl.addBarrage stored under 1002 and 1003,
 * clears all three tags, and asks the view to redraw that item.
 */
package com.app.yuewangame.game.barrage;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.SpannableStringBuilder;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * 网络图片加载Target
 */
class BitmapLoadTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final ImageLoadHandler handler;
    final BaseDanmaku danmu;

    BitmapLoadTarget(ImageLoadHandler handler, BaseDanmaku danmu) {
        this.handler = handler;
        this.danmu = danmu;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
        if (resource != null) {
            int width = resource.getWidth();
            int height = resource.getHeight();
            Matrix matrix = new Matrix();
            // Separate x and y factors force the result to exactly avatarWidth by avatarHeight;
            // for example, a 100x50 image with a 75-pixel avatar scales by 0.75 and 1.5.
            matrix.postScale((float) handler.owner.avatarWidth / width,
                    (float) handler.owner.avatarHeight / height);
            Bitmap scaledAvatarTmp = Bitmap.createBitmap(resource, 0, 0, width, height, matrix, true);
            CircleAvatarDrawable tmpDrawable = new CircleAvatarDrawable(handler.owner.context, scaledAvatarTmp,
                    danmu.isGuest);
            tmpDrawable.setBounds(0, 0, handler.owner.avatarWidth, handler.owner.avatarHeight);
            SpannableStringBuilder newContent = handler.owner.buildDanmuText(tmpDrawable,
                    (String) danmu.getTag(1002),
                    (String) danmu.getTag(1003));
            danmu.text = newContent;
            //回收资源
            danmu.setTag(1001, null);
            danmu.setTag(1002, null);
            danmu.setTag(1003, null);
            // The field is null after DanmuControl.release; a download that finishes late then
            // only updates the text.
            if (handler.owner.danmakuView != null)
                handler.owner.danmakuView.invalidateDanmaku(danmu, false);
        }
    }
}
