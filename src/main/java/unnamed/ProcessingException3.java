/*
 * Checked IOException subtype that carries only a message.
 */
package unnamed;

import java.io.IOException;

public final class ProcessingException3 extends IOException
{
    public ProcessingException3(final String s) {
        super(s);
    }
}
