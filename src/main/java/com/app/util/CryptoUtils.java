/*
 * Encrypts strings with AES-GCM into Base64 text, optionally URL-encoded, and decrypts that Base64
 * back to raw bytes. Both encrypt methods and decryptDes pass through desCipher, which puts a
 * random 12-byte IV in front of the GCM output on encryption and reads it back from the same place
 * on decryption. Empty input gives "" or null instead of an exception.
 */
package com.app.util;

import android.text.TextUtils;
import android.util.Base64;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/*=======================================================\
	 * CryptoUtils
	 * 
	 * Cryptography Utils Class.
	\=======================================================*/
public class CryptoUtils {
	/**
	 * AES-GCM加密，UrlSafe加密
	 * 
	 * @param src 待加密的内容
	 * @param key 秘钥
	 * @return 加密后的内容
	 */
	public static String encryptDesUrlSafe(String src, String key) {
		if (!TextUtils.isEmpty(src) && !TextUtils.isEmpty(key)) {
			byte[] bytes = desCipher(Cipher.ENCRYPT_MODE, src.getBytes(), key.getBytes());
			String b64Str = Base64.encodeToString(bytes, Base64.NO_WRAP);
			// URL encoding turns the Base64 characters '+', '/' and '=' into percent escapes, so
			// the result must go through urlDecode before decryptDes can read it.
			return urlEncode(b64Str);
		}
		return "";
	}

	/**
	 * AES-GCM加密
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
	 * AES-GCM解密
	 * 
	 * @param src 待解密的内容
	 * @param key 秘钥
	 * @return 解密后的内容
	 */
	public static byte[] decryptDes(byte[] src, String key) {
		if (src != null && !TextUtils.isEmpty(key)) {
			// Only Base64 is undone here, so a URL-encoded string has to be decoded first.
			src = Base64.decode(src, Base64.NO_WRAP);
			return desCipher(Cipher.DECRYPT_MODE, src, key.getBytes());
		}
		return null;
	}

	/**
	 * AES-GCM加解密，密文前12字节为随机IV
	 * 
	 * @param opMode 加密/解密
	 * @param src 待加/解密的内容
	 * @param key 秘钥（16、24或32字节）
	 * @return 加/解密的内容
	 */
	private static byte[] desCipher(int opMode, byte[] src, byte[] key) {
		byte[] result = null;
		// The key's bytes, not its characters, must number 16, 24 or 32, so a 10-character ASCII
		// key leaves result null.
		if (src != null && src.length > 0 && key != null && (key.length == 16 || key.length == 24 || key.length == 32)) {
			try {
				Cipher c = Cipher.getInstance("AES/GCM/NoPadding");

				// Key the Cipher by password; each encryption takes a fresh IV, written ahead of the ciphertext
				SecretKey secretKey = new SecretKeySpec(key, "AES");
				if (opMode == Cipher.ENCRYPT_MODE) {
					byte[] iv = new byte[12];
					// A fresh IV for each call makes two encryptions of the same text differ.
					new SecureRandom().nextBytes(iv);
					c.init(opMode, secretKey, new GCMParameterSpec(128, iv));
					byte[] out = c.doFinal(src);
					// For 5 bytes of plaintext, GCM adds a 16-byte tag, giving 12 + 5 + 16 = 33
					// bytes.
					result = new byte[iv.length + out.length];
					System.arraycopy(iv, 0, result, 0, iv.length);
					System.arraycopy(out, 0, result, iv.length, out.length);
				} else {
					// The first 12 bytes are the IV written during encryption.
					c.init(opMode, secretKey, new GCMParameterSpec(128, src, 0, 12));
					// If the tag fails to verify, doFinal throws, that is caught below, and null
					// is returned.
					result = c.doFinal(src, 12, src.length - 12);
				}
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (NoSuchPaddingException e) {
				e.printStackTrace();
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
			} catch (BadPaddingException e) {
				e.printStackTrace();
			} catch (InvalidKeyException e) {
				e.printStackTrace();
			} catch (InvalidAlgorithmParameterException e) {
				e.printStackTrace();
			}
		}
		// Null here means the key was rejected or the cipher failed.
		return result;
	}

	// //////////////////////////////////////////////////////////////////////////
	// url 编码
	public static String urlEncode(String input) {
		String ret = "";
		try {
			// Null or empty input returns "" without calling the encoder.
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
			// Null or empty input returns "" without calling the decoder.
			if (input != null && !input.equals(""))
				ret = URLDecoder.decode(new String(input.getBytes(), "UTF-8"), "UTF-8");
		} catch (Exception e) {
			Logger.error("hdp", "toURLEncoded error:" + input + ":" + e.toString());
		}
		return ret;
	}
}
