package unnamed;

import java.io.IOException;

/** An I/O failure that the media readers name in their throws lists; HttpErrorException extends it. */
public class EndOfDataException extends IOException {
}
