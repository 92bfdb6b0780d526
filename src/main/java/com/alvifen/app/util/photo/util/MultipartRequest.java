/*
 * Builds a Volley POST whose body is a multipart form holding files and string fields. The Apache
 * MultipartEntity is filled once in the constructor. getBodyContentType and getBody then read from
 * that same entity, so the boundary in the header matches the serialized body. The response bytes
 * are decoded to a String in parseNetworkResponse and handed to the listener through
 * deliverResponse.
 */
package com.alvifen.app.util.photo.util;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class MultipartRequest extends Request {

    /**
     * Initialized with the field, before the constructor body runs, so buildRequestBody can add
     * parts to it.
     */
    private MultipartEntity entity = new MultipartEntity();

    private final Response.Listener<String> responseListener;
    private List<File> files;
    private Map<String, String> params;
    private String fileFieldName;

    @Override
    protected void deliverResponse(Object arg0) {

        // The raw Request type passes an Object here; it is the String produced by
        // parseNetworkResponse.
        deliverToListener((String) arg0);
    }

    public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener,
                            String fileFieldName, List<File> file, Map<String, String> params) {
        super(Method.POST, url, errorListener);
        this.fileFieldName = fileFieldName;
        this.responseListener = listener;
        this.files = file;
        this.params = params;

        // Parts are added once here, so changes to the file list or params map after construction
        // are not sent.
        buildRequestBody();
    }

    private void buildRequestBody() {

        if (files != null && files.size() > 0) {
            for (File file : files) {
                // Every file goes under the same field name, so the server receives one repeated
                // field.
                entity.addPart(fileFieldName, new FileBody(file));
                Log.i("hello",fileFieldName);
                Log.i("hello",file.getAbsolutePath());
            }
            // The length is computed only for logging.
            long l = entity.getContentLength();
            Log.i("hello",files.size()+"个，长度?"+l);
        }
        try {

            if (params != null && params.size() > 0) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each value is encoded as UTF-8 regardless of the platform default charset.
                    entity.addPart(entry.getKey(), new StringBody(entry.getValue(), Charset.forName("UTF-8")));
                    Log.i("hello","參數"+ entry.getKey());
                }

            }

        } catch (UnsupportedEncodingException e) {
            // On failure the error is logged and the remaining params are skipped, but the request
            // is still sent with whatever parts were already added.
            VolleyLog.e("UnsupportedEncodingException");
        }

    }

    @Override
    public String getBodyContentType() {

        // The content type carries the entity's boundary, which must match the body written in
        // getBody.
        return entity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // An IOException fails the request, so a partial body is never sent.
            entity.writeTo(bos);
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
            throw new AuthFailureError("IOException writing to ByteArrayOutputStream");
        }
        return bos.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse arg0) {
        Log.i("hello",arg0.toString());
        Log.i("hello","parseNetworkResponse");
        if (VolleyLog.DEBUG && arg0.headers != null) {

            for (Map.Entry<String, String> entry : arg0.headers.entrySet()) {
                VolleyLog.d(entry.getKey() + "=" + entry.getValue());
                Log.i("hello",entry.getKey() + "=" + entry.getValue());
            }

        }
        String parsed;
        try {
            // Uses the charset named in the response headers; if it is unsupported, the catch
            // below falls back to the platform default.
            parsed = new String(arg0.data, HttpHeaderParser.parseCharset(arg0.headers));

        } catch (UnsupportedEncodingException e) {
            parsed = new String(arg0.data);
        }

        // Cache metadata is derived from the response headers so Volley can cache the result.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(arg0));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        VolleyLog.d("getHeaders");
        Log.i("hello","getHeaders");
        Map<String, String> headers = super.getHeaders();
        // An empty map from the superclass is replaced, so callers always get a fresh mutable
        // HashMap.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }

        return headers;
    }

    protected void deliverToListener(String response) {

        responseListener.onResponse(response);

    }

}
