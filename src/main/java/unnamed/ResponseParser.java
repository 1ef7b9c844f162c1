/*
 * Declares one method that turns a request object into an ExecutableFuture and may throw any of
 * six checked exception types.
 */
package unnamed;

import java.io.IOException;

import org.json.JSONException;

public interface ResponseParser {
    ExecutableFuture parse(Object request) throws IOException, JSONException, ResponseException, ErrorBase, WrappedException5, CodedException2;
}
