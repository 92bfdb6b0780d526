/*
 * Shows a help page in a WebView and swaps in an error view when loading fails. While the WebView
 * has history, the back key steps back through it by posting message 1 to handler, which calls
 * goBack on the main thread. A load error inserts the error view ahead of the WebView in its
 * LinearLayout parent. The retry button then reloads the page and removes the error view.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import basic.BasicActivity;

import com.xnzn2017.R;

public class HelpActivity extends BasicActivity {

	private WebView webView;
	private View errorView;
	private boolean errorShown = false;

	/**
	 * Handler类的字段handler<br>
	 * 处理网页后退
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				goBack();
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		init();
		webView.reload();
		Log.d("tag1", "reflush");
	}

	@Override
	protected void prepareData() {

	}

	@Override
	protected void initVariable() {
		webView = (WebView) findViewById(R.id.help_webview);
	}

	@Override
	protected void initContent() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");

		webView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back is consumed only when the WebView has history to return to. Otherwise,
				// returning false lets the activity handle the key as usual.
				if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
					handler.sendEmptyMessage(1);
					return true;
				}
				return false;
			}
		});
		
		webView.loadUrl("http://help.example/apphelp/apphelp.html");
		// currently we will view in the webview
		webView.setWebViewClient(new HelpWebViewClient());
		WebSettings cs = webView.getSettings();
		cs.setBuiltInZoomControls(true);
		cs.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		cs.setUseWideViewPort(true);
		cs.setLoadWithOverviewMode(true);
		cs.setSaveFormData(true);
		cs.setJavaScriptEnabled(true);
		// enable navigator.geolocation
		cs.setGeolocationEnabled(true);
		// Geolocation data is stored under the app's private "databases" directory.
		cs.setGeolocationDatabasePath(getDir("databases", MODE_PRIVATE).getPath());

		// enable Web Storage: localStorage, sessionStorage
		cs.setDomStorageEnabled(true);

	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected Context getContext() {
		return null;
	}

	@Override
	protected Activity getActivity() {
		return null;
	}

	public class HelpWebViewClient extends  WebViewClient {

		/**
		 * Returning false makes the WebView load every link itself rather than handing it to
		 * another app.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i("webviewtest", "shouldOverrideUrlLoading: " + url);
			// currently we handle all urls in the web view.
			return false;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			showErrorView();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
	};

	protected void showErrorView() {
		LinearLayout webParentView = (LinearLayout) webView.getParent();
		createErrorView();
		// Removing children from the front until one is left clears any error view added by an
		// earlier failure. This keeps the same errorView from being added while it still has a
		// parent. When the WebView is the only child, nothing is removed, and the result is
		// [errorView, webView].
		while (webParentView.getChildCount() > 1) {
			webParentView.removeViewAt(0);
		}

		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		webParentView.addView(errorView, 0, p);
		errorShown = true;
	}

	protected void hideErrorView() {
		LinearLayout webParentView = (LinearLayout) webView.getParent();
		errorShown = false;
		// With [errorView, webView], the loop runs once: it reloads the page and removes the error
		// view at index 0, leaving the WebView in place.
		while (webParentView.getChildCount() > 1) {
			webView.reload();
			webParentView.removeViewAt(0);
		}
	}

	private void goBack(){
		webView.goBack();
	}
	
	protected void createErrorView() {
		// Built once and reused on later errors, so the retry listener is attached only once.
		if (errorView == null) {

			errorView = View.inflate(this, R.layout.online_error, null);
			Button btnRetry = (Button) errorView.findViewById(R.id.online_error_btn_retry);
			btnRetry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					webView.reload();
					hideErrorView();
				}
			});
			// on error view, don't accept any interaction.
			errorView.setOnClickListener(null);
		}
	}

}
