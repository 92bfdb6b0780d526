/*
 * Encrypts text with DES in CBC mode with PKCS5 padding and returns the ciphertext as uppercase
 * hex. The key and the IV are both derived from the MD5 hex digest of secretKeySource. The first 8
 * hex characters, encoded as UTF-8, supply the 8 bytes that DES needs.
 */
package util;

import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class CryptoUtil {
    /**
     * Public and mutable; encryptDes reads it on every call, so changing it changes the key used
     * by later calls.
     */
    public static String secretKeySource = "YOUR_SECRET_KEY";
    private static String ivSource = "YOUR_IV_SOURCE";

    public CryptoUtil() {
    }

    public static String encryptDes(String plainText) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");//使用DES/CBC/PKCS5Padding加密
        // DESKeySpec uses the first 8 bytes, and 8 hex characters in UTF-8 are exactly 8 bytes.
        DESKeySpec desKeySpec = new DESKeySpec(md5(secretKeySource).substring(0, 8).getBytes("UTF-8"));
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        Key secretKey = factory.generateSecret(desKeySpec);
        IvParameterSpec iv = new IvParameterSpec(md5(secretKeySource).substring(0, 8).getBytes("UTF-8"));

        cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);

        byte[] encryptData = cipher.doFinal(plainText.getBytes("UTF-8"));

        return toHex(encryptData);
    }

    /**
     * Masks each byte with 0xFF to get a value from 0 to 255 and pads single digits, so byte -1
     * becomes "ff" and 10 becomes "0a". The result is uppercased, giving two characters per byte.
     */
    public static String toHex(byte[] buf) {
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            int ch = buf[i] & 0xFF;

            String sTemp = Integer.toHexString(ch);
            if (sTemp.length() == 1) {
                result.append("0");
            }
            result.append(sTemp);
        }

        return result.toString().toUpperCase();
    }


    /**
     * Returns the 32-character lowercase hex MD5 of the string's bytes in the platform default
     * charset. It returns an empty string if MD5 is unavailable.
     */
    public static String md5(String string) {
        String s1 = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");//使用MD5加密，生成key和iv
            md5.update(string.getBytes());
            StringBuffer buf = new StringBuffer();
            byte[] digest = md5.digest();
            for (int i = 0; i < digest.length; i++) {
                int value = digest[i];
                // Adding 256 turns the signed byte into the range 0 to 255, for example -16
                // becomes 240.
                if (value < 0)
                    value += 256;
                if (value < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(value));
            }
            s1 = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return s1;
    }


}
