package unnamed;

import java.io.IOException;

/**
 * The encoding library's value encoder: writes one value of the class it is registered for into
 * the context it is handed (a single-value context such as ValueEncoderContext).
 */
public interface ContextEncoder {
    void encode(Object value, Object context) throws IOException;
}
