/*
 * Gets the ConsentInfoHolder from the app components of a given context.
 */
package unnamed;

import android.content.Context;

public abstract class RuntimeProvider {

  public static ConsentInfoHolder getRuntime(Context context) {
    // The provider is cast to Provider2, and its result is cast to ConsentInfoHolder, on every
    // call.
    return (ConsentInfoHolder) ((Provider2) AppComponents.from(context).consentInfoProvider).get();
  }

}
