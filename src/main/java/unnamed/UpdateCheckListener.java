/*
 * Handles a successful update-info lookup by storing the result on AppUpdater. It then either
 * chains an availability check with result and failure handlers, or posts "No update available"
 * when nothing qualifies and the user asked to be notified.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;

import org.telegram.messenger.AndroidUtilities;

public final class UpdateCheckListener implements OnSuccessListener {
   public final boolean force;
   public final AppUpdater owner;
   public final long cachedVersion;

   public UpdateCheckListener(AppUpdater owner, long cachedVersion, boolean force) {
      this.owner = owner;
      this.cachedVersion = cachedVersion;
      this.force = force;
   }

   public final void onSuccess(Object result) {
      VersionInfo info = (VersionInfo)result;
      AppUpdater owner = this.owner;
      owner.latestInfo = info;
      check: {
         if (info != null) {
            long version = info.version;
            // Continues when the fetched version is newer than the cached one, or whenever force
            // is false. With force set, a cached 5 and a fetched 5 fall through to the notice.
            if (this.cachedVersion < version || !this.force) {
               // Automatic checks respect the postpone window chosen by the user
               if (!owner.notifyUser) {
                  long now = System.currentTimeMillis();
                  long postponeTime = AppUpdater.prefs.getLong("postpone_time", 0L);
                  SharedPreferences prefs = AppUpdater.prefs;
                  // A postpone time in the future is dropped from the prefs and checking goes on.
                  // Otherwise the check stops while now is before postpone time plus threshold:
                  // postpone 1000, threshold 500 and now 1200 stop it.
                  if (now < postponeTime) {
                     prefs.edit().remove("postpone_time").apply();
                  } else if (now < prefs.getLong("postpone_time_threshold", 0L) + postponeTime) {
                     break check;
                  }
               }

               ((AvailabilityChecker)owner.checker).getState().addResultListener(new UpdateFailureHandler(owner, (byte)1)).addOnFailureListener(new UpdateFailureHandler(owner, (byte)2));
               return;
            }
         }
      }

      // Reached for null info, a version that does not qualify, or an active postpone window.
      if (owner.notifyUser) {
         AndroidUtilities.runOnUIThread(new UpdateMessageTask(owner, "No update available", (byte)24));
      }
   }
}
