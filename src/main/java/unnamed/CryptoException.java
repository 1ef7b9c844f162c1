package unnamed;

import java.io.IOException;

/** A read failure that the data source readers let through (only named in their throws clauses). */
public final class CryptoException extends IOException {
}
