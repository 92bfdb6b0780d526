package com.alvifen.app.util.photo.util;

import java.io.Serializable;

/**
 * One picture of an album: its file, its thumbnail file (null when the media store has none) and
 * whether it is picked. Passed between screens inside the album's image list, so Serializable.
 */
public class ImageItem implements Serializable {
    public String thumbnailPath;
    public String imagePath;
    public boolean isSelected = false;
}
