package com.nortefen.bean;

import java.io.File;

/**
 * One file part of a multipart/form-data upload (network.HttpUploader): the file on disk, the
 * name it is sent under, the form field it fills and its content type.
 */
public class FormFile {

    private String fileName;//上传文件的名称
    private File file;//上传的文件
    private String parameterName;//表单字段名称
    private String contentType;//内容类型

    public FormFile(String fileName, File file, String parameterName, String contentType) {
        this.fileName = fileName;
        this.file = file;
        this.parameterName = parameterName;
        this.contentType = contentType;
    }

    public String getFileName() {
        return fileName;
    }

    public File getFile() {
        return file;
    }

    public String getParameterName() {
        return parameterName;
    }

    public String getContentType() {
        return contentType;
    }
}
