/* Stand-in for the picture selector library's chosen media item: the file, its MIME type and kind, its length, and the compressed or cropped copy if one was made. */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String pictureType;
    private final int mimeType;
    private final long duration;
    private boolean cut;
    private String cutPath;
    private boolean compressed;
    private String compressPath;

    public LocalMedia(String path, String pictureType, int mimeType, long duration) {
        this.path = path;
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    /** MIME type, e.g. "image/jpeg". */
    public String getPictureType() {
        return pictureType;
    }

    /** Kind as in PictureMimeType: 1 image, 2 video, 3 audio. */
    public int getMimeType() {
        return mimeType;
    }

    /** Length of a video or audio in ms, 0 for images. */
    public long getDuration() {
        return duration;
    }

    public boolean isCut() {
        return cut;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
        this.compressed = compressPath != null;
    }
}
