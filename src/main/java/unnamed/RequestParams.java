/*
 * Holds a package name, a header map, a RequestClient and a RequestCallback in final fields; the
 * map reference is kept as passed.
 */
package unnamed;

import java.util.Map;

public final class RequestParams {
   public final String packageName;
    public final Map headers;
    public final RequestClient client;
   public final RequestCallback callback;

   public RequestParams(String packageName, Map headers, RequestClient client, RequestCallback callback) {
      this.packageName = packageName;
      this.headers = headers;
      this.client = client;
      this.callback = callback;
   }
}
