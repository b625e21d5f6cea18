/*
 * Maps a remote image URL to a local file path in the SDK's image directory, keeping only the text
 * after the last slash as the file name.
 */
package com.app.hx.chat;

import com.hyphenate.util.EMLog;
import com.hyphenate.util.ImageUtils;
import com.hyphenate.util.PathUtil;

public class ImagePathUtils extends ImageUtils {
    
    /**
     * get original image local path
     */
    public static String getImagePath(String remoteUrl){
        // With no slash, lastIndexOf gives -1, so the whole string becomes the file name;
        // a/b/c.jpg gives c.jpg.
        String fileName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
        String path = PathUtil.getInstance().getImagePath() + "/"+ fileName;
        EMLog.d("msg", "image path:" + path);
        return path;
    }
    
    /**
     * get thumbnail image local path
     */
    public static String getThumbnailPath(String thumbRemoteUrl) {
        String thumbfileName = thumbRemoteUrl.substring(thumbRemoteUrl.lastIndexOf("/") + 1, thumbRemoteUrl.length());
        // Thumbnails use the same name with a th prefix, so c.jpg is stored as thc.jpg next to the
        // original.
        String path = PathUtil.getInstance().getImagePath() + "/" + "th" + thumbfileName;
        EMLog.d("msg", "thum image path:" + path);
        return path;
    }

}
