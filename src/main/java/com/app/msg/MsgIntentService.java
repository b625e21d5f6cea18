/*
 * Receives callbacks from the push SDK's intent service and routes them into the app. A client id
 * goes to MsgRegistrar. A pass-through payload goes to MsgRegistrar.receive when the app's
 * configured service is running; otherwise that service is started with the payload as an extra.
 * Command results are sorted by action code and only logged, as are notification arrivals and
 * clicks and online state changes.
 */
package com.app.msg;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.app.model.RuntimeData;
import com.app.util.Logger;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

import java.util.List;

public class MsgIntentService extends GTIntentService {
	
    private static final String TAG = "MsgIntentService";
	private boolean active;

	@Override
	public void onReceiveServicePid(Context context, int pid) {
    }    

    // 接收 cid
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.debug(TAG, " -------> clientid" + clientid);    
        // Empty ids are dropped; a non-empty id is registered with a fixed source tag.
        if(!TextUtils.isEmpty(clientid)){
        	MsgRegistrar.getInstance().onClientId(clientid, "getui");
        }
    }
    
    // 处理透传消息
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 字符串类型数据
        Logger.info(TAG,"推送内容:" + (payload != null ? new String(payload) : null));
        
        // A message without a payload is only logged.
        if(payload!=null){
            Logger.info(TAG, "appconfig==" + (RuntimeData.getInstance().getAppConfig()==null));
        	// The service class name comes from the app config; if that class is not among the
        	// running services it is started explicitly, and otherwise the payload is dispatched
        	// in-process.
        	if(!isServiceRunning(context,RuntimeData.getInstance().getAppConfig().service.getName())){   //获取服务类名,服务后台不活动的话 启动服务
        		Logger.info(TAG, "启动服务" + RuntimeData.getInstance().getAppConfig().service.getName());

        		 Intent i = new Intent();
        		// 获取service类
	             i.setComponent(new ComponentName(context.getPackageName(),RuntimeData.getInstance().getAppConfig().service.getName()));
	             i.setPackage(context.getPackageName());
	             i.setAction("action");
	             Bundle components = new Bundle();
	             components.putByteArray("offline_notification", payload);
	             i.putExtras(components);
	             context.startService(i); 

        	}else {
        		MsgRegistrar.getInstance().receive(payload);
        	}
        }
    }
    



    /**
     * 判断服务是否开启
     */
    public static boolean isServiceRunning(Context context,String serviceName) {
       
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 running services are checked; on recent Android versions this call reports
        // only the caller's own services, which is enough for the app's own service class.
        List<ActivityManager.RunningServiceInfo> myList = manager.getRunningServices(100);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            // The fully qualified class name must match exactly.
            if (myList.get(i).service.getClassName().equals(serviceName)) {
                Logger.info(TAG, "runningservice==" + myList.get(i).service.getClassName());
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Logger.debug(TAG,"onReceiveCommandResult -> ");
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    	 Logger.debug(TAG,"onReceiveCommandResult -> " + cmdMessage);
         
         int action = cmdMessage.getAction();
         
         // Action 10009 carries a SetTagCmdMessage and 10006 a FeedbackCmdMessage, as the casts
         // require; any other action is only logged above.
         if( action == 10009 ) {
             handleSetTagResult( (SetTagCmdMessage)cmdMessage );
         } else if( action == 10006 ) {
         	handleFeedbackResult( (FeedbackCmdMessage) cmdMessage );
         }

    }
    
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    	 Logger.debug(TAG,
             "onNotificationMessageArrived -> " + "appid = " + msg.getAppid() +
             "\ntaskid = " + msg.getTaskId() + "\nmessageid = " + msg.getMessageId() +
             "\npkg = " + msg.getPkgName() + "\ncid = " + msg.getClientId() +
             "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }
    
    @Override
    public void onNotificationMessageClicked(Context context,GTNotificationMessage msg) { 
    	 Logger.debug(TAG,
                 "onNotificationMessageClicked -> " + "appid = " + msg.getAppid() +
                 "\ntaskid = " + msg.getTaskId() + "\nmessageid = " + msg.getMessageId() +
                 "\npkg = " + msg.getPkgName() + "\ncid = " + msg.getClientId() +
                 "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }
    
    private void buildMessage(String string, int setAlias) {
        Message msg = Message.obtain();
        msg.what = setAlias;
        msg.obj =  string;
  }
    
    private void handleSetTagResult( SetTagCmdMessage setTagCmdMsg ) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();
        
        String text = "设置标签失败, 未知异常";
        // The code must be a decimal integer string, because Integer.valueOf throws
        // NumberFormatException for anything else, including null.
        switch(Integer.valueOf(code)) {
            case 0:
                text = "设置标签成功";
                break;
            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;
            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;
            case 20003:
                text = "设置标签失败, 标签重复";
                break;
            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;
            case 20005:
                text = "设置标签失败, 未知异常";
                break;
            case 20006:
                text = "设置标签失败, tag 为空";
                break;
            case 20008:
                text = "还未登陆成功";
                break;
            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;
            case 20010:
                text = "已存 tag 超过限制";
                break;
            // Unlisted codes keep the default text, which is the same as the text for 20005; the
            // result is only logged.
            default:
                break;
        }
        Logger.debug(TAG,"settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }
    
    private void handleFeedbackResult( FeedbackCmdMessage feedbackCmdMsg ) {
    	String appid = feedbackCmdMsg.getAppid();
    	String taskId = feedbackCmdMsg.getTaskId();
    	String actionId = feedbackCmdMsg.getActionId();
    	String result = feedbackCmdMsg.getResult();
    	long timestamp = feedbackCmdMsg.getTimeStamp();
    	String cid = feedbackCmdMsg.getClientId();
    	
    	Logger.debug(TAG,"onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskId + "\nactionid = " + actionId + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = "+ timestamp);
    }
    
}
