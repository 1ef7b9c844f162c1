/*
 * Callback that gets either a notification exception result or a cancellation.
 */
package unnamed;

public interface ResultCallback32 {
   void onResult(NotificationException exception);

   void onCancel();
}
