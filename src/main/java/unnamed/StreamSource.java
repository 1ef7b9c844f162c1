package unnamed;

import java.io.InputStream;

/**
 * Opens the stream of an icon's data for its reader.
 */
public interface StreamSource {
    InputStream openIcon();
}
