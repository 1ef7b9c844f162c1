/*
 * Receives the outcome of a load: the url, an int code, an IOException when one occurred, the body
 * bytes and the headers.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public interface LoadCallback {
    void onComplete(String url, int code, IOException exception, byte[] body, Map headers);
}
