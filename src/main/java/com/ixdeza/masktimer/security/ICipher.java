/*
 * Declares the decode half that AESCipher pairs with Cipher's encode.
 */
package com.ixdeza.masktimer.security;

public interface ICipher {

	// 解密
	public String decode(String content);
}
