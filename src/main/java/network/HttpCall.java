package network;

import android.os.Handler;
import android.os.Looper;

import com.network.http.client.callback.StringCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One built request of HttpClientUtils. execute() sends it in the background and hands the
 * outcome to the callback on the main thread.
 */
public class HttpCall {

    private static Handler mainHandler;

    private final OkHttpClient client;
    private final String method;
    private final String url;
    private final Map<String, String> params;
    private final int id = 0;

    public HttpCall(OkHttpClient client, String method, String url, Map<String, String> params) {
        this.client = client;
        this.method = method;
        this.url = url;
        this.params = params;
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** GET: the parameters go into the query string. POST: they go into a form body. */
    private Request buildRequest() {
        if ("POST".equals(method)) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            return new Request.Builder().url(url).post(form.build()).build();
        }
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        // The urls end with "?"; drop that empty query so the parameters start right after it.
        if ("".equals(HttpUrl.get(url).encodedQuery())) {
            httpUrl.query(null);
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            httpUrl.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(httpUrl.build()).get().build();
    }

    public void execute(final StringCallback callback) {
        Call call;
        try {
            call = client.newCall(buildRequest());
        } catch (RuntimeException e) {
            // a malformed url
            sendError(callback, e);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                sendError(callback, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendError(callback, new IOException("request failed, response code " + response.code()));
                        return;
                    }
                    final String body = response.body().string();
                    mainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body, id);
                        }
                    });
                } catch (IOException e) {
                    sendError(callback, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendError(final StringCallback callback, final Exception e) {
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(HttpCall.this, e, id);
            }
        });
    }
}
