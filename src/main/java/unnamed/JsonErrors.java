/*
 * Helpers for JSON parse errors: one reports a trailing comma through the lexer, and the other
 * trims long input to a short window for error messages.
 */
package unnamed;

public abstract class JsonErrors {
   public static final void throwTrailingComma(FrameworkSqliteHelper lexer, String entity) {
      String message = "Trailing comma before the end of JSON ".concat(entity);
      // Position minus one points at the comma just consumed.
      lexer.fail(lexer.position - 1, message, "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingCommas = true' in 'Json {}' builder to support them.");
      throw null;
   }

   /**
    * Input under 200 characters is returned whole. A position of -1 keeps the last 60 characters.
    * Otherwise it keeps 30 on each side, so position 100 in 500 characters yields "....." plus
    * characters 70 through 129 plus ".....".
    */
   public static final CharSequence abbreviateAround(int position, CharSequence input) {
      input.getClass();
      if (input.length() < 200) {
         return input;
      } else if (position == -1) {
         int start = input.length() - 60;
         if (start > 0) {
            return "....." + input.subSequence(start, input.length()).toString();
         }
         return input;
      } else {
         int start = position - 30;
         int end = position + 30;
         String prefix = start <= 0 ? "" : ".....";
         String suffix = end >= input.length() ? "" : ".....";
         StringBuilder builder = new StringBuilder(prefix);
         int from = start < 0 ? 0 : start;
         int length = input.length();
         return builder.append(input.subSequence(from, end > length ? length : end).toString()).append(suffix).toString();
      }
   }
}
