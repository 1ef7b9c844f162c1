/*
 * Abstract EncodedKeySpec subclass whose constructor passes null as the encoded key.
 */
package unnamed;

import java.security.spec.EncodedKeySpec;

public abstract class RawKeySpec extends EncodedKeySpec {
    protected RawKeySpec() {
        super(null);
    }
}
