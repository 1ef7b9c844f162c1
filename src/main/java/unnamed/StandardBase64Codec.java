/*
 * Base64 codec over a 64-character alphabet plus a padding character. Encoding turns each full
 * 3-byte group into 4 characters and hands the 1- or 2-byte remainder to encodeTail. Decoding
 * strips padding, rejects lengths the alphabet marks invalid, and rebuilds 1 to 3 bytes from each
 * group of 2 to 4 characters.
 */
package unnamed;

import java.io.IOException;

public final class StandardBase64Codec extends EncodingBase {
   public StandardBase64Codec(String name, String chars) {
      this(new HexAlphabet(name, chars.toCharArray()), '=');
   }

   public StandardBase64Codec(final HexAlphabet alphabet, final Character paddingChar) {
      super(alphabet, paddingChar);
      // Each character carries 6 bits, so the alphabet must hold exactly 64.
      Checks.checkArgument(alphabet.chars.length == 64);
   }

   @Override
   public EncodingBase newEncoding(final HexAlphabet alphabet, final Character paddingChar) {
      // Builds a codec of this same kind for another alphabet or padding character.
      return new StandardBase64Codec(alphabet, paddingChar);
   }

   @Override
   public void encodeTo(final StringBuilder target, final byte[] bytes, final int byteCount) throws IOException {
      Checks.checkPositionIndexes(0, byteCount, bytes.length);

      int i;
      int bits;
      HexAlphabet encoding;
      for (i = 0; i + 3 <= byteCount; i += 3) {
         // Example: bytes 0x4D 0x61 0x6E form 0x4D616E, which splits into the 6-bit indices 19,
         // 22, 5 and 46.
         bits = (bytes[i] & 255) << 16 | (bytes[i + 1] & 255) << 8 | bytes[i + 2] & 255;
         char[] firstChars = this.alphabet.chars;

         encoding = this.alphabet;
         char[] restChars = encoding.chars;
         ((Appendable) target).append(firstChars[bits >>> 18]);
         ((Appendable) target).append(restChars[bits >>> 12 & 63]);
         ((Appendable) target).append(restChars[bits >>> 6 & 63]);
         ((Appendable) target).append(restChars[bits & 63]);
      }

      if (i < byteCount) {
         this.encodeTail(i, byteCount - i, target, bytes);
      }
   }

   @Override
   public int decode(final byte[] target, final CharSequence input) throws ProcessingException3 {
      HexAlphabet alphabet = this.alphabet;
      CharSequence chars = this.trimPadding(input);
      int length = chars.length();
      // The remainder of the trimmed length selects a flag in the alphabet; an unmarked remainder
      // throws.
      if (!alphabet.validPadding[length % alphabet.charsPerChunk]) {
         throw new ProcessingException3(StringFormat.concat(chars.length(), "Invalid input length "));
      } else {
         int origin = 0;

         int written;
         for (written = 0; origin < chars.length(); ++written) {
            // The first two characters supply 12 bits, whose top 8 are the first byte. A third
            // character adds the second byte and a fourth the third, so a 2-character tail yields
            // 1 byte and a 3-character tail yields 2. The target must be large enough for the
            // result.
            int bits = alphabet.decode(chars.charAt(origin)) << 18 | alphabet.decode(chars.charAt(origin + 1)) << 12;
            int next = written + 1;
            target[written] = (byte) (bits >>> 16);
            if (origin + 2 < chars.length()) {
               int bits2 = bits | alphabet.decode(chars.charAt(origin + 2)) << 6;
               ++written;
               target[next] = (byte) (bits2 >>> 8 & 255);
               if (origin + 3 < chars.length()) {
                  target[++written] = (byte) ((bits2 | alphabet.decode(chars.charAt(origin + 3))) & 255);
                  origin += 4;
               } else {
                  origin += 3;
               }
            } else {
               origin += 2;
            }
         }

         return written;
      }
   }
}
