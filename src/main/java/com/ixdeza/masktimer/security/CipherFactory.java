/*
 * Returns a cipher for a type code. Only AES builds one; any other code returns whatever the
 * previous call stored, or null if there was none.
 */
package com.ixdeza.masktimer.security;

public class CipherFactory {
	public static final int AES = 1;
	public static final int DES = 2;
	public static final int MD5 = 3;
	public static final int BASE64 = 4;

	private static Cipher cipher;

	public static Cipher getCipher(int type) {
		switch (type) {
		case AES:
			cipher = new AESCipher();
			break;

		default:
			break;
		}
		return cipher;
	}
}
