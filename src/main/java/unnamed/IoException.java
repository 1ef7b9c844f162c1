package unnamed;

import java.io.IOException;

/** Thrown when a writer runs out of room in its flat byte array. */
public class IoException extends IOException {

    public IoException(int position, int limit) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space (pos " + position + " limit " + limit + ").");
    }
}
