/*
 * Builds AES cipher pieces: a nonce spec suited to the Android level, a size-checked key spec, and
 * a Cipher taken from a shared provider.
 */
package unnamed;

import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.subtle.Validators;

import java.security.InvalidAlgorithmParameterException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class CipherUtil{
	public static final CipherProvider cipherHolder = new CipherProvider((byte) 16);

	/**
	 * Uses len2 bytes of arr starting at offset len. On API 19 or below it returns an
	 * IvParameterSpec; otherwise, including when no level is known, it returns a GCM spec with a
	 * 128-bit tag.
	 */
	public static AlgorithmParameterSpec createParameterSpec(int len, int len2, byte[] arr){
		Integer api=Util.getAndroidApiLevel();

		// Old Android versions do not support GCMParameterSpec
		if(
			api != null &&
			api.intValue() <= 19
		){
			return new IvParameterSpec(arr, len, len2);
		}else{
			return new GCMParameterSpec(128, arr, len, len2);
		}
	}

	public static Cipher getCipher(){
		return cipherHolder.get();
	}

	public static SecretKeySpec createKeySpec(byte[] arr) throws InvalidAlgorithmParameterException{
		Validators.validateAesKeySize(arr.length);
		return new SecretKeySpec(arr, "AES");
	}
}
