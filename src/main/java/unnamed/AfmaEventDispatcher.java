/*
 * Sends an openIntentAsync message to page JavaScript by building a script string and handing it
 * to a string consumer.
 */
package unnamed;

import org.json.JSONObject;

public abstract class AfmaEventDispatcher {
  public static final RefreshTask ENGINE = new RefreshTask((byte) 3);
  
  public static void dispatchOpenIntentEvent(StringListener fun, JSONObject params) {
    // Falls back to a no-op function when window.AFMA_ReceiveMessage is undefined, so the script
    // never throws.
    final StringBuilder builder = CommonUtils.concat("(window.AFMA_ReceiveMessage || function() {})('openIntentAsync',", params.toString(), ");");
    AdLog.log("Dispatching AFMA event: ".concat(builder.toString()));
    fun.accept(builder.toString());
  }
}
