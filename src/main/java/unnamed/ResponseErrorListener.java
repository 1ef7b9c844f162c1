/*
 * Single callback receiving a failure's string, int, IOException, byte array and map.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public interface ResponseErrorListener {
    void onFailure(String str, int i, IOException iOException, byte[] bArr, Map map);
}
