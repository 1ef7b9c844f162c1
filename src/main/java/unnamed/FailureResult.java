/*
 * Wraps a Throwable; FAILURE is a shared instance built once from an ErrorWithKind with a fixed
 * message.
 */
package unnamed;

import java.util.Objects;

public final class FailureResult {
   public static final FailureResult FAILURE;
   public final Throwable cause;

   static {
      ErrorWithKind failure = new ErrorWithKind("Failure occurred while trying to finish a future.", (byte) 2);
      FAILURE = new FailureResult(failure);
   }

   public FailureResult(Throwable cause) {
      // A null cause is rejected at once with NullPointerException.
      Objects.requireNonNull(cause);
      this.cause = cause;
   }
}
