/*
 * IInterface contract whose single callback delivers a message string.
 */
package unnamed;

import android.os.IInterface;

public interface NotificationService extends IInterface {
   void onNotify(String message);
}
