/*
 * Provides one shared SharedClientHolder, held only through a weak reference. Once it has been
 * collected, the next getInstance call builds a new one.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.telegram.ui.LaunchActivity;

public final class SharedClientHolder {

   public static WeakReference instance;
   public final ApiClientHolder client;


   public SharedClientHolder(Context context) {
      ResourceIds resourceIds = new ResourceIds((byte)19);
      this.client = new ApiClientHolder(context, ClientApis.api, ConstantsHolder3.INSTANCE, resourceIds);
   }

   public static synchronized SharedClientHolder getInstance(LaunchActivity activity) {
      Reference reference = instance;
      SharedClientHolder holder;
      if(reference == null) {
         holder = null;
      } else {
         holder = (SharedClientHolder)reference.get();
      }

      if(holder == null) {
         // Synchronized access stops two callers from each building a holder. The application
         // context is used so the holder does not keep the activity alive.
         Context applicationContext = activity.getApplicationContext();
         holder = new SharedClientHolder(applicationContext);
         instance = new WeakReference<>(holder);
      }

      return holder;
   }
}
