/* Stand-in for the OkGo HTTP library's entry point (com.lzy.okgo): starts POST requests that run
 * on one shared okhttp3 client and answer on the main looper. */
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static OkHttpClient okHttpClient;
    private static Handler delivery;

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<T>(url);
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /** Runs callback code on the Android main thread. */
    public static synchronized Handler getDelivery() {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        return delivery;
    }
}
