/*
 * Builds a DES key from keyBytes and an IV from ivBytes once, in the constructor. encrypt then
 * runs DES in CBC mode with PKCS5 padding over the UTF-8 bytes of the text and returns the
 * ciphertext as encoded by BytesEncoder. DESKeySpec needs at least eight key bytes and CBC needs
 * an eight-byte IV, or construction or init throws.
 */
package util;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import encoding.BytesEncoder;

/**
 * 利用DES加密算法加密数据
 */
public class DesEncryptor {
	/**
	 * getBytes throws a checked exception inside a field initializer, which compiles only because
	 * the constructor declares throws Exception.
	 */
	private final byte[] keyBytes = ("")
			.getBytes("UTF-8");
	
	private final byte[] ivBytes = {};

	private AlgorithmParameterSpec ivSpec = null;

	private Key key = null;

	public DesEncryptor() throws Exception {
		DESKeySpec keySpec = new DESKeySpec(keyBytes);
		ivSpec = new IvParameterSpec(ivBytes);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		key = keyFactory.generateSecret(keySpec);
	}

	public String encrypt(String plaintext) throws Exception {
		// Each call makes a fresh Cipher. Because the key and IV never change, the same plaintext
		// always gives the same output.
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
		byte[] utf8EncryptedData = cipher.doFinal(plaintext.getBytes("utf-8"));
		BytesEncoder base64_64Encoder = new BytesEncoder();
		String base64EncryptedString = base64_64Encoder.encode(utf8EncryptedData);
		return base64EncryptedString;
	}
}
