package com.network.http.client.callback;

import network.HttpCall;

/**
 * Receives the outcome of an HttpCall on the main thread: the reply body as text, or the error.
 */
public abstract class StringCallback {

    /** The request failed: no connection, or a reply whose status is not 2xx. */
    public abstract void onError(HttpCall call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
