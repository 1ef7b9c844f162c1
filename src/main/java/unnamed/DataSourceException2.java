/*
 * TokenException subtype that passes a reason, a path and the IOException cause straight to its
 * parent constructor.
 */
package unnamed;

import java.io.IOException;

public class DataSourceException2 extends TokenException {
    public DataSourceException2(String reason, String path, IOException cause) {
        super(reason, path, cause);
    }
}
