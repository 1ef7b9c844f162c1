package unnamed;

import java.io.IOException;

public final class ParseFailureException extends DataSourceException {
    public ParseFailureException(String str, IOException iOException, int i, int i2) {
        super(str, iOException, i, i2);
    }
}
