/*
 * Credential exception whose type string is a fixed androidx.credentials prefix plus a slash and
 * the ErrorCode's name. The constructor hands that type to the superclass, then fails if it is
 * empty.
 */
package unnamed;

public final class CredentialTypeException extends CredentialException {
   public static final int DEFAULT_VALUE = 0;
   public static final int INITIAL_VALUE;

   static {
      INITIAL_VALUE = 0;
   }

   public CredentialTypeException(ErrorCode code, String message) {
      super(message, typeString(code));
      if(typeString(code).length() <= 0) {
         Logger5.fail("type must not be empty");
         throw null;
      }
   }

   /**
    * Example: a code whose name is N yields the prefix, then "/", then N.
    */
   private static String typeString(ErrorCode code) {
      return "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/".concat(code.name);
   }
}
