/*
 * Process-wide singleton that keeps a second listener set beside MsgBase's own, so one addListener
 * call registers a listener for both payloads and client ids. Client ids reach that set in
 * registration order.
 */
package com.app.msg;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Where the push receivers (MsgReceiver, MsgIntentService) hand on what the push SDK delivers:
 * payloads go to every registered listener's message, client ids to their cid.
 */
public class MsgRegistrar extends MsgBase<byte[]> {
	/**
	 * Created lazily by getInstance and then kept for the life of the process.
	 */
	private static MsgRegistrar instance = null;
	/**
	 * A LinkedHashSet keeps listeners in registration order and ignores a listener added twice.
	 */
	private Set<MessageListener<byte[]>> cidListeners = new LinkedHashSet<MessageListener<byte[]>>();

	private MsgRegistrar() {
	}

	/**
	 * Synchronized so that two threads calling at once cannot create two instances.
	 */
	public static synchronized MsgRegistrar getInstance() {
		if (instance == null) {
			instance = new MsgRegistrar();
		}
		return instance;
	}

	@Override
	public void addListener(MessageListener<byte[]> listener) {
		super.addListener(listener);
		// Added to both sets so the listener gets payloads through MsgBase and client ids here;
		// removeListener drops it from both.
		cidListeners.add(listener);
	}

	@Override
	public void removeListener(MessageListener<byte[]> listener) {
		super.removeListener(listener);
		cidListeners.remove(listener);
	}

	public void onClientId(String cid, String type) {
		// The loop runs over a copy, so a listener may remove itself inside cid without causing a
		// ConcurrentModificationException.
		for (MessageListener<byte[]> listener : new LinkedHashSet<MessageListener<byte[]>>(cidListeners)) {
			listener.cid(cid, type);
		}
	}
}
