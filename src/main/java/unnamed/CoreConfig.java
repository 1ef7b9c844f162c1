/*
 * Exposes a static HashMap cache that starts empty. Loading the class also evaluates two string
 * sets and a UID/PID string, whose results are not stored.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public abstract class CoreConfig {

   public static final HashMap cache = new HashMap();

   static {
      new HashSet<>(Arrays.asList("app_update", "review"));
      new HashSet<>(Arrays.asList("native", "unity"));
      StringUtil.join("UID: [", android.os.Process.myUid(), "]  PID: [", android.os.Process.myPid(), "] ")
              .concat("PlayCoreVersion");
   }
}
