/*
 * Keeps one long-lived WebSocket connection to the chat server and routes pushed messages into the
 * main service. init fetches the endpoint in the background, builds a main-thread Handler, and
 * starts WebscoketThread. That thread loops once a second, reconnecting through connect whenever
 * the client is missing or closed and sending periodic heartbeats. Incoming frames come back
 * through onWSMessage: a create_token reply sets online_token, which is stamped on every later
 * report, and other frames are reshaped and posted to the Handler. disConnect only clears
 * runWebScoket; the loop then closes the client and forgets the thread.
 */
package com.app.websocket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.app.controller.ControllerHub2;
import com.app.controller.ControllerLocator;
import com.app.controller.ApiService;
import com.app.controller.DataCallback;
import com.app.model.RuntimeData;
import com.app.model.protocol.MsgP;
import com.app.service.YYServiceMain;
import com.app.util.Logger;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.regex.Pattern;

public class WSManager implements XYClient.XYSocketListener{

	private static WSManager _instance = null;
	private boolean isInit = false;
	private ApiService userController = null;

	public final static String HANG_UP_REPORT = "hang_up_report";
	public final static String PK_REPORT = "pk_report";
	public final static String ROOM_CHANNEL_STATUS_REPORT = "room_channel_status_report";
	public final static String ROOM_SIGNAL_STATUS_REPORT = "room_signal_status_report";
	public final static String RED_PACKET_REPORT = "red_packet_report";
	public final static String ROOM_NOTICE_REPORT = "room_notice_report";
	public final static String SINK_NOTICE_REPORT = "sink_notice_report";
	public final static String DOWN_REPORT = "down_report";
	public final static String UP_DEPORT = "up_report";
	public final static String GAME_NOTICE_REPORT = "game_notice_report";
	public final static String SEND_GIFT_REPORT = "send_gift_report";
	public final static String BOOM_GIFT_REPORT = "BOOM_GIFT_REPORT";
	public final static String SEND_TOPIC_MSG_REPORT = "send_topic_msg_report";
	public final static String ENTER_ROOM_REPORT = "enter_room_report";
	public final static String EXIT_ROOM_REPORT = "exit_room_report";

	protected boolean runWebScoket = false;// Websocket循环是否继续
	private String online_token = "";
	private XYClient client = null;
	private static final int Websocket_INTERVAL = 1000;// Websocket循环间隔时间ms
	SocketP socketP = new SocketP();
	private WebscoketThread webscoketThread;
	private Handler handler;

	public static WSManager instance() {
		// Lazily creates the single shared instance on first call; every caller afterwards gets
		// that same object.
		if (null == _instance) {
			_instance = new WSManager();
		}
		return _instance;
	}
	private WSManager() {
	}



