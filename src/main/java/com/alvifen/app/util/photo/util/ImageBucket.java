/*
 * Plain data holder: a name, a list of image items and a count.
 */
package com.alvifen.app.util.photo.util;

import java.util.List;

public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> images;
}
