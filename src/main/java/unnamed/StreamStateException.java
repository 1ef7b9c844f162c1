package unnamed;

import java.io.IOException;

/** An I/O failure that the media readers only name in their throws lists; no caller builds or inspects it. */
public final class StreamStateException extends IOException {
}
