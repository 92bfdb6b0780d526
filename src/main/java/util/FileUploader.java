/*
 * Sends image files to server endpoints as multipart form posts through HttpUploader. uploadImages
 * posts a whole list in one request and reports the outcome to an UploadCallback, judging success
 * from the response text. uploadPhotos splits a pipe-separated list of cached file names,
 * compresses each file at its own path and posts the files one at a time with a fixed set of form
 * fields, logging each result.
 */
package util;

import android.util.Log;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.FormFile;
import network.HttpUploader;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileUploader {

    public static void uploadImages(final List<File> images, final HashMap<String, String> map, final UploadCallback callback) {
        try {
            String techUrl = APIContants.API_BASE + "BBS.ashx?";
            // The array keeps the list's size and positions, so a file that does not exist leaves
            // a null slot, and the array is passed on with that null.
            FormFile[] files = new FormFile[images.size()];
            for (int i = 0; i < images.size(); i++) {
                File file = images.get(i);
                if (file.exists()) {
                    LogUtil2.logVerbose(techUrl);
                    files[i] = new FormFile(file.getName(), file, "img", "application/octet-stream");
                }
            }
            HttpUploader.postFiles(techUrl, map, files, new HttpUploader.UploadListener() {
                StringBuilder json = new StringBuilder();

                @Override
                public void onResponse(String result) {
                    LogUtil2.logVerbose("回调的接口得到的数据：" + result);

                    // Success is judged only by whether the response text contains the success
                    // word; any other text reports false.
                    if (result.contains("成功")) {
                        LogUtil2.logVerbose("保存成功");
                        callback.onResult(true);
                    } else {
                        LogUtil2.logVerbose("保存失败");
                        callback.onResult(false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception thrown while building the form or calling postFiles reports false to
            // the callback.
            callback.onResult(false);
        }
    }

    public static void uploadPhotos(String DatePhoto, String Farm_Id, String EarNum, String Url, String Name, String target, String isSave, String imgPart) {
        // Splits on a literal '|', which is escaped because split takes a regex. For example,
        // "a.jpg|b.jpg" gives two names, each resolved under imageCachePath.
        String[] photos = DatePhoto.split("\\|");
        for (int i = 0; i < photos.length; i++) {
            String fileName = APIContants.imageCachePath + photos[i];
            // The source and destination are the same path, so the file checked and posted below
            // is the one left at that path after compression.
            ImageCompressor.compressImage(fileName, fileName);
            File file = new File(fileName);
            // Names with no file at that path are skipped without any log or error.
            if (file.exists()) {
                String uploadUrl = "http://upload.example:8020/AppUploadFilePost.ashx";
                LogUtil2.logVerbose(uploadUrl);

                // A fresh parameter map is built for each file, and only fileName changes between
                // iterations.
                Map<String, String> params = new HashMap<String, String>();
                params.put("fileName", file.getName());
                params.put("Farm_Id", Farm_Id);
                params.put("EarNum", EarNum);
                params.put("Posturl", Url);
                params.put("Postname", Name);
                params.put("Logkey", APIContants.loginKey);
                params.put("target", target);
                params.put("isSave", isSave);
                params.put("Imgpart", imgPart);
                Log.i("hello", "图片在手机上的路径" + file.getPath());//手机上的路径
                FormFile photo = new FormFile(file.getName(), file, "image", "application/octet-stream");
                // Failures are only logged, so one failed file does not stop the remaining ones.
                try {
                    LogUtil2.logVerbose("" + HttpUploader.postFile(uploadUrl, params, photo));
                } catch (Exception e) {
                    Log.d("ttaagg", "false");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * uploadImages passes true only when the response contains the success word, and false
     * otherwise or on an exception.
     */
    public interface UploadCallback {
        void onResult(boolean confirmSuccess);
    }
}
