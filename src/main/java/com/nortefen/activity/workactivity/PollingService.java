package com.nortefen.activity.workactivity;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.Timer;

/**
 * 轮询状态。
 */
public class PollingService extends Service {

	private PollingBinder binder = new PollingBinder();

	public PollingService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Every client shares this state, since onBind always returns the same binder.
	 */
	public class PollingBinder extends Binder {
		int pollCount = 0;
		Timer timer = new Timer();
		long lastPollTime = 0;
		/**
		 * 20 minutes: 20 × 60 × 1000 = 1,200,000 ms.
		 */
		long intervalMs = 20 * 60 * 1000;

	}

}
