/*
 * Thin static wrappers around the platform BiometricPrompt API, each forwarding to exactly one
 * call. A caller creates a Builder with createBuilder and sets the title, description and negative
 * button on that same builder. The setters change the builder in place and return nothing. The
 * caller then turns the builder into a prompt with buildPrompt and starts an attempt with
 * authenticate or authenticateWithCrypto.
 */
package unnamed;

import android.content.Context;

public abstract class BiometricPromptHelper
{
	/**
	 * Same as authenticate, but the attempt is tied to the given CryptoObject. Cancellation and
	 * callbacks work the same way.
	 */
	public static void authenticateWithCrypto(android.hardware.biometrics.BiometricPrompt prompt, android.hardware.biometrics.BiometricPrompt.CryptoObject cryptoObject, android.os.CancellationSignal cancellationSignal, java.util.concurrent.Executor executor, android.hardware.biometrics.BiometricPrompt.AuthenticationCallback authenticationCallback)
	{
		prompt.authenticate(cryptoObject, cancellationSignal, executor, authenticationCallback);
	}

	public static void authenticate(android.hardware.biometrics.BiometricPrompt prompt, android.os.CancellationSignal cancellationSignal, java.util.concurrent.Executor executor, android.hardware.biometrics.BiometricPrompt.AuthenticationCallback authenticationCallback)
	{
		prompt.authenticate(cancellationSignal, executor, authenticationCallback);
	}

	public static android.hardware.biometrics.BiometricPrompt buildPrompt(android.hardware.biometrics.BiometricPrompt.Builder builder)
	{
		return builder.build();
	}

	public static android.hardware.biometrics.BiometricPrompt.Builder createBuilder(Context context)
	{
		return new android.hardware.biometrics.BiometricPrompt.Builder(context);
	}

	public static void setDescription(android.hardware.biometrics.BiometricPrompt.Builder builder, java.lang.CharSequence charSequence)
	{
		builder.setDescription(charSequence);
	}

	/**
	 * The click listener is run through the given executor, which is not necessarily the UI
	 * thread.
	 */
	public static void setNegativeButton(android.hardware.biometrics.BiometricPrompt.Builder builder, java.lang.CharSequence charSequence, java.util.concurrent.Executor executor, android.content.DialogInterface.OnClickListener onClickListener)
	{
		builder.setNegativeButton(charSequence, executor, onClickListener);
	}

	public static void setTitle(android.hardware.biometrics.BiometricPrompt.Builder builder, java.lang.CharSequence charSequence)
	{
		builder.setTitle(charSequence);
	}
}
