package unnamed;

import java.util.logging.Logger;

/** The logger that socket I/O writes its warnings to, such as a timed-out socket that fails to close. */
public final class SocketLogs {
    public static final Logger logger = Logger.getLogger("okio.Okio");
}
