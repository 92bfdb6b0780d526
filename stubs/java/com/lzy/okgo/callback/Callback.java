/* Stand-in for the OkGo HTTP library's callback base: converts the raw okhttp3 response and
 * receives the success or error result on the main thread. */
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

public abstract class Callback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        Log.e("OkGo", "request failed", response.getException());
    }
}
