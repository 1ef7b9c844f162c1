package unnamed;

import java.io.IOException;

public final class ParseFailureException extends DataSourceException {
    public ParseFailureException(String message, IOException cause, int reason, int type) {
        super(message, cause, reason, type);
    }
}
