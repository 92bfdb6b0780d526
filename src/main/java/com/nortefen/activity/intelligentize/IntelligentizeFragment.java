/*
 * Shows a remote page in a WebView and logs the user in through its query string. The query
 * carries the user name, a key made by encrypting the IMEI joined with the current time, and a
 * source code chosen from the company label saved in shared preferences. All of this runs once in
 * onCreateView, and any exception while building the URL skips the load and shows the error view.
 * Load errors reported to MyWebViewClient also show the error view, and its retry button reloads
 * the page and removes it. Back key presses are consumed while the WebView has history and are
 * posted through the handler to goBack.
 */
package com.nortefen.activity.intelligentize;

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

public class IntelligentizeFragment extends Fragment {
    public SharedPreferences preferences;
    private WebView webView;
    private boolean errorShown = false;
    private View errorView;
    /**
     * Stays empty when the saved label names neither system and the user is not a test user; it is
     * sent as the source query value.
     */
    private String userSource = "";//1、2分别对应两家公司的系统用户
    /**
     * URL-encoded ciphertext of the IMEI and a minute-level timestamp, set in onCreateView and
     * placed in the key query value.
     */
    private String encodedKey = "";
    private String userName = "";
    //webview回退监听
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 1 is acted on, stepping the WebView back one page; the key
            // listener posts it, so the navigation runs from the handler's queue rather than
            // inside the key callback.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_intelligentize, container, false);
        webView = (WebView)contentView.findViewById(R.id.intelligentize_webview);

        //WebSettings浏览器设置
        WebSettings websettings = webView.getSettings();
        //设置WebView视图适用于显示页面所完成的布局，遵照网页中写的视图界面来显示，否则全部都是小字体
        websettings.setUseWideViewPort(true);
        websettings.setLoadWithOverviewMode(true);


        //获得手机号
        try {
            PhoneInfo phoneInfo;
            phoneInfo = new PhoneInfo(getActivity());
            phoneInfo.getPhoneNumber();  //手机号，一般拿不到手机号
            phoneInfo.getDeviceIdentifier();   //手机的imei码
            String systemImei = APIContants.MobileIMEI;   //请确保系统已经生成该属性
            Log.i("hello", "系统imei = " + systemImei);
            String systemModel = Build.MODEL;

            userName = APIContants.Username;
            DesEncryptor mDesEncryptor = new DesEncryptor();
            Log.i("hello", "userName = " + userName);

            // MMddHHmm yields month, day, hour and minute, so 5 March at 14:07 becomes 03051407
            // and the text passed to encrypt is the IMEI followed by |03051407.
            SimpleDateFormat df = new SimpleDateFormat("MMddHHmm");
            Log.i("hello", "系统当前时间" + df.format(new Date()));
            // The ciphertext goes straight into the query string, so it is URL-encoded to keep any
            // reserved characters in it from being misread.
            encodedKey = URLEncoder.encode(mDesEncryptor.encrypt(systemImei + "|" + df.format(new Date())));

            // Same preferences file that choiceCompanyActivity writes; the label comes back as an
            // empty string when no company was ever chosen.
            preferences = getActivity().getSharedPreferences("remeberSharedpreferences", getActivity().MODE_PRIVATE);
            String AddressUrl = preferences.getString("AddressUrl", "");
            String AddressUrlName = preferences.getString("AddressUrlName", "");
            Log.i("hello", "AddressUrlName = " + AddressUrlName);

            // The second-system label is tested first; a label containing neither text leaves
            // userSource empty.
            if (AddressUrlName.contains("CompanyB系统用户")) {
                userSource = "2";
            } else if (AddressUrlName.contains("CompanyA系统用户")) {
                userSource = "1";
            }

            // Test users always get source 1, whatever label is saved.
            if (APIContants.isTestUser == true) {
                userSource = "1";
            }


            //加载指定网页地址
            webView.loadUrl("http://w23.companya.example"+"/home/userLogin?userName="+URLEncoder.encode(userName, "UTF-8")+"&key="+encodedKey+"&Type=Android&source="+userSource+"&page=zn");

        } catch (Exception e) {
            // Any exception above, such as from encryption or URL encoding, means loadUrl was
            // never reached, so the error view is shown instead of a page.
            e.printStackTrace();
            showErrorView();
        }
        webView.setWebViewClient(new MyWebViewClient());


        // Same settings object as above; the repeated wide-viewport and overview calls set the
        // same values again.
        WebSettings settings = webView.getSettings();
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置可以支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);

        // 启用javascript
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);

        // Geolocation permission data is kept under the app's private databases directory.
        String dir = getActivity().getDir("databases", getActivity().MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(dir);
        settings.setDomStorageEnabled(true);
        webView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean t = false;
                // Returns true only for Back while history exists, consuming the event; otherwise
                // false lets the hosting activity handle Back, for example by leaving the screen.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        handler.sendEmptyMessage(1);
                        t = true;
                    }
                }
                return t;
            }

        });
        return contentView;
    }
    private void goBack(){
        webView.goBack();
    }

    /**
     * Keeps every link inside this WebView by declining to override, and routes load errors to the
     * error view; the page start and finish hooks add nothing to the defaults.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("webviewtest", "shouldOverrideUrlLoading: " + url);

            // don't override any URL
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
    }

    /**
     * Requires the WebView's parent to be a LinearLayout. Children are removed from the front
     * until one remains, then the error view is inserted at index 0 filling the parent; with
     * children [error view, WebView] from an earlier call, the old error view is removed and
     * re-added, so it never appears twice.
     */
    protected void showErrorView() {
        LinearLayout layout = (LinearLayout) webView.getParent();
        createErrorView();
        while (layout.getChildCount() > 1)
            layout.removeViewAt(0);
        android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        layout.addView(errorView, 0, params);
        errorShown = true;
    }

    protected void hideErrorView() {
        LinearLayout layout = (LinearLayout) webView.getParent();
        errorShown = false;
        // Drops every child before the last, reloading once per removed view; with only the
        // WebView left the loop does nothing.
        while (layout.getChildCount() > 1) {
            webView.reload();
            layout.removeViewAt(0);
        }
    }
    protected void createErrorView() {
        // Inflated once and reused by later calls. Passing a null click listener still marks the
        // view clickable, so taps on the error page are consumed instead of reaching views beneath
        // it.
        if (errorView == null) {
            errorView = View.inflate(getActivity(), R.layout.online_error, null);
            Button btn = (Button) errorView.findViewById(R.id.online_error_btn_retry);
            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Reloads, then hideErrorView removes the error view and reloads once more for
                    // each view it removes.
                    webView.reload();
                    hideErrorView();
                }
            });
            errorView.setOnClickListener(null);
        }
    }

}
