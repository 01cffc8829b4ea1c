/*
 * A RequestParams whose String, int and long put methods AES-encode each value before storing it
 * in urlParams, so anything added through them is sent encoded. Numbers are turned into their
 * decimal text first.
 */
package com.ixdeza.masktimer.network;

import com.ixdeza.masktimer.security.Cipher;
import com.ixdeza.masktimer.security.CipherFactory;
import com.loopj.android.http.RequestParams;

public class SecurityRequestParams extends RequestParams{

	@Override
	public void put(String key, String value) {
		// A null key or value is dropped without being stored.
		if (value != null && key!=null) {
			/*对原始的value进行加密*/
			Cipher cipher=CipherFactory.getCipher(CipherFactory.AES);
			String sec_value=cipher.encode(value);
			urlParams.put(key, sec_value);
		}
	}

	@Override
	public void put(String key, int value) {
		// A primitive cannot be null, so only the key is checked; put("age", 25) encodes the text
		// "25".
		if (key != null) {
			/*对原始的value进行加密*/
			Cipher cipher=CipherFactory.getCipher(CipherFactory.AES);
			String sec_value=cipher.encode(String.valueOf(value));
			urlParams.put(key, sec_value);
		}
	}

	@Override
	public void put(String key, long value) {
		if (key != null) {
			/*对原始的value进行加密*/
			Cipher cipher=CipherFactory.getCipher(CipherFactory.AES);
			String sec_value=cipher.encode(String.valueOf(value));
			urlParams.put(key, sec_value);
		}
	}

}
