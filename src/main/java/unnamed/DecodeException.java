package unnamed;

import java.io.IOException;

/** Thrown when input bytes cannot be decoded. */
public class DecodeException extends IOException {

    public DecodeException(String message) {
        super(message);
    }

    public static DecodeException invalidUtf8() {
        return new DecodeException("Protocol message had invalid UTF-8.");
    }
}
