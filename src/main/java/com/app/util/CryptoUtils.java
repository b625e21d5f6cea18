/*
 * Encrypts and decrypts strings with DES and converts between URL and percent-encoded forms. The
 * encrypt methods turn the text and key into bytes, run desCipher, and Base64-encode the result
 * without line breaks. encryptDesUrlSafe then percent-encodes that Base64 text. decryptDes takes
 * Base64 bytes, decodes them and runs desCipher in decrypt mode. Empty input or key yields "" from
 * the encrypt methods and null from decryptDes.
 */
package com.app.util;

import android.text.TextUtils;
import android.util.Base64;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/*=======================================================\
	 * CryptoUtils
	 * 
	 * Cryptography Utils Class.
	\=======================================================*/
public class CryptoUtils {
	/**
	 * DES加密，UrlSafe加密
	 * 
	 * @param src 待加密的内容
	 * @param key 秘钥
	 * @return 加密后的内容
	 */
	public static String encryptDesUrlSafe(String src, String key) {
		if (!TextUtils.isEmpty(src) && !TextUtils.isEmpty(key)) {
			byte[] bytes = desCipher(Cipher.ENCRYPT_MODE, src.getBytes(), key.getBytes());
			String b64Str = Base64.encodeToString(bytes, Base64.NO_WRAP);
			return urlEncode(b64Str);
		}
		return "";
	}

	/**
	 * DES加密
	 * 
	 * @param src 待加密的内容
	 * @param key 秘钥
	 * @return 加密后的内容
	 */
	public static String encryptDes(String src, String key) {
		if (!TextUtils.isEmpty(src) && !TextUtils.isEmpty(key)) {
			byte[] bytes = desCipher(Cipher.ENCRYPT_MODE, src.getBytes(), key.getBytes());
			return Base64.encodeToString(bytes, Base64.NO_WRAP);
		}
		return "";
	}

	/**
	 * DES解密
	 * 
	 * @param src 待解密的内容
	 * @param key 秘钥
	 * @return 解密后的内容
	 */
	public static byte[] decryptDes(byte[] src, String key) {
		if (src != null && !TextUtils.isEmpty(key)) {
			// Input must be the Base64 text from encryptDes as bytes; a URL-safe string must go
			// through urlDecode first.
			src = Base64.decode(src, Base64.NO_WRAP);
			return desCipher(Cipher.DECRYPT_MODE, src, key.getBytes());
		}
		return null;
	}

	/**
	 * DES加解密
	 * 
	 * @param opMode 加密/解密
	 * @param src 待加/解密的内容
	 * @param key 秘钥
	 * @return 加/解密的内容
	 */
	private static byte[] desCipher(int opMode, byte[] src, byte[] key) {
		// Stays null unless the cipher completes, so callers get null for bad input, a wrong key
		// length or any caught crypto exception.
		byte[] result = null;
		// DES needs an 8-byte key, so key.getBytes() must give exactly 8 bytes; an 8-character
		// ASCII key qualifies, and any other length skips the cipher and returns null.
		if (src != null && src.length > 0 && key != null && key.length == 8) {
			try {
				// "DES" alone leaves mode and padding to the provider's default, and decryption
				// must use the same default to get the plaintext back.
				Cipher c = Cipher.getInstance("DES");

				// Key the Cipher by password
				DESKeySpec desKeySpec = new DESKeySpec(key);
				SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
				SecretKey secretKey = skf.generateSecret(desKeySpec);
				c.init(opMode, secretKey);
				result = c.doFinal(src);
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (NoSuchPaddingException e) {
				e.printStackTrace();
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
			} catch (BadPaddingException e) {
				e.printStackTrace();
			} catch (InvalidKeySpecException e) {
				e.printStackTrace();
			} catch (InvalidKeyException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	// //////////////////////////////////////////////////////////////////////////
	// url 编码
	public static String urlEncode(String input) {
		String ret = "";
		try {
			if (input != null && !input.equals(""))
				ret = URLEncoder.encode(new String(input.getBytes(), "UTF-8"), "UTF-8");
		} catch (Exception e) {
			Logger.error("hdp", "toURLEncoded error:" + input + ":" + e.toString());
		}
		return ret;
	}

	// url解码
	public static String urlDecode(String input) {
		String ret = "";
		try {
			if (input != null && !input.equals(""))
				ret = URLDecoder.decode(new String(input.getBytes(), "UTF-8"), "UTF-8");
		} catch (Exception e) {
			Logger.error("hdp", "toURLEncoded error:" + input + ":" + e.toString());
		}
		return ret;
	}
}
