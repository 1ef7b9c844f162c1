package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Runtime exception that carries the Fragment it was raised for.
 */
public abstract class OwnedRuntimeException extends RuntimeException {
    public final Fragment owner;

    public OwnedRuntimeException(Fragment contextOwner, String message) {
        super(message);
        this.owner = contextOwner;
    }
}
