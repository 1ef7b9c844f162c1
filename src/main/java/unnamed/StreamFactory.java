/*
 * Contract for opening input and output streams from spec objects and for giving a name.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface StreamFactory{
    InputStream openInput(InputSpec spec) throws IOException;

    OutputStream openOutput(OutputSpec spec) throws IOException;

    String getName2();
}
