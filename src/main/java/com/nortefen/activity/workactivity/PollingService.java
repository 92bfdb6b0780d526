/*
 * A bound service that, while it exists, asks the server on a java.util.Timer thread whether the
 * logged-in user has new messages and shows the server's message in a long toast when the reply
 * reports success with a positive count. The timer, poll count and last poll time live in the
 * binder returned by onBind, and onDestroy cancels the timer.
 */
package com.nortefen.activity.workactivity;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.nortefen.bean.APIContants;

import network.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 轮询状态。
 */
public class PollingService extends Service {

	private PollingBinder binder = new PollingBinder();

	public PollingService() {
	}

	/**
	 * Asks the server every intervalMs whether the user has new messages, and says so in a toast
	 * when there are.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// Delay 0 runs the first poll at once; then every 20 × 60 × 1000 = 1,200,000 ms, which is
		// 20 minutes.
		binder.timer.schedule(new TimerTask() {
			@Override
			public void run() {
				binder.pollCount++;
				binder.lastPollTime = System.currentTimeMillis();
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Logkey", APIContants.loginKey);
				String json = HttpUtil.getRequest(APIContants.API_BASE + APIContants.GetIsHaveNewMessage_url, params);
				try {
					final JSONObject jo = new JSONObject(json);
					if ("1".equals(jo.optString("IsSuccess")) && jo.optInt("Count") > 0) {
						// Toasts are shown on the main looper, since the timer thread has none.
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(PollingService.this, jo.optString("Msg"), Toast.LENGTH_LONG).show();
							}
						});
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, 0, binder.intervalMs);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		binder.timer.cancel();
		super.onDestroy();
	}

	public class PollingBinder extends Binder {
		int pollCount = 0;
		Timer timer = new Timer();
		long lastPollTime = 0;
		long intervalMs = 20 * 60 * 1000;

	}

}
