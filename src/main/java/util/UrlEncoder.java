/*
 * Percent-encodes a string. ASCII characters other than space pass through unchanged, and every
 * other char is written as its UTF-8 bytes.
 */
package util;

public class UrlEncoder {

	public UrlEncoder() {
	}
	 public static String encodeUrl(String str) {
	        StringBuffer sb = new StringBuffer();
	        for (int i = 0; i < str.length(); i++) {
	            char c = str.charAt(i);
	            if (c < 0x80 && c != ' ') {//除空格外的单字节字符原样保留
	                sb.append(c);
	            } else {
	                // Each char is converted on its own; for example, a space becomes %20 and 'é'
	                // becomes %C3%A9.
	                byte[] b = new byte[0];
	                try {
	                    b = Character.toString(c).getBytes("utf-8");
	                } catch (Exception e) {
	                }
	                for (int j = 0; j < b.length; j++) {
	                    int k = b[j];
	                    if (k < 0)
	                        k += 256; // 转为无符号字节值
	                    // Every byte encoded here is at least 0x20, so toHexString always gives
	                    // two digits and no padding is needed.
	                    sb.append("%" + Integer.toHexString(k).toUpperCase());
	                }
	            }
	        }
	        return sb.toString();
	    }
}
