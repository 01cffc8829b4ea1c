/*
 * Wraps a javax.crypto Cipher around a 16-byte key built once in the constructor. Encrypt and
 * decrypt each get a fresh Cipher per call, so no cipher state carries over between calls.
 */
package com.ixdeza.masktimer.network;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密。方案：128 位密钥取 key 的 UTF-8 字节，不足 16 字节补 0、超出截断；
 * 模式为 "AES/ECB/PKCS5Padding"（无 IV）；密文用 Base64 NO_WRAP 转成文本。
 */
public class AES {

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	private SecretKeySpec keySpec;

	public AES(String key) {
		byte[] raw = new byte[16];
		try {
			byte[] keyBytes = key.getBytes("UTF-8");
			// Copies at most 16 bytes: a 5-byte key fills raw[0..4] and leaves the rest 0, and a
			// 20-byte key keeps only its first 16.
			System.arraycopy(keyBytes, 0, raw, 0, Math.min(keyBytes.length, raw.length));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		keySpec = new SecretKeySpec(raw, "AES");
	}

	/** 加密 */
	public byte[] encrypt(byte[] content) {
		return doFinal(Cipher.ENCRYPT_MODE, content);
	}

	/** 解密 */
	public byte[] decrypt(byte[] content) {
		return doFinal(Cipher.DECRYPT_MODE, content);
	}

	/** 密文转 Base64 文本（NO_WRAP） */
	public String base64Encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	private byte[] doFinal(int mode, byte[] content) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(mode, keySpec);
			return cipher.doFinal(content);
		} catch (GeneralSecurityException e) {
			// A wrong key or damaged data on decrypt ends up here, because BadPaddingException is
			// a GeneralSecurityException.
			throw new IllegalStateException(e);
		}
	}
}
