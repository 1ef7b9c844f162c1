/*
 * Loads an object for a Uri from the given input stream, throwing IOException on failure.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;

public interface UriLoader {
    Object loadImage(Uri uri, OpenOnReadInputStream inputStream) throws IOException;
}
