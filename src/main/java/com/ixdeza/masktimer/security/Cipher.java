/*
 * Base for ciphers: holds the key that subclasses set and that encode uses.
 */
package com.ixdeza.masktimer.security;

public abstract class Cipher {
	protected String key;

	public abstract String encode(String content);
}
