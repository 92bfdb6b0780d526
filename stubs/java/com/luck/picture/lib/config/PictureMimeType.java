/* Stand-in for the picture selector library's media-type helpers (its members keep the short names the callers use). Media kinds: 0 all (images and videos), 1 image, 2 video, 3 audio. */
package com.luck.picture.lib.config;

import java.util.Locale;

public final class PictureMimeType {
    /** All kinds the gallery shows together: images and videos. */
    public static int a() {
        return 0;
    }

    public static int b() {
        return 1;
    }

    public static int c() {
        return 2;
    }

    public static int d() {
        return 3;
    }

    /** The kind (1 image, 2 video, 3 audio) of a MIME type such as "image/jpeg". */
    public static int a(String pictureType) {
        String type = pictureType == null ? "" : pictureType.toLowerCase(Locale.US);
        if (type.startsWith("video")) {
            return c();
        }
        if (type.startsWith("audio")) {
            return d();
        }
        return b();
    }

    /** The kind of a MIME type, as a(String), under the name the preview switch uses. */
    public static int g(String pictureType) {
        return a(pictureType);
    }
}
