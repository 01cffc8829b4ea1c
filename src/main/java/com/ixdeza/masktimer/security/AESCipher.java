/*
 * Implements the encode/decode pair with the app's AES helper under a fixed key set in the
 * constructor. Encoding returns Base64 text, and decoding expects Base64 without line wraps.
 */
package com.ixdeza.masktimer.security;

import com.ixdeza.masktimer.network.AES;
import com.ixdeza.masktimer.network.Base64;

public class AESCipher extends Cipher implements ICipher {

	public AESCipher() {
		key = "AES_KEY_PLACEHOLDER";
	}

	@Override
	public String encode(String content) {
		AES aes = new AES(key);
		byte[] crypted = aes.encrypt(content.getBytes());
		return aes.base64Encode(crypted);
	}

	@Override
	public String decode(String content) {
		AES aes = new AES(key);
		byte[] sec = Base64.decode(content, Base64.NO_WRAP);
		return new String(aes.decrypt(sec));
	}
}
