package network;

import com.nortefen.bean.FormFile;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends form fields and files as one multipart/form-data POST. The calls block, so they run on a
 * worker thread.
 */
public class HttpUploader {

    private static final OkHttpClient client = new OkHttpClient();

    public interface UploadListener {
        void onResponse(String result);
    }

    /** Posts the fields and files and hands the reply body to listener. */
    public static void postFiles(String url, Map<String, String> params, FormFile[] files, UploadListener listener)
            throws IOException {
        Response response = client.newCall(buildRequest(url, params, files)).execute();
        try {
            listener.onResponse(response.body().string());
        } finally {
            response.close();
        }
    }

    /** Posts the fields and one file; true when the server answers 2xx. */
    public static boolean postFile(String url, Map<String, String> params, FormFile file) throws IOException {
        Response response = client.newCall(buildRequest(url, params, new FormFile[]{file})).execute();
        try {
            return response.isSuccessful();
        } finally {
            response.close();
        }
    }

    private static Request buildRequest(String url, Map<String, String> params, FormFile[] files) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        // Slots of files that were missing on disk are left null by the caller.
        for (FormFile file : files) {
            if (file != null) {
                body.addFormDataPart(file.getParameterName(), file.getFileName(),
                        RequestBody.create(MediaType.parse(file.getContentType()), file.getFile()));
            }
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }
}
