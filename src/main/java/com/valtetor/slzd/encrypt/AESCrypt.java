/*
 * Provides symmetric string encryption with AES in CBC mode. The key is derived once in the
 * constructor from a built-in seed string, and the same key and parameter spec are reused for
 * every call. Ciphertext travels as Base64 text, and decrypt reverses encrypt step by step.
 */
package com.valtetor.slzd.encrypt;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCrypt {
	private static final String SEED_16_CHARACTER = "SEED_PLACEHOLDER";
	private final Cipher cipher;
	private final SecretKeySpec key;
	private AlgorithmParameterSpec spec;
	public AESCrypt() throws Exception{
		// hash the seed with SHA-256 and use the full 256-bit output as key
		MessageDigest digest = MessageDigest.getInstance("SHA-256");

		digest.update(SEED_16_CHARACTER.getBytes("UTF-8"));
		byte[] keyBytes = new byte[32];
		System.arraycopy(digest.digest(), 0, keyBytes, 0, keyBytes.length);

		cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
		key = new SecretKeySpec(keyBytes, "AES");
		spec = getIV();
	}
	private AlgorithmParameterSpec getIV() {
		byte[] iv = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		return new IvParameterSpec(iv);
	}
	public String encrypt(String plainText) throws Exception {
		// Calling init on every call resets the shared Cipher, so encrypt and decrypt can
		// alternate on one instance.
		cipher.init(Cipher.ENCRYPT_MODE, key, spec);
		byte[] encrypted = cipher.doFinal(plainText.getBytes("UTF-8"));
		// Base64.DEFAULT wraps lines and appends a newline. decrypt decodes with the same flag,
		// which accepts that output.
		return new String(Base64.encode(encrypted, Base64.DEFAULT), "UTF-8");
	}
	public String decrypt(String cipherText) throws Exception {
		cipher.init(Cipher.DECRYPT_MODE, key, spec);
		byte[] decodedValue = Base64.decode(cipherText, Base64.DEFAULT);
		byte[] decryptedVal = cipher.doFinal(decodedValue);
		return new String(decryptedVal, "UTF-8");
	}

}
