// Stand-in for the Umeng share SDK com.umeng.socialize.UMShareListener: the outcome of a share.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Unlike Umeng's listener, there is no onCancel here, so a share is never reported as cancelled.
 */
public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);
}
