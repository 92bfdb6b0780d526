package com.network.http.client;

import java.util.LinkedHashMap;
import java.util.Map;

import network.HttpCall;

import okhttp3.OkHttpClient;

/**
 * Small HTTP helper over OkHttp. A request is made with get() or post(), given its url and
 * parameters, built and executed:
 * <pre>
 * HttpClientUtils.get().url(url).addParam("Farm_Id", id).build().execute(callback);
 * </pre>
 * GET sends the parameters in the query string, POST as a form body. The call runs in the
 * background and the callback runs on the main thread.
 */
public class HttpClientUtils {

    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static RequestBuilder get() {
        return new RequestBuilder("GET");
    }

    public static RequestBuilder post() {
        return new RequestBuilder("POST");
    }

    /** Same as get(). */
    public static RequestBuilder request() {
        return get();
    }

    /** Same as get(). */
    public static RequestBuilder newRequest() {
        return get();
    }

    /** Same as get(). */
    public static RequestBuilder getApiClient() {
        return get();
    }

    public static class RequestBuilder {
        private final String method;
        private String url;
        private final Map<String, String> params = new LinkedHashMap<String, String>();

        RequestBuilder(String method) {
            this.method = method;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder addParam(String name, String value) {
            params.put(name, value);
            return this;
        }

        public RequestBuilder addParams(String name, String value) {
            return addParam(name, value);
        }

        public HttpCall build() {
            return new HttpCall(getClient(), method, url, params);
        }
    }
}
