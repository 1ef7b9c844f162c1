/*
 * Tokenizer step that removes trailing spaces from the current text token and reports what it
 * found. It returns result kind 1 when two or more spaces were removed and kind 2 in every other
 * case, including tokens that are not text.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TrailingSpaceTokenizer extends BaseTokenizer {
   public static final Pattern TRAILING_SPACES = Pattern.compile(" *$");

   @Override
   public final char getLineEnd() {
      return '\n';
   }

   @Override
   public final Token readToken() {
      // position advances on every call, whether or not the token is changed.
      this.position++;
      Token current = (Token) this.input.current;
      if (current instanceof TextToken) {
         TextToken textToken = (TextToken) current;
         if (textToken.text.endsWith(" ")) {
            String text = textToken.text;
            Matcher matcher = TRAILING_SPACES.matcher(text);
            int spaces;
            if (matcher.find()) {
               // The pattern is anchored at the end of the text. For "foo  ", start is 3 and end
               // is 5, so 2 spaces are removed and the result is kind 1; for "foo " the count is 1
               // and the result is kind 2.
               spaces = matcher.end() - matcher.start();
            } else {
               spaces = 0;
            }

            if (spaces > 0) {
               textToken.text = ViewUtils2.trimString(spaces, 0, text);
            }

            TokenResult result;
            if (spaces >= 2) {
               result = new TokenResult((byte) 1);
            } else {
               result = new TokenResult((byte) 2);
            }

            return result;
         }
      }

      return new TokenResult((byte) 2);
   }
}
