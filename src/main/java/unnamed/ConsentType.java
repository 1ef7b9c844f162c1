/*
 * Maps each consent category used here to the Firebase Analytics consent types it grants: STORAGE
 * covers ad and analytics storage, and DMA covers ad user data.
 */
package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

public enum ConsentType {
   STORAGE(FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE),
   DMA(new FirebaseAnalytics.ConsentType[]{FirebaseAnalytics.ConsentType.AD_USER_DATA});

   public final FirebaseAnalytics.ConsentType[] grantedTypes;

   private ConsentType(FirebaseAnalytics.ConsentType... grantedTypes) {
      this.grantedTypes = grantedTypes;
   }
}
