/*
 * Turns a credential-creation error type string into an exception object, and provides byte
 * helpers: XOR over ByteBuffers or arrays, and concatenation of arrays. The class is abstract and
 * has only static members, so it is used without instances. exceptionFromName compares the
 * incoming type against a fixed set of strings and asks ErrorFactory for an exception with the
 * matching ErrorCode; anything else gets an ErrorResult. On bad input the XOR helpers log through
 * Logger5 and return instead of throwing; the array forms return null. xorBytes delegates to
 * xorBytesAt with offset 0, and concatBytes sizes its output in one pass and copies in a second.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Byte-array XOR and concatenation helpers, and mapping of credential DOM error types to exceptions.
 */
public abstract class CryptoUtil {

    /**
     * Maps errorType to a CredentialCreationException. The recognized strings get ErrorCode values
     * 0 through 28 in the order they are tested. Each exception is built with the caller's message
     * and a shared CredentialTypeException as its cause. errorType must be non-null, since equals
     * is invoked on it. An unrecognized string, including an empty one, yields an ErrorResult
     * holding both message and errorType instead of a factory-made exception.
     */
    public static CredentialCreationException exceptionFromName(String errorType, String message) {
        Exception exception;
        try {
            // Built once before matching, so every branch passes the same cause; it carries code
            // 26, the same code the TYPE_UNKNOWN_ERROR branch uses.
            CredentialTypeException underlyingException = new CredentialTypeException(
                    new ErrorCode((byte) 26),null);
            // Matching is exact and case-sensitive, and the first equal string ends the chain. For
            // example, the TYPE_DATA_ERROR string reaches the fourth branch and gets ErrorCode 3.
            if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ABORT_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 0),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_CONSTRAINT_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 1),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_CLONE_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 2),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 3),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ENCODING_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 4),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 5),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 6),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_CHARACTER_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 7),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 8),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 9),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_STATE_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 10),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NAMESPACE_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 11),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NETWORK_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 12),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 13),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_ALLOWED_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 14),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_FOUND_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 15),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_READABLE_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 16),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_SUPPORTED_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 17),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPERATION_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 18),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPT_OUT_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 19),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 20),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_READ_ONLY_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 21),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SECURITY_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 22),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SYNTAX_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 23),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TIMEOUT_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 24),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 25),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_UNKNOWN_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 26),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_VERSION_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 27),message, underlyingException);
            } else if (errorType.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR")) {
                exception = ErrorFactory.create(new ErrorCode((byte) 28),message, underlyingException);
            } else {
                // Unrecognized type: fall back to the generic result below
                throw new UnmatchedTypeException();
            }
        } catch (UnmatchedTypeException e) {
            // The unmatched path returns here, so the exception variable is read below only after
            // some branch has assigned it.
            return new ErrorResult(message,errorType);
        }
        // The factory result is held as an Exception and narrowed here, so the caller receives it
        // as a CredentialCreationException.
        return (CredentialCreationException) exception;
    }

    /**
     * Computes the XOR of two ByteBuffer and writes the result in a ByteBuffer. Said operation is done in a constant
     * time manner. The contents of the input buffers are not modified, but the positions of all three buffers
     * advance by length.
     * @param out destination ByteBuffer
     * @param x first byte buffer
     * @param y second byte buffer
     * @param length length in bytes of the operation (from the relative position of x, y and out)
     */
    public static final void xorBuffers(ByteBuffer out, ByteBuffer x, ByteBuffer y, int length) {
        // Each buffer must have at least length bytes remaining from its current position. When
        // the check fails nothing is read or written, so no position moves. For example, with
        // length 4, an x.remaining() of 3 causes one log line and an early return.
        if (length < 0 || ((x.remaining() < length) || (y.remaining() < length) || (out.remaining() < length))) {
            Logger5.log("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
            return;
        }
        // Relative get and put advance x, y and out by one each step, so after length steps all
        // three positions have moved by length.
        for (int i = 0; i < length; i++) {
            byte xi = x.get();
            byte yi = y.get();
            // XOR is computed on the int-promoted bytes and narrowed back, which keeps every bit
            // of the result exact; for example, 0x0F ^ 0xFF gives 0xF0.
            byte result = (byte) (xi ^ yi);
            out.put(result);
        }
    }

    /**
     * Computes the XOR of x, starting at xOffset, with y, starting at index 0. Said operation
     * is done in a constant time manner.
     * @param x first array
     * @param xOffset offset of x
     * @param y second array, read from index 0
     * @param length length of the operation in bytes
     * @return a ref to the computed byte array
     */
    public static final byte[] xorBytesAt(byte[] x, int xOffset, byte[] y, int length) {
        // x.length - length < xOffset is the same test as xOffset + length > x.length, but it
        // never computes a sum that could overflow. For example, with an 8-byte x, xOffset 5 and
        // length 4, 8 - 4 = 4 is less than 5, so the call logs and returns null. y only needs
        // length bytes, because it is read from index 0.
        if (length < 0 || ((x.length - length < xOffset) || (y.length - length < 0))) {
            Logger5.log("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
            return null;
        }
        // The result is a new array of exactly length bytes, and x and y are left unchanged; a
        // length of 0 gives an empty array.
        byte[] res = new byte[length];
        for (int i = 0; i < length; i++) {
            byte xi = x[xOffset + i];
            byte yi = y[i];
            byte result = (byte) (xi ^ yi);
            res[i] = result;
        }
        return res;
    }

    /**
     * Computes the XOR of two byte arrays. Said operation is done in a constant
     * time manner.
     * @param x first byte array
     * @param y second byte array
     * @return a ref to the computed byte array
     */
    public static final byte[] xorBytes(byte[] x, byte[] y) {
        if (x.length != y.length) {
            Logger5.log("The lengths of x and y should match.");
            return null;
        }
        // Equal lengths make this full-length call pass the bounds check in xorBytesAt, so this
        // form returns null only when the lengths differ.
        return xorBytesAt(x, 0, y, x.length);
    }

    /**
     * Joins the arrays in argument order into one new array, and no arguments give an empty array.
     * Every element must be non-null, because its length is read.
     */
    public static byte[] concatBytes(byte[]... arrays) {
        int totalLength = 0;
        for (byte[] arr : arrays) {
            // The check comes before the addition, so the running total never passes
            // Integer.MAX_VALUE. If it would, the method logs through ErrorLogger and returns null
            // without allocating.
            if (totalLength > Integer.MAX_VALUE - arr.length) {
                ErrorLogger.log("exceeded size limit");
                return null;
            }
            totalLength += arr.length;
        }
        byte[] res = new byte[totalLength];
        int currentPos = 0;
        // Each array is copied at the current offset, which then moves past it. For lengths 2 and
        // 3, the copies land at 0 and 2 in a 5-byte result.
        for (byte[] arr : arrays) {
            System.arraycopy(arr, 0, res, currentPos, arr.length);
            currentPos += arr.length;
        }
        return res;
    }
}
