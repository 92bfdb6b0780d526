/* Stand-in for the OkGo HTTP library's HttpParams: the string fields and the files of a request,
 * each file with the name and content type it is sent under. */
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<String, String>();
    public final LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<String, List<FileWrapper>>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public void putFileWrapperParams(String key, List<FileWrapper> fileWrappers) {
        List<FileWrapper> files = fileParamsMap.get(key);
        if (files == null) {
            files = new ArrayList<FileWrapper>();
            fileParamsMap.put(key, files);
        }
        files.addAll(fileWrappers);
    }

    public static class FileWrapper {
        public File file;
        public String fileName;
        public MediaType contentType;

        public FileWrapper(File file, String fileName, MediaType contentType) {
            this.file = file;
            this.fileName = fileName;
            this.contentType = contentType;
        }
    }
}
