/*
 * Shows the splash layout, waits 2250 ms on a background thread, then opens LoginActivity and
 * finishes itself.
 */
package com.nortefen.activity.splashactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import basic.BasicActivity;

import com.nortefen.activity.loginactivity.LoginActivity;
import com.xnzn2017.R;

public class SplashActivity extends BasicActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		init();

		// 让程序等待2.25秒
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// An interrupt is swallowed, so an interrupted sleep just moves on to the
					// login screen early.
					Thread.sleep(2250L);
				} catch (InterruptedException e) {
				}
				// startActivity and finish run on the UI thread through runOnUiThread, not on the
				// sleeping worker.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 跳转到登入界面
						Intent intent = new Intent(SplashActivity.this,
								LoginActivity.class);
						startActivity(intent);
						finish();
					}
				});
			}
		}).start();
		
	}

	/**
	 * The BasicActivity hooks from here on return null or have empty bodies; all of this screen's
	 * work happens in onCreate.
	 */
	@Override
	protected Context getContext() {
		return null;
	}

	@Override
	protected Activity getActivity() {
		return null;
	}

	@Override
	protected void prepareData() {

	}

	@Override
	protected void initVariable() {

	}

	@Override
	protected void initContent() {

	}

	@Override
	protected void initEvent() {

	}
}
