package unnamed;

import java.util.logging.Logger;

/** The logger of the call context's storage. */
public final class ContextLogs {

    public static final Logger LOGGER = Logger.getLogger(io.grpc.Context.class.getName());

    private ContextLogs() {
    }
}
