/*
 * Encrypts and decrypts byte arrays with DES in CBC mode with PKCS5 padding, deriving the key from
 * a string and using a constant as the IV. Each call builds a new Cipher, and any failure is
 * printed and turned into a null result, so callers must check for null. Data decrypts only with
 * the same key string and the same IV constant.
 */
package com.daltator.shishiyaowen.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESUtil {
	public final static String ALGORITHM_DES = "DES/CBC/PKCS5Padding";
	public final static String IV_Parameter_Spec = "SHANGWEI";

	/**
	 * 加密
	 */
	public static byte[] encrypt(byte[] data, String key) {
		try {
			// The IV bytes come from the platform default charset; DES CBC needs an 8-byte IV, and
			// the constant is 8 ASCII characters.
			IvParameterSpec iv = new IvParameterSpec(IV_Parameter_Spec.getBytes());
			Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
			cipher.init(Cipher.ENCRYPT_MODE, generateKey(key), iv);
			// Padding rounds the output up to the next multiple of 8 and always adds at least one
			// byte: 10 bytes give 16, and 8 bytes also give 16.
			return cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 解密
	 */
	public static byte[] decrypt(byte[] data, String key) {
		try {
			IvParameterSpec iv = new IvParameterSpec(IV_Parameter_Spec.getBytes());
			Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
			cipher.init(Cipher.DECRYPT_MODE, generateKey(key), iv);
			// A wrong key or altered data usually fails the padding check, and the method then
			// returns null.
			return cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 根据密钥产生秘密key。
	 */
	private static SecretKey generateKey(String secretKey) {
		// 通过key获取秘密key
		SecretKey key = null;
		try {
			// DESKeySpec uses only the first 8 bytes, so key strings sharing those bytes give the
			// same key. A shorter key throws InvalidKeyException, which is caught here and leaves
			// key null; cipher.init then fails and the caller returns null.
			DESKeySpec keySpec = new DESKeySpec(secretKey.getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			key = keyFactory.generateSecret(keySpec);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		}
		return key;
	}

}
