package encoding;

import android.util.Base64;

/**
 * Turns bytes into Base64 text.
 */
public class BytesEncoder {

    public String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
