/*
 * Starts the helper's location client only when it is not already running; LocationReceiver stops
 * it again after the next fix.
 */
package cn.cydador.cydador.util.location;

import android.util.Log;

/**
 * 
 * 
 * 由工具类发起的定位请求
 * 
 */
public final class LocationStarter implements Runnable {

	final LocationHelper helper;

	public LocationStarter(LocationHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void run() {
		if (!helper.client.isStarted()) {
			helper.client.start();
			Log.i(helper.tag, "start");
		}
	}

}