	/**
	 * 初始化
	 */
	public void init() {
		// Forwards every message posted to this handler to YYServiceMain on the main looper, so
		// pushed data is processed on the main thread rather than the socket's thread; msg.obj
		// must be a String.
		handler = new Handler(Looper.getMainLooper()){

			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);

				// 交给主服务处理消息
				String message = (String)msg.obj;
				YYServiceMain.instance().message(message.getBytes());
			}
		};

		userController = ControllerHub2.getChatManager();

		// The address fetch is asynchronous, so socketP may still be empty when the thread's first
		// connect runs; the loop picks up the endpoint on a later tick.
		if (isLogin()) {
			getWebsocketAddress();
		}
		runWebScoket = true;
		isInit = true;

		// Only one loop thread is started; a second init while the thread is alive just re-arms
		// the flags.
		if (null == webscoketThread){
			webscoketThread = new WebscoketThread();
			webscoketThread.start();
		}

	}

	/**
	 * 上报离开房间
	 * @param user_id
	 */
	public void exitRoomReport(int user_id){
		if (null == client) {
			Logger.error("XX:主服务", "发送Websocket(exitRoomReport)时，client==null");
		} else {
			// online_token is empty until the server's create_token message has been received.
			SendMsgB pingMsgB = new SendMsgB(online_token, "");
			pingMsgB.action = EXIT_ROOM_REPORT;
			pingMsgB.sid = RuntimeData.getInstance().getSid();
			pingMsgB.user_id = user_id;
			client.sendData(pingMsgB.getReportValue());
		}
	}
	/**
	 * 上报指定动作
	 * @param action
	 */
	public void reportWebAction(int user_id,String action){
		if (null == client) {
			Logger.error("XX:主服务", "发送Websocket(exitRoomReport)时，client==null");
		} else {
			SendMsgB pingMsgB = new SendMsgB(online_token, "");
			pingMsgB.action = action;
			pingMsgB.sid = RuntimeData.getInstance().getSid();
			pingMsgB.user_id = user_id;
			client.sendData(pingMsgB.getReportValue());
		}
	}

	/**
	 * 上报活动
	 * @param action
	 */
	public void reportAction(int user_id,String action){
		// Adds the "_report" suffix unless the action already ends in "report", so "gift" becomes
		// "gift_report" while "pk_report" is sent as is; an empty action leaves the message's
		// action unset.
		if (null == client) {
			Logger.error("XX:主服务", "发送Websocket(各种上报)时，client==null,action:"+action);
		} else {
			SendMsgB pingMsgB = new SendMsgB(online_token, "");
			if (!TextUtils.isEmpty(action)){
				if (!action.endsWith("report")){
					pingMsgB.action = action+"_report";
				}else {
					pingMsgB.action = action;
				}
			}
			pingMsgB.sid = RuntimeData.getInstance().getSid();
			pingMsgB.user_id = user_id;
			client.sendData(pingMsgB.getReportValue());
		}
	}
	public void reportAgoraAction(int user_id,String action,int isClose){
		if (null == client) {
			Logger.error("XX:主服务", "发送Websocket(各种上报)时，client==null,action:"+action);
		} else {
			SendMsgB pingMsgB = new SendMsgB(online_token, "");
			if (!TextUtils.isEmpty(action)){
				if (!action.endsWith("report")){
					pingMsgB.action = action+"_report";
				}else {
					pingMsgB.action = action;
				}
			}
			pingMsgB.sid = RuntimeData.getInstance().getSid();
			pingMsgB.user_id = user_id;
			client.sendData(pingMsgB.getReportValue());
		}
	}



	/**
	 * 发送Websocket心跳
	 *
	 * @param pingMsgB
	 */
	public boolean sendHeartbeat(SendMsgB pingMsgB) {
		// Returns false only when there is no client; a send failure inside the client is logged
		// there and still yields true here.
		if (null == client) {
			Logger.error("XX:主服务", "发送Websocket时，client==null");
			return false;
		} else {
			pingMsgB.sid = RuntimeData.getInstance().getSid();
			client.sendHeartbeat(pingMsgB);
			return true;
		}
	}

	/**
	 * 获取Websocket地址
	 */
	public void getWebsocketAddress() {
		DataCallback<SocketP> callBack = new DataCallback<SocketP>(){

			@Override
			public void dataCallback(SocketP obj) {
				if (obj != null&&obj.getError() == 0) {
					Logger.info("XX", "Websocket地址:"
							+ obj.getEnd_point() + ",间隔时间:"
							+ obj.getPing_interval());
					// On success the endpoint E is stored as E + "?sid=", so connect only has to
					// append the session id to get the full URI.
					socketP = obj;
					socketP.setEnd_point(obj.getEnd_point()+"?sid=");
				} else if (obj != null) {
					Logger.error("XX", "获取Websocket地址错误:"
							+ obj.getError_reason());
				} else {
					Logger.error("XX", "获取Websocket地址错误");
				}
			}

		};
		if (userController == null)
			userController = ControllerHub2.getChatManager();
		userController.fetchSocket(callBack);
	}

	public void connect() {
		String sid = RuntimeData.getInstance().getSid();
		// Without a session id there is nothing to identify the connection, so no attempt is made.
		if ((null == sid) || (0 == sid.length())) {
			Logger.warn("XX", "WSManager:没sid");
			return;
		}
		connect(sid);
	}

	/**
	 * 重连Websocket
	 */
	public void connect(String sid) {

		// 关闭旧连接后重连
		Logger.verbose("XX:WebSocket", "重连Websocket");
		try {
			if (null != client) {
				// The old socket is closed and dropped first, so a failed reconnect leaves client
				// null and the loop retries.
				client.closeBlocking();
				client = null;
			}
			// The fixed one-second pause means each reconnect tick of the loop takes at least two
			// seconds.
			Thread.sleep(1000);
			if (null != socketP && !TextUtils.isEmpty(socketP.getEnd_point())) {
				Logger.debug("XX", "重连Websocket服务器地址: " + socketP.getEnd_point() + sid);
				// Any endpoint that does not begin with "ws:" is opened over a TLS socket.
				boolean isUseWSS = !socketP.getEnd_point().startsWith("ws:");
				if (!isUseWSS) {
					client = new XYClient(new URI(socketP.getEnd_point()
							+ sid), this, false);
				} else {
					client = new XYClient(new URI(socketP.getEnd_point()
							+ sid), this, true);
				}

				if (null != client) {
					client.connectBlocking();
				}
			} else {
				Logger.warn("XX", "未获取到Websocket服务器地址");
				Thread.sleep(1000);
			}

		} catch (InterruptedException e) {
			e.printStackTrace();
			Logger.error("XX:WebSocket",
					"Websocket重连:InterruptedException");
		} catch (URISyntaxException | IOException e) {
			e.printStackTrace();
			if (Logger.enabled) {
				Logger.error("XX:WebSocket", "重连Websocket又失败,继续重连...");
			}
			// Leaves client empty, so the loop retries on a later tick after its interval.
			client = null;
		} catch (Exception e) {
			Logger.error("XX:WebSocket", "Websocket重连:" + e.toString());
		}
	}

	public void disConnect() {
		runWebScoket = false;
	}


	/**
	 * 是否登录
	 *
	 * @return
	 */
	public boolean isLogin() {
		String sid = RuntimeData.getInstance().getSid();
		if (TextUtils.isEmpty(sid)) {
			return false;
		}
		// A session id that starts with digits followed by "d" counts as not logged in: "123dabc"
		// matches and returns false, "abc123" does not match and returns true.
		if (!Pattern.compile("(^\\d+d).*").matcher(sid).matches()) {
			return true;
		} else {
			return false;
		}
	}

	private class WebscoketThread extends Thread{
		@Override
		public void run() {
			super.run();
			// 先连接
			connect();
			int count = 0;
			while (runWebScoket) {// 循环线程
				try {
					Thread.sleep(Websocket_INTERVAL);// 休眠一下
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// Skipped ticks do not advance count, so time spent logged out or without an
				// endpoint does not bring the next heartbeat closer.
				if (!isInit){
					continue;
				}

				if (!isLogin()) {
					continue;// 没有登录就不做长连接
				}

				if ((null == socketP) || TextUtils.isEmpty(socketP.getEnd_point())) {
					continue;// 没有地址就跳过
				}

				// Websocket心跳
				if (!RuntimeData.getInstance().isNetUsable) {
					Logger.warn("XX", "Websocket循环:网络不可用");
				} else {
					// isConnectClosed turns true after any close or error, which triggers a
					// reconnect on the next tick with a usable network.
					if ((null == client) || client.isConnectClosed()) {
						connect();
					}
				}

				// Heartbeat spacing is counted in loop ticks of Websocket_INTERVAL ms; the default
				// 12 gives about twelve seconds, and a positive ping_interval from the server
				// replaces it.
				int intervalNum = 12;// 默认心跳间隔循环次数
				if ((null != socketP) && (0 < socketP.getPing_interval()))
					intervalNum = socketP.getPing_interval();

				// With intervalNum 12, count is 0 on the first tick and reaches 12 on the
				// thirteenth, which sends; after the reset and increment it is 1, so later
				// heartbeats follow every 12 ticks.
				if (count >= intervalNum) {
					// 发送心跳
					sendHeartbeat(new SendMsgB(online_token, null));
					count = 0;// 再从零开始计数
				}
				count++;
			}

			// Clearing the reference lets a later init start a fresh thread once this loop has
			// ended.
			webscoketThread = null;
			// 销毁Websocket
			Logger.error("XX:主服务", "销毁Websocket");
			if (null != client) {
				try {
					client.closeBlocking();
					client = null;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}
	}

	@Override
	public void onWSMessage(MsgP msgP, byte[] original) {
		if (msgP.getAction().equals("ping")) {
			Logger.verbose("XX", "收到Websocket心跳包");
		} else if (msgP.getAction().equals("create_token")) {
			if (!TextUtils.isEmpty(msgP.getOnline_token())) {
				online_token = msgP.getOnline_token();
			}
			Logger.debug("XX", "online_token:" + online_token);
		} else {
			// 解析消息
			String message = new String(original);
			Logger.debug("XX", "websocket消息:" + message);
			// Drops everything up to and including the first "{" and reopens the object with an
			// extra field, so {"action":"x"} becomes {"isWebSocket":"true","action":"x"}; if there
			// is no "{", indexOf gives -1 and the whole text follows the new prefix.
			String data = message.substring(message.indexOf("{")+1);
			message = "{\"isWebSocket\":\"true\","+data;

			if (null == handler){
				Logger.error("XX", "websocket:handler没有初始化");
				return;
			}
			handler.obtainMessage(1,message).sendToTarget();
		}

	}

	@Override
	public void onError(Exception ex) {
		if (Logger.enabled) {
			Log.v("XX:WebSocket", "Websocket错误! " + ex.toString());
		}
	}

	@Override
	public void onClose() {
		if (Logger.enabled) {
			Log.w("XX:WebSocket", "Websocket关闭!");
		}
	}
}
