/*
 * Static helpers for the chat layer that check the device and read or build chat messages. They
 * cover network and storage checks, a short preview string for a message, and the foreground
 * activity. createExpressionMessage writes the em_is_big_expression attribute that
 * getMessageDigest reads back, so the two must use the same key. setUserInitial is what EaseUser
 * calls on the first read of its index letter, and it uses PinyinInitialHelper for the letter
 * itself.
 */
package com.app.hx.chat;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;

import com.app.hx.R;
import com.app.hx.domain.EaseUser;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.EMLog;

import java.util.List;

public class CommonUtils {
    private static final String TAG = "CommonUtils";

	/**
	 * check if network avaialble
	 */
	public static boolean isNetWorkConnected(Context context) {
	    // A null context or no active network gives false; otherwise the network must be both
	    // available and connected.
	    if (context != null) {  
	        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
	                .getSystemService(Context.CONNECTIVITY_SERVICE);  
	        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();  
	        if (mNetworkInfo != null) {  
	            return mNetworkInfo.isAvailable() && mNetworkInfo.isConnected();  
	        }  
	    }  
	    return false;
	}
	
	/**
	 * check if sdcard exist
	 */
	public static boolean isSdcardExist() {
		// Only the fully mounted state counts, so a read-only mount or any other state returns
		// false.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
     * Method to create big expression message
     */
    public static EMMessage createExpressionMessage(String toChatUsername, String emojiconIdentityCode, String emojiconIdentityId){
        // The body is the emoji code in square brackets, so code smile gives [smile]. The id
        // attribute is set only when an id is given, but the big-expression flag is always set,
        // and getMessageDigest checks it to treat the text as an expression.
        EMMessage message = EMMessage.createTxtSendMessage("["+emojiconIdentityCode+"]",toChatUsername);
        if(emojiconIdentityId != null)
            message.setAttribute("em_expression_id", emojiconIdentityId);
        message.setAttribute("em_is_big_expression", true);
        return message;
    }

    /**
     * Builds a one-line preview from the message type: string resources for media, the body text
     * for text messages. A received location is formatted with the sender and returned at once,
     * and unknown types log an error and return an empty string.
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        String digest = "";
        switch (message.getType()) {
        case LOCATION: // 位置消息
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                digest = getResourceString(context, R.string.location_recv);
                digest = String.format(digest, message.getFrom());
                return digest;
            } else {
                digest = getResourceString(context, R.string.location_prefix);
            }
            break;
        case IMAGE: // 图片消息
            digest = getResourceString(context, R.string.picture);
            break;
        case VOICE:// 语音消息
            digest = getResourceString(context, R.string.voice_prefix);
            break;
        case VIDEO: // 视频消息
            digest = getResourceString(context, R.string.video);
            break;
        case TXT: // 文本消息
            EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
            digest = txtBody.getMessage();
            // Call flags are checked before the expression flag, so a message marked as a voice
            // call shows the voice-call prefix plus its text even if it also carries the
            // expression flag.
            if (message.getBooleanAttribute("is_voice_call", false)) {
                digest = getResourceString(context, R.string.voice_call) + digest;
            } else if(message.getBooleanAttribute("is_video_call", false)){
                digest = getResourceString(context, R.string.video_call) + digest;
            } else if (message.getBooleanAttribute("em_is_big_expression", false)) {
                // An expression returns its body as is, or a fixed resource string when the body
                // is empty.
                if (!TextUtils.isEmpty(txtBody.getMessage())) {
                    return txtBody.getMessage();
                } else {
                    return getResourceString(context, R.string.dynamic_expression);
                }
            }
            break;
        case FILE: // 一般文件消息
            digest = getResourceString(context, R.string.file);
            break;
        default:
            EMLog.e(TAG, "error, unknow type");
            return "";
        }

        return digest;
    }
    
    /**
     * Package-private shortcut shared by the digest cases; the context must not be null.
     */
    static String getResourceString(Context context, int resId){
        return context.getResources().getString(resId);
    }
    
    /**
     * Returns the fully qualified class name of the top activity's component.
     */
    public static String getTopActivityName(Context context){
        String topActivityClassName="";
        ActivityManager activityManager =
               (ActivityManager)(context.getSystemService(android.content.Context.ACTIVITY_SERVICE )) ;
           // Only the top task is requested. If the list is null or empty the result stays "".
           List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1) ;
           if(runningTaskInfos != null && !runningTaskInfos.isEmpty()){
               ComponentName f=runningTaskInfos.get(0).topActivity;
               topActivityClassName=f.getClassName();
           }
           return topActivityClassName;
    }
    
    /**
     * set initial letter for user
     */
    public static void setUserInitial(EaseUser user){
        // The letter comes from the nickname when present, else from the username, else stays #.
        // In the else branch initialLetter is still #, so the username path runs whenever the
        // username is non-empty.
        String initialLetter = "#";
        if(!TextUtils.isEmpty(user.getNickName())){
            PinyinInitialHelper helper = new PinyinInitialHelper();
            initialLetter = helper.getPinyinInitial(user.getNickName());
        } else {
            //use username
            if(!initialLetter.equals("#") || TextUtils.isEmpty(user.getUsername())){
                initialLetter = "#";
            } else {
                PinyinInitialHelper helper = new PinyinInitialHelper();
                initialLetter =  helper.getPinyinInitial(user.getUsername());
            }
        }
        // Storing the result on the user is what lets EaseUser.getInitialLetter compute it only
        // once.
        user.setInitialLetter(initialLetter);
    }
    
    /**
     * 1 maps to Chat and 2 to GroupChat; every other value, including 0 and negatives, maps to
     * ChatRoom.
     */
    public static EMConversation.EMConversationType getConversationType(int type){
        if(type == 1){
            return EMConversation.EMConversationType.Chat;
        }else if(type == 2){
            return EMConversation.EMConversationType.GroupChat;
        }else{
            return EMConversation.EMConversationType.ChatRoom;
        }
    }
    
    /**
     * A missing attribute counts as false, so a message is notified unless it carries the flag.
     */
    public static boolean isIgnoreNotification(EMMessage message) {
        return message.getBooleanAttribute("em_ignore_notification", false);
    }

    public static boolean isAdminMessage(EMMessage message) {
        // True only for a command message whose action is exactly admin_message; any other body
        // type fails the instanceof check before the cast.
        if (message.getBody() instanceof EMCmdMessageBody
                && ((EMCmdMessageBody) message.getBody()).action().equals("admin_message")) {
            return true;
        } else {
            return false;
        }

    }
}
