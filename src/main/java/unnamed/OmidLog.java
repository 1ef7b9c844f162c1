/*
 * Shared ServiceFactory2 built with type 6, plus a helper that logs error messages with their
 * exception under the OMIDLIB tag.
 */
package unnamed;

import android.util.Log;

public abstract class OmidLog
{
  public static final ServiceFactory2 LOGGER = new ServiceFactory2((byte) 6);

  public static void logError(String paramString, Exception paramException)
  {
    Log.e("OMIDLIB", paramString, paramException);
  }
}
