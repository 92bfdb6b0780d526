/*
 * Shows the recover layout and nothing more: every setup hook is empty, and both getContext and
 * getActivity return null.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import basic.BasicActivity;

import com.xnzn2017.R;

public class RecoverActivity extends BasicActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recover);
		init();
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

	@Override
	protected Context getContext() {
		// Returns null; no code here needs a context.
		return null;
	}

	@Override
	protected Activity getActivity() {
		return null;
	}

}
