/*
 * Turns a failed call into an error message for the reporter: a FunctionException contributes its
 * code and message, and any other exception only its message after a generic contacting-function
 * prefix.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

public final class ErrorMessageListener implements OnFailureListener {
   public final byte kind;
   public final ErrorReporter3 reporter;

   public ErrorMessageListener(ErrorReporter3 reporter, byte t) {
      this.kind = t;
      this.reporter = reporter;
   }

   @Override
   public final void onFailure(Exception e) {
      byte t = this.kind;
      ErrorReporter3 reporter = this.reporter;
      // Both kinds build identical text, so the kind passed in does not change what the reporter
      // shows.
      switch(t) {
      case 0:
         if (e instanceof FunctionException) {
            FunctionException ex = (FunctionException)e;
            reporter.showError("Error: " + ex.code + " - " + ex.getMessage());
         } else {
            reporter.showError("Error contacting function: " + e.getMessage());
         }
         break;
      default:
         if (e instanceof FunctionException) {
            FunctionException ex = (FunctionException)e;
            reporter.showError("Error: " + ex.code + " - " + ex.getMessage());
         } else {
            reporter.showError("Error contacting function: " + e.getMessage());
         }
      }

   }
}
