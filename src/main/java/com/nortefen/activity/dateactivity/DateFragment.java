/*
 * Shows a WebView that signs the current user into a remote web page. onCreateView builds a query
 * from the stored user name, a key made by encrypting the APIContants.MobileIMEI value plus the
 * current time with DesEncryptor, a source code taken from saved preferences, and the current farm
 * id, then loads it. The back key goes through a Handler so the WebView steps back through its
 * history. An exception during setup or a WebView error callback puts an error layout in front of
 * the WebView inside its parent LinearLayout, and that layout's retry button reloads the page and
 * removes the layout again.
 */
package com.nortefen.activity.dateactivity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nortefen.bean.APIContants;
import com.xnzn2017.R;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import util.DesEncryptor;
import util.PhoneInfo;

@SuppressLint("NewApi")
public class DateFragment extends Fragment{
	private WebView webView;
	private Fragment fragment;
	private Boolean firstLoad = true;
	public SharedPreferences preferences;
	
		private String userName = "";
		private String userSource = "";
		private String encryptedKey = "";

		@Override
		public View onCreateView(LayoutInflater inflater,
				final ViewGroup container, Bundle savedInstanceState) {
			View viewContent = inflater.inflate(R.layout.fragment_date, container, false);
			fragment = this;
			webView = (WebView) viewContent.findViewById(R.id.date_webview);
						
			// Caching is turned off, so every load fetches the page from the network.
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.getSettings().setJavaScriptEnabled(true);


			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setDefaultTextEncodingName("UTF-8");
			webView.setOnKeyListener(new View.OnKeyListener() {
				
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					boolean defaultValue = false;
					// The back key is consumed only when the WebView has history. Otherwise
					// returning false lets the activity handle it. The goBack itself runs later
					// through the handler.
					if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
						handler.sendEmptyMessage(GOBACK);
						defaultValue = true;
					}
					return defaultValue;
				}
			});

			try {
				PhoneInfo pi = new PhoneInfo(getActivity());
				pi.getPhoneNumber();
				pi.getDeviceIdentifier();
				String imei=APIContants.MobileIMEI;
				Log.i("hello","\u03f5\u0373imei = "+imei);
				String phoneVersion=Build.MODEL;
				
				
				userName = APIContants.Username;
				Log.i("hello","userName = "+userName);
				DesEncryptor desEncryptor=new DesEncryptor();
				// The MMddHHmm format gives eight digits down to the minute, so the encrypted key
				// changes every minute.
				SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmm");
				
				Log.i("hello","\u03f5\u0373\u0571\u01f0\u02b1\u0764"+dateFormat.format(new Date()));
				
				// The key is the imei value and the time joined by a pipe, encrypted, then
				// URL-encoded so it can be passed as a query parameter.
				encryptedKey = URLEncoder.encode(desEncryptor.encrypt(
						imei + "|" + dateFormat.format(new Date())));
				preferences=getActivity().getSharedPreferences("remeberSharedpreferences", getActivity().MODE_PRIVATE);
		        final String addressUrl = preferences.getString("AddressUrl", "");
		        final String AddressUrlName = preferences.getString("AddressUrlName", "");
		        
		        Log.i("hello","AddressUrlName = "+AddressUrlName);
		        
		        
		        // The source is 2 or 1 depending on which label the saved address name contains,
		        // and it stays empty if neither label matches. A test user always gets 1, whatever
		        // the label says.
		        if (AddressUrlName.contains("YL系统用户")) {
		        	userSource="2";
				}
		        else if (AddressUrlName.contains("xinniuren系统用户")) {
		        	userSource="1";		
				}
		        if (APIContants.isTestUser) {
		        	userSource="1";		
				}

				// Any exception on the way here, including a null Curren_FarmInfo, jumps to the
				// catch block, which shows the error view instead of loading.
				webView.loadUrl("http://w23.farmlogin.example/home/userLoginA?userName="+URLEncoder.encode(userName, "UTF-8")+"&key="+encryptedKey+"&Type=Android&source="+userSource+"&FarmId="+APIContants.Curren_FarmInfo.getFarmID());
				Log.d("tag11", "http://w23.farmlogin.example/home/userLoginA?userName="+userName+"&Type=Mobile&source="+userSource+"&FarmId="+APIContants.Curren_FarmInfo.getFarmID());
				
				Log.i("hello","userName="+userName);

			} catch (Exception e) {
				e.printStackTrace();
				showErrorView();
			}
			
			webView.setWebViewClient(new PageWebViewClient());
			WebSettings webSettings = webView.getSettings();
			webSettings.setBuiltInZoomControls(true);
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setSavePassword(true);
			webSettings.setSaveFormData(true);
			webSettings.setJavaScriptEnabled(true);
			webSettings.setGeolocationEnabled(true);
			webSettings.setGeolocationDatabasePath(getActivity().getFilesDir().getPath());
			webSettings.setDomStorageEnabled(true);

			return viewContent;
		}

		/**
		 * The no-argument Handler binds to the looper of the thread that constructs the fragment.
		 * Only the GOBACK message is handled.
		 */
		private Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case GOBACK:
					goBack();
					break;

				default:
					break;
				}
			}
		};
		private static final int GOBACK=1;
		
		private void goBack() {
			webView.goBack();
		}
		

		
		public class PageWebViewClient extends WebViewClient{

			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {				
				Log.i("webviewtest", "shouldOverrideUrlLoading: " + url);
				
				// Returning false lets this WebView load each link itself instead of handing it to
				// another app.
				return false;
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode, String description,
					String failingUrl) {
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
		}
		
		protected void showErrorView() {
			// This code requires the WebView's parent to be a LinearLayout. Removing children at
			// index 0 until one remains keeps only the last child, and the error view is then
			// inserted in front of it, filling the parent. Calling this again removes the earlier
			// copy of the same error view first, so it is never added twice.
			LinearLayout lo = (LinearLayout)webView.getParent();

			createErrorView();
			
			while(lo.getChildCount()>1) {
				lo.removeViewAt(0);
			}
			LinearLayout.LayoutParams WClayoutParams=
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
							LinearLayout.LayoutParams.MATCH_PARENT);
			lo.addView(errorView,0,WClayoutParams);
			showingError = true;
		}
		
		protected void hideErrorView() {
			LinearLayout lo = (LinearLayout)webView.getParent();
			showingError = false;
			// Every child except the last is removed, which takes out the error view at index 0.
			while(lo.getChildCount()>1) {
				webView.reload();
				lo.removeViewAt(0);
			}
		}		
		
		private View errorView;
		private boolean showingError = false;

		
		protected void createErrorView() {	
			// The error layout is inflated once and reused for later errors.
			if(errorView == null) {		
				errorView = View.inflate(getActivity(), R.layout.online_error, null);
				Button btn_retry = (Button)errorView.findViewById(R.id.online_error_btn_retry);
				btn_retry.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						webView.reload();
						hideErrorView();
					}
					
				});	
				
				// Registering even a null listener marks the view clickable, so taps on the error
				// layout are not passed to the views beneath it.
				errorView.setOnClickListener(null);
			}
		}

}
