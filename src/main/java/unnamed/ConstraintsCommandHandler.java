/*
 * Holds a start id and a ConstraintTracker built from the context and the request's helper, with
 * null as the third argument; TAG is made from a fixed label.
 */
package unnamed;

import android.content.Context;

public final class ConstraintsCommandHandler {
   public static final String TAG = AesGcmCipher.createTag("ConstraintsCmdHandler");
   public final int startId;
   public final ConstraintTracker dispatcher;

   public ConstraintsCommandHandler(Context context, int startId, WorkRequest request) {
      this.startId = startId;
      MultiRoleHelper helper = request.helper;
      this.dispatcher = new ConstraintTracker(context, helper, null);
   }
}
