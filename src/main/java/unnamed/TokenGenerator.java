/*
 * Generates random 128-bit tokens as URL-safe Base64 strings, without padding or line breaks, from
 * a single shared SecureRandom.
 */
package unnamed;

import android.util.Base64;

import java.security.SecureRandom;

public abstract class TokenGenerator {
   public static final SecureRandom SECURE_RANDOM = new SecureRandom();

   public static String generateToken() {
      byte[] bytes = new byte[16];
      SECURE_RANDOM.nextBytes(bytes);
      // 16 bytes encode to 22 characters.
      return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
   }
}
